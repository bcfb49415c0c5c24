package symantec.itools.db.beans.binding;

import java.awt.Dimension;
import java.util.Vector;

import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.DataItemChangedListener;
import symantec.itools.db.beans.binding.databus.ImmediateAccess;
import symantec.itools.db.beans.binding.databus.InvalidType;
import symantec.itools.db.beans.binding.databus.MutableImmediateAccess;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

/**
 *  This class represents a named, mutable data item with change listeners.
 *
 *  The status flag indicates the state of a DataInput value.
 */
public class DataInput implements DataItem , MutableImmediateAccess , 
        DataItemAddition { 

    // member variables
	private String Name;
    private Object Value;			// change messages are sent only when the value really changes
    private Dimension Size;		
    private Vector DIChangedListeners = new Vector(); //DataItem changed list listeners
	/**
	 * One of the DataItemAddition constants; it starts at 0 (EXISTING).
	 */
	private int StatusFlag;

    /** 
    a default constructor for DataInput */	 
	public DataInput() {
	}
	    
    /**
    a constructor for DataInput */	 
    public DataInput(String name, Dimension size) {
        setName(name);
    }

	/**
	 * assign the name of data item
	 *
	 * @param	name	Name of the new DataInput  object
	 */ 
	public void setName(String name)
	{
	    Name=name;  
	}   

	/**
	 * Retrieve the name of the DataInput object
	 * @return The unique identifiable name of the DataInput object.
	 */
	public String getName() {
	    return Name;
	}
    
    /**
     *  assign the value from the model to the data item value
     *
     *	@param  iad  ImmediateAccessDataItem from the model
     */
    public void setValue(ImmediateAccess iad) {
    	// A change sets the flag to MODIFIED before listeners are notified, so listeners
    	// already see MODIFIED.
    	Object helpVar = iad.getValueAsObject();

        // is this really a changed??
		if (Value != null && helpVar != null ) {   
			Object original, helpVarFormat;            
			// original holds the formatted new value; helpVarFormat holds the formatted current
			// one.
			original = LocalizedValueGenerator.formatValue(helpVar, true);
			helpVarFormat = LocalizedValueGenerator.formatValue(Value, true);
            
            // The value counts as changed only if both the objects and
			// the strings of their formatted values differ.
			if( (helpVar.equals(Value)==false) 
        		&& (original.toString().equals(helpVarFormat.toString())==false) ) {
            	Value = helpVar;
                setStatusFlag(MODIFIED);   
                notifyDataChanged();
            }
            else return;
 		}
		else {        	
			// A null value counts as a change only when the old value is non-null and not the
			// empty string. Both "" to null and null to null are silent.
			if (helpVar == null && Value != null && !Value.equals("")) {
				Value = helpVar;
                setStatusFlag(MODIFIED);   
                notifyDataChanged();
			}
			else	
				if(helpVar != null && helpVar.equals(Value)==false) {
                	Value = helpVar;
					setStatusFlag(MODIFIED);   
					notifyDataChanged();
				}
		}
	}   
    
    /**
    	 * Add a new listener for this DataItem.
         *  
    	 * @param listener Listener to add to the current DataItem.
    	*/
    public synchronized void addDataItemChangedListener(DataItemChangedListener listener) {
        DIChangedListeners.addElement(listener);
    }
    
    /**
     * Removed previously added listener from current DataItem.
     *  
     * @param listener Listener to remove from the current DataItem.
     */
    public synchronized void removeDataItemChangedListener(DataItemChangedListener listener) {
        DIChangedListeners.removeElement(listener);
    }
    
	public void notifyDataChanged()
	{
        try {
            DataItemChangedListener currentListener;
            DataItemChangedEvent e = new DataItemChangedEvent(DataItemChangedEvent.DATA_VALUE_CHANGE, this);
            Vector v;
            // Copies the listener list under the lock, then calls listeners outside it. A listener
            // can add or remove listeners while being notified.
            synchronized (this) {
                v = (Vector) DIChangedListeners.clone();
            }
            for(int i=0; i < v.size(); i++) {
                currentListener = (DataItemChangedListener) v.elementAt(i);
                currentListener.notifyDataItemChanged(e);
            }
        } catch (InvalidType ivt) {
            System.out.println("invalidtype");
        }
    }

    /**
    	 * Retrieve the value of the DataItem as String.
    	 * <p>
    	 *		Here it mean the overloaded implementation of toString() called on an instance of a DataItem from the Java.lang
    	 * @return	The DataItem value as String.
    	*/
    public String getValueAsString() {
    	if(Value == null )
    		return null;
    	return Value.toString();
    }
    
    /**
    	 * Retrieve the value of the DataItem as Object.
    	 *
    	 * @return	The DataItem value as Object object.
    	*/
    public Object getValueAsObject() {
    	if(Value == null )
    		return null;
    	else
            return Value;
    }
		
	/**
    	 * Retrieve the Human name of the DataItem.<br>
    	 * <p>
       	 *Identify the DataItem class name or any other suitable name which describes the presentation or the essence of the object. <BR>
       	 * 		
    	 * @return Human&apost;s freindly name of the DataItem
    	*/
	public String getPresentationString() { 
        return "String";
    }

    public void setStatusFlag(int s) {
		StatusFlag=s;
	}
        
	public int getStatusFlag() {
		return StatusFlag;
	}
    
    /**
     * Resets only the flag; the value is kept.
     */
    public void cleanUp() {
    	setStatusFlag(EXISTING);
    }
}
