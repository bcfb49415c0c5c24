/*
 * Describes a move between records or a boundary hit. It holds a kind code, a row number, the
 * record left, the record reached and two dirty flags. The four constructors chain, each adding
 * fields to the one before, so fields a shorter constructor skips keep their defaults: 0 for the
 * row, null for the records and false for the flags. Only the kind can change after construction.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventObject;

import symantec.itools.db.beans.binding.PersistentObject;

public class RecordNavigateEvent extends EventObject
{
    /**
     * Kind codes; no constant here takes the value 1, and the last-reached code 11 follows the
     * no-records code 10, so compare against the names rather than relying on numeric order.
     */
    public final static int RECORD_NAVIGATION_UNKNOWN = -1;
    public final static int RECORD_NAVIGATION_FIRST   =  0;
    public final static int RECORD_NAVIGATION_NEXT    =  2;
    public final static int RECORD_NAVIGATION_PREV    =  3;
    public final static int RECORD_NAVIGATION_NEW     =  4;
    public final static int RECORD_NAVIGATION_QBE     =  5;
    public final static int RECORD_NAVIGATION_GOTO    =  6;
    public final static int RECORD_NAVIGATION_RESTART =  7;
    public final static int RECORD_BOUNDARY_FIRST     =  8;
    public final static int RECORD_BOUNDARY_LAST      =  9;
    public final static int RECORD_BOUNDARY_LAST_REACHED = 11;
    public final static int RECORD_BOUNDARY_NORECORDS = 10;

    protected int eventType;

    public int getEventType(){
    	return eventType;
    }

    public void setEventType(int eventType){
    	this.eventType = eventType;
    }
    
    private int m_RowNumber;
    public int getRowNumber(){
    	return m_RowNumber;
    }

    private PersistentObject m_OldRecord;
    public PersistentObject getOldRecord(){
    	return m_OldRecord;
    }

    private boolean m_DirtyRecord;
    public boolean isDirtyRecord(){
    	return m_DirtyRecord;
    }

    private boolean m_DirtySet;
    public boolean isDirtySet(){
    	return m_DirtySet;
    }

    private PersistentObject m_NewRecord;
    public PersistentObject getNewRecord(){
    	return m_NewRecord;
    }

    public RecordNavigateEvent(Object source, int Type){
        super(source);
        eventType = Type;
    }

    public RecordNavigateEvent(Object source, int Type, int RowNumber){
        this(source, Type);
        m_RowNumber = RowNumber;
    }

    public RecordNavigateEvent(Object source, int Type, int RowNumber, PersistentObject OldRecord, PersistentObject NewRecord){
    	this(source, Type, RowNumber);
        m_OldRecord = OldRecord;
        m_NewRecord = NewRecord;
    }

    /**
     * DirtyRecord and DirtySet are stored exactly as passed; they are not computed from the old or
     * new record.
     */
    public RecordNavigateEvent(Object source, int Type, int RowNumber, PersistentObject OldRecord, PersistentObject NewRecord, boolean DirtyRecord, boolean DirtySet){
    	this(source, Type, RowNumber, OldRecord, NewRecord);
        m_DirtyRecord = DirtyRecord;
        m_DirtySet    = DirtySet;
    }
}
