package symantec.itools.db.beans.binding;

import java.awt.Component;

/**
 * A User Interface implementing this interface must be written.
 * This user interface will be called when a user tries to save changes
 *  in a collection of grids, if one or more grid has a different dirty
 *  state than the other grids.  The returned value from the show() method
 *  must be one of CANCEL or DISCARD, DISCARD_ALL.
 */
public interface SaveTransactionChanges {
     /** Indicates to discard each dirty grid */
     int DISCARD     = 0;
    /** Indicates to cancel the save operation */
    int CANCEL      = 1;
    /** Indicates to discard all dirty grids in one shot */
    int DISCARD_ALL = 2;

    /**
    * The user interface is called with the columnNames, rowNames, and bDirty arrays
    * @param columnNames enumeration of table names
    * @param rowNames enumeration of rows to make dirty
    * @param bDirty matching array of strings describing the dirty state
    * @param methodName Name of method to call when committing operation.
    * @param methodParams Passed parameters to use to call method.
    * @param parent Component parent for displaying the modal dialog.
    * @return one of the parameters DISCARD, DISCARD_ALL, or CANCEL
    */
    int show(String[] columnNames, Object[][] rowNames, String[] bDirty, String methodName, String methodParams, Component parent);
}
