/*
 * requestDataItem answers by setting the item on the event, which DataBus reads back.
 */
package symantec.itools.db.beans.binding.databus;

public interface DataBusEventListener {
    void handleDataBusEvent(DataBusEvent dbe);
    void requestDataItem(DataBusEvent dbe);
}
