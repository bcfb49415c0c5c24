package symantec.itools.db.beans.binding.databus;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * This interface is to notify all parties that they are completely dependant
 * on the DataBus for their existance. DataBus should be a bound property.
 * NOTE: DataBus should be made a unidirectional bound property for independent
 * beans.
 * 
*/

public interface DataBusMember
{

    /**
     * Set the data bus for this DataBusMember
    */

    public void setDataBus(DataBus ib) throws PropertyVetoException;

    /**
     * Get the DataBus for this DataBusMember
     */

    public DataBus getDataBus();

    /**
     * Add a VetoableChangeListener
     */

    public void addVetoableChangeListener(VetoableChangeListener vcl);

    /**
     * Remove a VetoableChangeListener
     */

    public void removeVetoableChangeListener(VetoableChangeListener vcl);
}
