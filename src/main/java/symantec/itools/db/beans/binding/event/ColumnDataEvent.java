/*
 * Carries one cell change: the row and column numbers, the value before and after, and one of
 * three change kinds. Every field is fixed at construction except the kind, which setEventType can
 * replace.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventObject;

public class ColumnDataEvent extends EventObject
{
    public final static int COLUMN_CHANGED = 0;
    public final static int COLUMN_UNDO = 1;
    public final static int COLUMN_DELETED = 2;

    protected int eventType;

    public int getEventType(){
    	return eventType;
    }

    public void setEventType(int eventType){
    	this.eventType = eventType;
    }

    protected Object oldValue;

    public Object getOldValue(){
    	return oldValue;
    }

    protected Object newValue;

    public Object getNewValue(){
    	return newValue;
    }
	
	private int m_RowNumber;
    public int getRowNumber(){
        return m_RowNumber;
    }

    private int m_ColumnNumber;
    public int getColumnNumber(){
        return m_ColumnNumber;
    }

    /**
     * Arguments are stored as given; nothing checks that Type is one of the three constants or
     * that the row and column numbers fall in a range.
     */
    public ColumnDataEvent(Object source, int RowNumber, int ColumnNumber, Object OldValue, Object NewValue, int Type){
        super(source);
        m_RowNumber    = RowNumber;
        m_ColumnNumber = ColumnNumber;
        oldValue       = OldValue;
        newValue       = NewValue;
        eventType      = Type;
    }
}
