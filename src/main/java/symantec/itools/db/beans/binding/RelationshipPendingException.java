package symantec.itools.db.beans.binding;

/** An exception denoting that a move or save attempt is denied, either because a
  * relationship within the structure is still open or because the user cancelled.
  */
public class RelationshipPendingException extends SynchronizerException {
  /**
   * Thrown with EASY_WAY_OUT when the user cancels the save prompt.
   */
  public RelationshipPendingException(String message) {
    super(message);
  }

  public RelationshipPendingException() {
    super();
  }
}
