package symantec.itools.db.beans.binding;

import java.util.EventListener;

/**
* This class is a signal between data objects who share the same
* data source/column.  The by-products are:
* 1. refresh of the data.
* 2. synchronous cursor maintanence in scrolling data.
*/

public interface TriggerUIListener extends EventListener {
    /**
     * commitUI is called from the data source as an event whenever the data's cursor is changed
     * @param tUIe the event object to indicate what response to get.
     */

    void commitUI(TriggerUIEvent tUIe);
    /**
     * This method is called when the detail has been bound.
     */

    void setDataBinding(String TransactionName);
}
