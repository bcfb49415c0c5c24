package symantec.itools.db.beans.binding;

/**
 * Transaction control for bound data. beginTransaction and endTransaction are meant to be called
 * in pairs, and endTransaction(false) rolls back.
 */
public interface Connection { 
    /** 
    The beginTransaction method turns the autocommit flag off and starts a local transaction (if the driver does not support local transaction, it has to turn the commit off). 
    */     
    public abstract void beginTransaction(); 
    /** 
    The endTransaction method signals the end of the current transaction and writes the result of the current to the DataSource. If commit is true, the DataSource has to commit. If it is false, the transaction must be rollback.  
    */     
    public abstract void endTransaction(boolean commit); 
    /** 
    Indicates if auto-commit is enabled. */ 
    public abstract boolean isAutoCommit(); 
     
}
