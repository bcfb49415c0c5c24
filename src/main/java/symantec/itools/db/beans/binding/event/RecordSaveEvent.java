/*
 * Reports a save of one record or of all records. It holds the number of rows affected, the
 * statement kind (insert, delete, update, other or failure), the record, any exception and the
 * statement text. The six constructors chain, each setting one or two more fields, so unset fields
 * stay 0 or null. An event built without SaveType therefore reports 0, which is the insert code.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventObject;

import symantec.itools.db.beans.binding.PersistentObject;

public class RecordSaveEvent extends EventObject 
{
    /**
     * Scope codes held in eventType: one record or all records.
     */
    public final static int RECORD_SAVE_UNKNOWN = -1;
    public final static int RECORD_SAVE_ONE     =  0;
    public final static int RECORD_SAVE_ALL     =  1;

    /**
     * Statement kinds held in recordSaveType; with RECORDSAVE_EXCEPTION, the seven-argument
     * constructor can also carry the exception and the statement text.
     */
    public final static int RECORDSAVETYPE_UNKNOWN     = (-1);
    public final static int RECORDSAVETYPE_INSERT      =   0;
    public final static int RECORDSAVETYPE_DELETE      =   1;
    public final static int RECORDSAVETYPE_UPDATE      =   2;
    public final static int RECORDSAVE_EXCEPTION       =   3;
	public final static int RECORDSAVETYPE_OTHER       =   4;

    protected int eventType;

    public int getEventType(){
    	return eventType;
    }

    public void setEventType(int eventType){
    	this.eventType = eventType;
    }

    protected int rowsAffected;

    public int getRowsAffected(){
    	return rowsAffected;
    }

    public void setRowsAffected(int rowsAffected){
    	this.rowsAffected = rowsAffected;
    }

    protected int recordSaveType;
	
    public int getRecordSaveType(){
    	return recordSaveType;
    }

    public void setRecordSaveType(int recordSaveType){
    	this.recordSaveType = recordSaveType;
    }
    

    /**
     * Record, exception and statement have no setters, so only the constructor can set them.
     */
    private PersistentObject m_Record;
    public PersistentObject getRecord(){
    	return m_Record;
    }

    private Exception m_Exception;
    public Exception getException(){
	return m_Exception;
    }

    private String m_Statement;
    public String getStatement(){
        return m_Statement;
    }

    public RecordSaveEvent(Object source){
        super(source);
    }

    public RecordSaveEvent(Object source, int Type){
        this(source);
        eventType = Type;
    }

    public RecordSaveEvent(Object source, int Type, int RowsAffected){
        this(source, Type);
        rowsAffected = RowsAffected;
    }

    public RecordSaveEvent(Object source, int Type, int RowsAffected, int SaveType){
        this(source, Type, RowsAffected);
        recordSaveType = SaveType;
    }

    public RecordSaveEvent(Object source, int Type, int RowsAffected, int SaveType, PersistentObject Record){
        this(source, Type, RowsAffected, SaveType);
        m_Record = Record;
    }

    public RecordSaveEvent(Object source, int Type, int RowsAffected, int SaveType, PersistentObject Record, Exception exception, String Statement){
        this(source, Type, RowsAffected, SaveType, Record);
        m_Exception = exception;
	m_Statement = Statement;
    }
}
