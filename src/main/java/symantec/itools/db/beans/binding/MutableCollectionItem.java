/*
 * Holds an ordered vector of child data items and a vector of change listeners, and relays events
 * to those listeners. Cursor-based inserts place an item next to the cursor's current item and
 * register this as the child's listener; addDataItem does not register. posit records the index of
 * the listener being notified, and cleanUp uses it so child status flags are reset only after the
 * last listener, or the only one, has been told.
 */
package symantec.itools.db.beans.binding;

import java.util.Vector;

import symantec.itools.db.beans.binding.databus.DataCursor;
import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.DataItemChangedListener;
import symantec.itools.db.beans.binding.databus.InvalidType;
import symantec.itools.db.beans.binding.databus.MutableCollectionAccess;

/**
 * Collection data item holding child items. Child value changes are re-sent to this item's
 * listeners as DATA_VALUE_CHANGE with this item as source. Size changes are sent as
 * DATA_SIZE_CHANGE.
 */
public class MutableCollectionItem implements MutableCollectionAccess, DataItemChangedListener,DataItemAddition {
private String Name;
public Vector dataItems;
private Vector DIChangedListeners;
/**
 * Built in the constructor but not returned by getCursor, which makes a fresh cursor each call.
 */
private DataItemCursor Cursor;
/**
 * Copied from the child that last reported a value change; cleanUp resets it to EXISTING.
 */
private int StatusFlag;
/**
 * Index in the listener snapshot of the listener currently being notified.
 */
int posit;

	public MutableCollectionItem(String name) 
    {
        this();
		this.Name = name;
    }
	public MutableCollectionItem() 
    { 
        this.dataItems = new Vector();
		this.DIChangedListeners = new Vector();
		this.Cursor = new DataItemCursor();
	}

	public void setName(String name) 
    { 
		this.Name = name; 
	}

	public String getName() 
    { 
		return this.Name; 
	}

	/**
	 * When the cursor's item is not in the vector, nothing is inserted, yet a size change is still
	 * sent.
	 */
	public void insertBeforeCursor(DataCursor cursor, DataItem item) 
    {
		int i = this.dataItems.indexOf(cursor.getCurrentItem());
		if (i > -1) {
            try{
			  this.dataItems.insertElementAt(item, i);
              item.addDataItemChangedListener(this);
            }
			catch(java.lang.ArrayIndexOutOfBoundsException e){}
 		}
        notifySizeChanged();
	}

	/**
	 * When the cursor is on the last item, index i + 1 equals the size, so the new item is
	 * appended.
	 */
	public void insertAfterCursor(DataCursor cursor, DataItem item) 
    {
        int i = this.dataItems.indexOf(cursor.getCurrentItem());
        if(i > -1) {
            try{
		        this.dataItems.insertElementAt(item, i + 1);
                item.addDataItemChangedListener(this);
            }
            catch(java.lang.ArrayIndexOutOfBoundsException e){}
        } 
        notifySizeChanged();
    }

	/**
	 * With no current item, removeElement(null) drops the first null element if there is one; a
	 * size change is sent either way.
	 */
	public void removeAtCursor(DataCursor cursor) 
    {
    DataItem item = cursor.getCurrentItem();
	this.dataItems.removeElement(item);
	if (item != null)
		item.removeDataItemChangedListener(this);
	notifySizeChanged();
	}

    /**
     * This item is not registered as the child's listener, so that child's value changes are not
     * relayed.
     */
    public void addDataItem(DataItem item) {
        this.dataItems.addElement(item);
        notifySizeChanged();
    }

	public void removeDataItem(DataItem item) {
		this.dataItems.removeElement(item);
		item.removeDataItemChangedListener(this);
        notifySizeChanged();
    }

	public DataCursor getCursor() 
    {
        return new DataItemCursor(this.dataItems);
    }
	public void addDataItemChangedListener(DataItemChangedListener listener)
    {
		this.DIChangedListeners.addElement(listener);
    }
	public void removeDataItemChangedListener(DataItemChangedListener listener) 
    {
		this.DIChangedListeners.removeElement(listener);
    }

	/**
	 * Listeners are cloned under the lock so a listener may add or remove listeners while being
	 * notified. An InvalidType is printed and the remaining listeners are skipped. cleanUp then
	 * runs.
	 */
	public void notifyDataItemChanged(DataItemChangedEvent ev) 
    {
        Object temp = ev.getSource();
        if(temp instanceof DataItemAddition){
            this.setStatusFlag(((DataItemAddition) temp).getStatusFlag());
        }
		try 
        {
            DataItemChangedEvent event = new DataItemChangedEvent(DataItemChangedEvent.DATA_VALUE_CHANGE,this);
            Vector listeners;
            synchronized (this) 
            {
                listeners = (Vector) this.DIChangedListeners.clone();
            }
            for (int i = 0; i < listeners.size(); i++) 
            {
                posit=i;
                ((DataItemChangedListener) listeners.elementAt(i)).notifyDataItemChanged(event);
            }
		}
        catch (InvalidType e) 
        { 
            System.out.println("invalidtype");
        }
        this.cleanUp();
	}

    /**
     * With 3 listeners, posit 2 passes and posit 1 returns. A single listener always passes. With
     * no listeners, posit 0 differs from -1 and the method returns. Children not EXISTING are
     * cleaned recursively.
     */
    public void cleanUp() 
    {
        if(posit != this.DIChangedListeners.size()-1) 
        {
            if(this.DIChangedListeners.size() != 1)
                return;
        }
        
        for(int ind=0; ind < this.dataItems.size(); ind++) 
        {
            Object temp = this.dataItems.elementAt(ind);
            if(temp instanceof DataItemAddition) 
            {
                if(((DataItemAddition) temp).getStatusFlag() != EXISTING )
                    ((DataItemAddition) temp).cleanUp();
            }
        }
        this.setStatusFlag(EXISTING);
    }

    public void setStatusFlag(int flag) {
        this.StatusFlag = flag;
    }

    public int getStatusFlag() {
        return this.StatusFlag;
    }

  /**
   * Uses the same snapshot pattern as value changes but runs no cleanUp.
   */
  public void notifySizeChanged() 
    {
		try 
        {
            DataItemChangedEvent ev = new DataItemChangedEvent(DataItemChangedEvent.DATA_SIZE_CHANGE,this);
            Vector listeners;
            synchronized (this) 
            {
                listeners = (Vector) this.DIChangedListeners.clone();
            }
            for (int i = 0; i < listeners.size(); i++) 
            {
                posit=i;
                ((DataItemChangedListener) listeners.elementAt(i)).notifyDataItemChanged(ev);
            }
		}
        catch (InvalidType e) 
        {
            System.out.println("invalidtype");
        }
	}
}
