/*
 * Contract for a single persistent record. Column values are read by index as original or modified
 * values and written as String, Integer or Object. State flags mark the record as new, deleted,
 * modified, misplaced or query-by-example, and getOperation reports one of the operation codes
 * below. The record can query similar records, optionally limited to master keys or a joined
 * record list, and can save, undo or close itself.
 */
package symantec.itools.db.beans.binding;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import symantec.itools.db.beans.qbe.QBExlator;

public interface PersistentObject
{
   /**
    * ORIGINAL_VALUE and MODIFIED_VALUE are the values passed as valueType to getValueAsString and
    * getValueAsObject.
    */
   public static final int ORIGINAL_VALUE = 0;
   
   public static final int MODIFIED_VALUE = 1;   

  public static final int NOTHING_OPERATION = 13;
  
  public static final int INSERTED_OPERATION = 14;
  
  public static final int MODIFIED_OPERATION = 15;
  
  public static final int DELETED_OPERATION = 16;
  
   // methods
   
   public void initDataStorage();

   public Connection getConnection();  
 /**
  * idx is a column index, such as one returned by getColumnIndex.
  */
 String getValueAsString(int idx, int valueType);
      
 Object getValueAsObject(int idx, int valueType);

 void setValueAsString(int idx, String value);

 void setValueAsInteger(int idx, Integer value);
 
 void setValueAsObject(int idx, Object value);

 int getColumnIndex(String fieldName);
 
 Enumeration querySimilarObjects();
 
 Enumeration querySimilarObjects(String masterFieldName, String[] keyList)
	throws Exception;
	
 Enumeration querySimilarObjects(String masterFieldName, Synchronizable.JoinRecordList joinedDataModule, String[] currentKeyList) 
	throws Exception;

 int save();

  
 void undoChanges(); 

 boolean getMarkedAsNew();
 
 boolean getMarkedAsDeleted();

 boolean getMarkedAsModified();
 
 boolean getMarkedAsMisplaced();

 boolean getMarkedAsQBE();

 void setMarkedAsNew(boolean isSet);
  
 void setMarkedAsDeleted(boolean isSet);

 void setMarkedAsModified(boolean isModified);
   
 void setMarkedAsDisplaced(boolean isMisplaced);
  
 void setMarkedAsQBE(boolean isSet);

 void resetState();
 
 boolean isDirty(); 

 String getDataName(String field);

 Integer[] getModifiedColumns(); 

 PersistentObjectModel getDataModel(); 
 Object getDBObject(Object item,int Operation);

 String getStatement() ;

Hashtable toHashtable();

  void getQBEObjectValues(Vector v); 

 void setValueAsQBE(int idx,Object value,boolean isFirst); 

 void checkQBEValues() throws QBExlator.QBExlatException;

boolean isOperationNothing();

 int getOperation();
 
 void undoColumnChanges(int idx);
 
 void setSQLAdapter(Object SQLA);
 
 void close();

 class RecordException extends RuntimeException
{
}

} // end of the PersistentObject interface
