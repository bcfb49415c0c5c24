package symantec.itools.db.beans.binding;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class to provide a basic implementation of a basic data  grid source
 * that only manipulates a single row.  Each method should be overriden
 * by a particular concrete instantiation of a data super class.  The row and column numbers are
 *  as follows starting at ZERO.
 */
public class SingleRowBDSSupport implements BasicDataSource, Serializable {
    /**
     * Shared by every instance: maps a full bind name to the instance that last bound it, so a
     * later binding of the same name can reinitialise the earlier owner.
     */
    private static Hashtable hashBindNames = new Hashtable();
    /**
     * Cells of the single row, indexed by column from 0. Null means there is no row yet.
     * Transient, so it is not serialized.
     */
    private transient Object []values = null;
    protected transient MediatorDS mediatorDS;
    // Notify all this guys when the data cursor changes
    private Vector triggerUIListeners;
    private Object source;

    /**
     *   Note.  This data structure only manages information for one row
     *   Please derive a new data class to suit your needs for multi row data.
     */

     public synchronized Object []getValues() {
        return values;
    }

    public synchronized void setValues(Object []afValues){
        values = afValues;
    }

    /**
     * Returns null when no values are set or the column is outside the array, instead of throwing.
     */
    public synchronized Object getValues(int index) {
        Object result = null;
        if (values != null) {
            try {
                result = values[index];
            } catch (ArrayIndexOutOfBoundsException e){
            }
        }
        return result;
    }

    /**
     * Grows the array to exactly index + 1 when needed. For example, length 3 and index 5 gives
     * length 6, with cells 0..2 kept and cells 3 and 4 null.
     */
    public synchronized void setValues(int index, Object newValue){
        if (values==null){
        // if the values aren't set yet, create a new array
            values = new Object[index + 1];
        }
        if (values.length <= index) {
            // lengthen array
            Object afTemp[] = new Object [index+1];
            System.arraycopy(values, 0, afTemp,0,values.length);
            values = afTemp;
        }
        values[index] = newValue;
    }

    protected synchronized MediatorDS getMediatorDS() {
        return mediatorDS;
    }

    /**
     * A non-null mediator also gets source as its output and the cell accessor signatures as
     * method-name strings.
     */
    protected synchronized void setMediatorDS(MediatorDS value) {
        mediatorDS = value;
        if (value != null) {
            mediatorDS.setOutput(source);
            String Get[] = {"getValue(Row,Col)"};
            String Set[] = {"setValue(Value,Row,Col)"};
            mediatorDS.setSetMethods(Set);
            mediatorDS.setGetMethods(Get);
        }
    }

    public SingleRowBDSSupport() {
        super();
        // With no argument the object is its own event source.
        source = this;
    }

    public SingleRowBDSSupport(Object so) {
        super();
        source = so;
    }

    /**
     * Gets a particular cell value in the base.  The grid may get this value from
     * the current cache, or it may ask the data grid source to get the necessary set
     * of information from the data source.
     * @param Row the Row number to set from 0 to totalNumberOfRows - 1
     * @param Column the Column column
     * @returns a particular Value at the Row,col
     */
    public Object getValue(int Row, int Column) {
        Object returnObject = null;
        // Only row 0 exists, so any other row reads as null.
        if (Row == 0)
            returnObject = getValues(Column);
        return returnObject;
    }
    /**
     * Sets a particular cell value in the base.  The set may not actually set the
     * particular value in the base.  This call could set the value in the cache, and
     * the set actually be not part of the base until the triggerUI is called.
     *
     * @param newValue the new Value
     * @param Row the Row number to set from 0 to totalNumberOfRows - 1
     * @param Column the Column column
     */
    public void setValue(Object newValue, int Row, int Column) {
        // Writes to any row other than 0 are dropped without error.
        if (Row == 0)
            setValues(Column, newValue);
    }

    public synchronized void addTriggerUIListener(TriggerUIListener listener){
        if (triggerUIListeners == null){
            triggerUIListeners = new Vector();
        }
        triggerUIListeners.addElement(listener);
    }

    public synchronized void removeTriggerUIListener(TriggerUIListener listener){
        if (triggerUIListeners == null)
            return;
        triggerUIListeners.removeElement(listener);
    }

    /**
     * get the total number of Rows in the data source.
     * If there are no rows in the table return ZERO
     * else, return totalNumberOfRows
     * @return number of rows in the data table.
     */

     public int getTotalNumberOfRows(){
        // The row count is 1 once a value array exists and 0 before. getCurrentRowNumber gives 0
        // or -1 in the same cases.
        int returnValue = 0;
        if (values != null)
            returnValue = 1;
        return returnValue;
    }

    /**
     * get the current Row of the data source, which reflects the current row of the data as the data
     * is pointing to.
     * @return the current data cursor pointer row.
     */
     public int getCurrentRowNumber(){
        int returnValue = -1;
        if (values != null)
            returnValue = 0;
        return returnValue;
    }
    /**
     * trigger any or all objects interested in the current record set on the underlying table.
     * This method must be called to commit any changes in the data source back to its fields.
     */

     public void triggerUI(){
        if((triggerUIListeners == null) || (triggerUIListeners.size()==0))
            return;
        TriggerUIEvent tUIe = null;
        Vector v;
        // get a snapshot of the current listeners and make it synchronized
        tUIe = new TriggerUIEvent(source, 0, TriggerUIEvent.FORCEREFRESH);
        synchronized(this) {
            v = (Vector)triggerUIListeners.clone();
        }
        // Listeners are called on the copy and outside the lock, so they may add or remove
        // listeners during commitUI.
        for (int i = 0; i < v.size(); i++)
            ((TriggerUIListener)v.elementAt(i)).commitUI(tUIe);
    }

    /**
     * This method is called when dataItems are first bound, so that detail views
     * know when the base has changed.
     * @param name the new BaseColumnName to set the data too
     */

    public synchronized void setDataBinding(Name name) {
        // Without listeners, nothing is bound or recorded in the shared table.
        if (triggerUIListeners == null)
            return;
        // The earlier holder of this name drops its items and its table entry first. The put below
        // then records this instance.
        if (hashBindNames.containsKey(name.getFullName())){
            SingleRowBDSSupport previousHolder = (SingleRowBDSSupport) hashBindNames.get(name.getFullName());
            previousHolder.reInitDataItem(name);
        }

        Vector v = (Vector)triggerUIListeners.clone();
        for (int i=0;i<v.size();i++)
            ((TriggerUIListener)v.elementAt(i)).setDataBinding(name.getFullName());
        hashBindNames.put(name.getFullName(), this);
    }
    /**
     * This method is called when we believe that there is a problem with the dataItem
     * presently in the hash table using this base name.
     * @param name the new BaseColumnName to set the data too
     */

    protected void reInitDataItem(Name name) {
        // killAll receives only the table name, while the table entry is keyed by the full name.
        if (mediatorDS != null)
            mediatorDS.killAll(name.getTableName());
        hashBindNames.remove(name.getFullName());
    }
}
