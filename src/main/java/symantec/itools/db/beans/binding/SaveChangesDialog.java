package symantec.itools.db.beans.binding;

public interface SaveChangesDialog {
  /**
   * run returns one of these. navigate acts on each, and any other value navigates without saving.
   */
  public final static int YES = 1;
  public final static int NO = 2;
  public final static int CANCEL = 3;

  public abstract void setMessage(String message);

  /** This function is been called, the Dialog will display
   * itself and wait for a button to be pushed. It will return
   * an int telling which button was pushed. It will return one
   * of the following values: YES, NO, CANCEL
   *
   * @return int denoting the button selected.
   */
  public abstract int run();
}
