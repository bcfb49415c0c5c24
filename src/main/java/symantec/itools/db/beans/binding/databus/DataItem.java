package symantec.itools.db.beans.binding.databus;

/**
 * Base of every item on the bus. Its only shared contract is change notification through
 * DataItemChangedListener.
 */
public interface DataItem
{
    /**
        * Add a listener interested in changes and requests on the Data Item.
        *
        * @param dicl The event listener for data item changes
        */
    public void addDataItemChangedListener(DataItemChangedListener dicl);

    /**
        * Remove a listener listening to changes on the Data Item
        *
        * @param dicl The event listener to remove
        */
    public void removeDataItemChangedListener(DataItemChangedListener dicl);
}
