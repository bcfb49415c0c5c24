package symantec.itools.db.beans.javax.swing;

/** The Swing window for a row that fails in saveAll, under the name of QueryNavigator's second
  * Swing choice.
  */
public class JSaveTransactionChangesWindow extends symantec.itools.db.beans.binding.SaveTransactionChangesWindow {
}
