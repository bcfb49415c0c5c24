package symantec.itools.db.beans.binding.databus;

import java.util.EventObject;

/**
 * This class is to be used by the various DataBusMemebrs to alert the
 * various other DataBusMembers that the data item has been changed
 *
 * Each event has an associated change type.
*/

public class DataItemChangedEvent extends EventObject
{
    int changeType;
    /**
     * Valid change types are 0..2, and the constructor throws InvalidType outside that range. A
     * new type must keep the range contiguous or the check must be widened.
     */
    public static final int DATA_SIZE_CHANGE = 0;
    public static final int DATA_VALUE_CHANGE = 1;
    public static final int DATA_DELETED = 2;

    public DataItemChangedEvent(int changeType,
                                Object source) throws InvalidType
    {
         // EventObject rejects a null source before the type is checked.
         super(source);
         if ((changeType < DATA_SIZE_CHANGE) || (changeType > DATA_DELETED))
         {
            throw new InvalidType();
         }
         this.changeType = changeType;
    }

    public int getChangeType()
    {
            return this.changeType;
    }

}
