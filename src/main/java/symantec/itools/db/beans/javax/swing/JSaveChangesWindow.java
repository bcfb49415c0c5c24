package symantec.itools.db.beans.javax.swing;

/** The Swing save-changes window under the name of QueryNavigator's second Swing choice. */
public class JSaveChangesWindow extends symantec.itools.db.beans.binding.JSaveChangesWindow {
}
