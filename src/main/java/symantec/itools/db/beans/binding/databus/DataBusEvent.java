package symantec.itools.db.beans.binding.databus;

import java.util.EventObject;

/**
 * This class is to be used by the various DataBusMembers to announce the
 * availability of their dataItems.
 *
 * Each event has an associated type, a dataItem name, and a source.
 *
*/

public class DataBusEvent extends EventObject
{
    /**
     * Valid types are the contiguous range 0..2, and both constructors reject anything else with
     * InvalidType. A new type must extend those range checks.
     */
    public static final int DATA_AVAILABLE = 0;
    public static final int DATA_REVOKED   = 1;
    public static final int DATA_REQUEST   = 2;
    private int type;
    private String itemName;
    private DataItem dataItem;

    /**
     * Create a DataBusEvent without a dataItem
     *
     * @param type A constant integer indicating the type of the event
     * @param itemName A String identifying the dataItem inside the event
     * @param source An Object representing the source of the event
     */

    public DataBusEvent(int type, String itemName, Object source)
    throws InvalidType
    {
        // super runs first, so a null source fails in EventObject with IllegalArgumentException
        // before the type is checked.
        super(source);

        if ((type < DATA_AVAILABLE) || (type > DATA_REQUEST))
        {
            throw new InvalidType();
        }

        this.type = type;
        this.itemName = itemName;
    }

    /**
     * Create a DataBusEvent with an associated dataItem
     *
     * @param type A constant integer indicating the type of the event
     * @param itemName A String identifying the dataItem inside the event
     * @param source An Object representing the source of the event
     * @param dataItem A DataItem to add to the event
     */

    public DataBusEvent(int type, String itemName, Object source,
                        DataItem dataItem) throws InvalidType
    {
        super(source);

        if ((type < DATA_AVAILABLE) || (type > DATA_REQUEST))
        {
            throw new InvalidType();
        }

        this.type = type;
        this.itemName = itemName;
        this.dataItem = dataItem;
    }

    /**
     * Null unless passed to the constructor or set later. A member answering a DATA_REQUEST stores
     * its item here.
     */
    public DataItem getDataItem()
    {
        return this.dataItem;
    }

    /**
     * Mutable so that one request event can carry back the answer from whichever member fills it.
     */
    public void setDataItem(DataItem dI)
    {
        this.dataItem = dI;
    }

    public int getEventType()
    {
        return this.type;
    }

    public String getDataItemName()
    {
        return this.itemName;
    }

}
