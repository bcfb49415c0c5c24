/*
 * Describes one SQL execution event for listeners: an int type, meant to hold SQL_EXECUTING or
 * SQL_EXECUTED, plus a flag telling whether a result set was created. The constructors chain, each
 * adding one field to the one before, and the source-only constructor leaves type at 0, which
 * equals SQL_EXECUTING.
 */
package symantec.itools.db.beans.jdbc.event;

import java.util.EventObject;

//
// SQLAdapterEvent
//
public class SQLAdapterEvent extends EventObject
{
    //
    // fields
    //
    
    protected int type;
    public int getType() {
        return type;
    }
    public void setType(int type)
    {
        this.type = type;
    }

    protected boolean resultSetCreated;
    public boolean isResultSetCreated()
    {
        return resultSetCreated;
    }
    public void setResultSetCreated(boolean resultSetCreated)
    {
        this.resultSetCreated = resultSetCreated;
    }

    //
    // constants
    //
    
    public final static int SQL_EXECUTING = 0;
    public final static int SQL_EXECUTED = 1;

    //
    // constructor
    //
    
    public SQLAdapterEvent(Object source)
    {
        super(source);
    }

    public SQLAdapterEvent(Object source, int type)
    {
        this(source);
        setType(type);
        // Set explicitly to false here; the three-argument constructor overrides it afterwards.
        setResultSetCreated(false);
    }
    
    public SQLAdapterEvent(Object source, int type,
                           boolean resultSetCreated)
    {
        this(source, type);
        setResultSetCreated(resultSetCreated);
    }

} // class SQLAdapterEvent
