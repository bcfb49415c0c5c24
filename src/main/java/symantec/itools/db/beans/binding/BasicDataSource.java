package symantec.itools.db.beans.binding;

/**
* The BasicDataSource gives cell access to the bound data and 
* notification of TriggerUIListeners. 
*/ 
public interface BasicDataSource { 
    /** 
    This method returns the value from a row, column position. */ 
    public abstract Object getValue(int row, int column); 
    /** 
    This method assigns the provided value to a cell described by the column and row. */ 
    public abstract void setValue(Object value, int row, int column); 
    /** 
    This method adds the given TriggerUIListener to the TriggerMessage notification list. */ 
    public abstract void addTriggerUIListener(TriggerUIListener listener); 
    /** 
    Remove the given TriggerUIListener from the TriggerMessage notification list. */ 
    public abstract void removeTriggerUIListener(TriggerUIListener listener); 
    /** 
    Returns the total number of rows of the bound data source. 
    */ 
    public abstract int getTotalNumberOfRows(); 
    /** 
    Returns the current row number when the data is arranged in rows like in a data-grid. 
    */ 
    public abstract int getCurrentRowNumber(); 
     
}
