package symantec.itools.db.beans.binding.databus;

import java.beans.PropertyVetoException;
import java.util.Vector;

/**
 * Members, listeners and the bus itself are static, so every DataBus shares them, and instance
 * methods change the same global lists.
 */
public class DataBus
{
    private boolean debug = false;
    /**
     * listeners starts non-null, but members stays null until a DataBus is constructed.
     */
    private static Vector listeners = new Vector();
    private static Vector members = null;
    private static DataBus instance = null;

    /**
     * Private, so the only instance is created in getDataBus, which records it as the shared instance.
     */
    private DataBus()
    {
        if (DataBus.members == null)
        {
            DataBus.members = new Vector();
        }
        debug = false;
        DataBus.instance = this;
        return;
    }

    /**
     * Afterwards members stays null until a member joins and a new DataBus is built.
     */
    public static void initialize()
    { // clear all static members
        DataBus.instance = null;
        DataBus.members = null;
        DataBus.listeners = new Vector();
    }

    /**
     * The shared bus wins. Without one, as after initialize, a new bus is made, even for an
     * originator that still holds its old bus.
     */
    private static DataBus getDataBus(DataBus originator)
    {
        if (DataBus.instance == null)
        {
            DataBus.instance = new DataBus();
            return DataBus.instance;
        }
        else
        {
            if (DataBus.instance != null)
            {
                return DataBus.instance;
            }
            else
            {
                return originator;
            }
        }
    }

    /**
     * Respond to the inclusion of a new member of the DataBus. The
     * DataBus for the newly included DataBusMember is resolved, then the
     * DataBusMember is added to the Vector of the DataBusMembers.
     *
     * @param The DataBusMember to be added to the DataBus
     */

    public static synchronized void joinDataBus(DataBusMember dbm)
    {
        // get the current DataBus
        DataBus db = dbm.getDataBus();

        // Check to make sure that there is only one dataBus
        try
        {
            // A veto from the member is ignored, and the member is still added to members.
            dbm.setDataBus(DataBus.getDataBus(db));
        }
        catch (PropertyVetoException e)
        {
        }
        // add the member to the bus
        DataBus.members.addElement(dbm);
    }

    /**
     * Respond to the departure of a new member of the DataBus. The
     * DataBusMember is removed from the Vector of the DataBusMembers.
     *
     * @param The DataBusMember to be removed from the DataBus
     */

    public static synchronized void leaveDataBus(DataBusMember dbm)
    {
        // remove ourselves if we have been put in as a legitimate member
        DataBus.members.removeElement(dbm);
    }

    /**
     * Add a listener interested in changes and requests on the Data Item which
     * has been registered by this DataBus.
     *
     * @param The DataBusEventListener to be added to DataBus
     */
    public synchronized void addDataBusEventListener(DataBusEventListener dbel)
    {
        // Listeners are static, so a listener added through any bus hears every announcement.
        DataBus.listeners.addElement(dbel);
    }

/**
 * Remove a listener from listening to changes on the Data Item which
 * has been registered by this DataBus
 *
 * @param The DataBusEventListener to be removed from the DataBus
 */
    public synchronized void removeDataBusEventListener(DataBusEventListener dbel)
    {
        DataBus.listeners.removeElement(dbel);
    }

    /**
     * Announce the presence, the loss, or the change of a Data Item to the
     * interested listeners registered with the DataBus. This is the key
     * method to gather all the BeanPeople up to introduce themselves
     *
     *
     * @param DataBusEvent
     */

    public void announceDataItem(DataBusEvent dbe)
    {
        Vector v;

        if (debug)
            System.err.println("Event type pressed: " +
                               dbe.getEventType() + " , for the data item: " +
                               dbe.getDataItemName() +
                               " from: " + dbe.toString());

        // get a snapshot of the current listeners and make it synchronized
        synchronized (this)
        {
            v = (Vector)listeners.clone();
        }

        try
        {
            // Listeners get a fresh event with type, name and source only. Any data item on dbe is
            // not passed on.
            DataBusEvent dbe2 = new DataBusEvent(dbe.getEventType(), dbe.getDataItemName(), dbe.getSource());

            for (int i = 0; i < v.size(); i++)
            {
                ((DataBusEventListener)v.elementAt(i)).handleDataBusEvent(dbe2);
            }
        }
        catch (InvalidType it)
        {
            System.err.println("Exception: " + it.getMessage());
        }
    }

    /**
     * Find an individual dataItem.
     *
     * Note: The DataBus only returns the first dataItem it finds.
     *
     * @param dataItemName String
     * @param sender DataBusMember
     * @return DataItem
     */
    public DataItem findDataItem(String dataItemName, DataBusMember sender)
    {
        DataItem di = null;

        try
        {
            try
            {
                DataBusEvent dbe = new DataBusEvent(DataBusEvent.DATA_REQUEST,
                                                    dataItemName, sender, di);

                // Members are asked in join order on one shared event, and the first non-null item
                // wins. Each member must implement DataBusEventListener, or the cast fails and the
                // outer catch ends the search.
                for (int i = 0; i < DataBus.members.size(); i++)
                {
                    ((DataBusEventListener)DataBus.members.elementAt(i)). requestDataItem(
                        dbe);
                    di = dbe.getDataItem();

                    if (di != null)
                    {
                        return di;
                    }
                }
            }
            catch (InvalidType it)
            {
                System.err.println("Exception: " + it.getMessage());
            }
        }
        catch (Throwable t)
        {
            // any other failure returns what was found so far
        }
        return di;
    }

    /**
     * Find multiple dataItems.
     * 
     * Note: There may be multiple returns.
     * 
     * @param dataItemName
     * @param sender
     * @return DataItem[]
    */

    public synchronized DataItem[] findAllDataItems(String dataItemName, DataBusMember sender)
    {
        Vector diVector = new Vector();
        DataItem[] di = null;
        DataItem d = null;

        try
        {
            try
            {
                DataBusEvent dbe = new DataBusEvent(DataBusEvent.DATA_REQUEST,
                                                    dataItemName, sender, d);

                for (int ii = 0; ii < DataBus.members.size(); ii++)
                {
                    ((DataBusEventListener)DataBus.members.elementAt(ii)). requestDataItem(
                        dbe);
                    d = dbe.getDataItem();
                    if (d != null)
                    {
                        diVector.addElement(d);
                        dbe.setDataItem(null);
                        d = null;
                    }
                }

                // The result is in member order and may be empty. It stays null only when an
                // exception ends the search first.
                di = new DataItem[diVector.size()];
                diVector.copyInto(di);
            }
            catch (InvalidType it)
            {
                System.err.println("Exception: " + it.getMessage());
            }
        }
        catch (Throwable t)
        {
            // any other failure returns what was collected so far
        }
        return di;
    }
    /**
     * Find a dataItem; the result is left in the given event.
     *
     * @param dbe
    */

    public synchronized void findDataItem(DataBusEvent dbe)
    {
        DataItem di = null;

        for (int i = 0; i < DataBus.members.size(); i++)
        {
            ((DataBusEventListener)DataBus.members.elementAt(i)). requestDataItem(
                    dbe);
            di = dbe.getDataItem();
            if (di != null)
            {
                break;
            }
        }
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    public boolean getDebug()
    {
        return this.debug;
    }
}
