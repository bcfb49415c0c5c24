/*
 * Describes one member of a model: its name, type, data type and writability.
 */
package symantec.itools.db.beans.binding;

public interface PersistentObjectMemberModel {
	String getName();
	
	int getType(); 	 
	
	boolean isWritable();
	
	int getDataType(); 

}
