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
 * listeners as change type 1 with this item as source. Size changes are sent as type 0.
 */
public class MutableCollectionItem implements MutableCollectionAccess, DataItemChangedListener,DataItemAddition {
private String Name;
public Vector dataItems;
private Vector DIChangedListeners;
private DataItemCursor Cursor;
private int StatusFlag;
int posit;

	public MutableCollectionItem(String paramString) 
    {
        this();
		this.Name = paramString;
    }
	public MutableCollectionItem() 
    { 
        this.dataItems = new Vector();
		this.DIChangedListeners = new Vector();
		this.Cursor = new DataItemCursor();
	}

	public void setName(String _tmp) 
    { 
		this.Name = _tmp; 
	}

	public String getName() 
    { 
		return this.Name; 
	}

	/**
	 * If the cursor's current item is not in the list, nothing is inserted, but listeners still
	 * get a size-change event.
	 */
	public void insertBeforeCursor(DataCursor paramDataCursor, DataItem paramDataItem) 
    {
		int i = this.dataItems.indexOf(paramDataCursor.getCurrentItem());
		if (i > -1) {
            try{
			  this.dataItems.insertElementAt(paramDataItem, i);
              paramDataItem.addDataItemChangedListener(this);
            }
			catch(java.lang.ArrayIndexOutOfBoundsException localException){}
 		}
        notifySizeChanged();
	}

	public void insertAfterCursor(DataCursor paramDataCursor, DataItem paramDataItem) 
    {
        int i = this.dataItems.indexOf(paramDataCursor.getCurrentItem());
        if(i > -1) {
            try{
		        this.dataItems.insertElementAt(paramDataItem, i + 1);
                paramDataItem.addDataItemChangedListener(this);
            }
            catch(java.lang.ArrayIndexOutOfBoundsException localException){}
        } 
        notifySizeChanged();
    }

	public void removeAtCursor(DataCursor paramDataCursor) 
    {
    DataItem localDataItem = ((DataItem) paramDataCursor.getCurrentItem());
	this.dataItems.removeElement(localDataItem);
	if (localDataItem != null)
		localDataItem.removeDataItemChangedListener(this);
	notifySizeChanged();
	}

    /**
     * Unlike the insert methods, this does not register this item as a listener on the added item.
     */
    public void addDataItem(DataItem _di) {
        this.dataItems.addElement(_di);
        notifySizeChanged();
    }

	public void removeDataItem(DataItem _di) {
		this.dataItems.removeElement(_di);
		_di.removeDataItemChangedListener(this);
        notifySizeChanged();
    }

	public DataCursor getCursor() 
    {
        return new DataItemCursor(this.dataItems);
    }
	public void addDataItemChangedListener(DataItemChangedListener paramDataItemChangedListener)
    {
		this.DIChangedListeners.addElement(paramDataItemChangedListener);
    }
	public void removeDataItemChangedListener(DataItemChangedListener paramDataItemChangedListener) 
    {
		this.DIChangedListeners.removeElement(paramDataItemChangedListener);
    }

	/**
	 * The child's status flag is copied up before listeners are told, so they can read it from
	 * this item.
	 */
	public void notifyDataItemChanged(DataItemChangedEvent ev) 
    {
        Object temp = ev.getSource();
        if(temp instanceof DataItemAddition){
            int localCF = ((DataItemAddition) temp).getStatusFlag();
            this.setStatusFlag(localCF);
        }
		try 
        {
            DataItemChangedEvent localDataItemChangedEvent = new DataItemChangedEvent(1,this);
            Vector localVector;
            synchronized (this) 
            {
                // Listeners are notified from a snapshot, so listeners added or removed during
                // dispatch do not affect this loop.
                localVector = (Vector) this.DIChangedListeners.clone();
            }
            for (int i = 0; i < localVector.size(); i++) 
            {
                // posit records the index of the listener being called. cleanUp uses it to detect
                // the last listener.
                posit=i;
                ((DataItemChangedListener) localVector.elementAt(i)).notifyDataItemChanged(localDataItemChangedEvent);
            }
		}
        catch (InvalidType localInvalidType) 
        { 
            System.out.println("invalidtype");
        }
        this.cleanUp();
	}

    /**
     * Clears flags only when called at the last listener, or when exactly one listener exists.
     * Example: with three listeners, posit 1 returns early and posit 2 cleans. With no listeners
     * it always returns. Children with a nonzero flag are cleaned before this item's own flag is
     * reset to 0.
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
                if(((DataItemAddition) temp).getStatusFlag() != 0 )
                    ((DataItemAddition) temp).cleanUp();
            }
        }
        this.setStatusFlag(0);
    }

    public void setStatusFlag(int _flag) {
        this.StatusFlag = _flag;
    }

    public int getStatusFlag() {
        return this.StatusFlag;
    }

  public void notifySizeChanged() 
    {
		try 
        {
            DataItemChangedEvent ev = new DataItemChangedEvent(0,this);
            Vector localVector;
            synchronized (this) 
            {
                localVector = (Vector) this.DIChangedListeners.clone();
            }
            for (int i = 0; i < localVector.size(); i++) 
            {
                posit=i;
                ((DataItemChangedListener) localVector.elementAt(i)).notifyDataItemChanged(ev);
            }
		}
        catch (InvalidType localInvalidType) 
        {
            System.out.println("invalidtype");
        }
	}
}
