/*
 * Contract for a data source that saves, deletes, undoes and commits changes to its records and
 * reports whether it is dirty or empty. saveAll(int) chooses what to save by one of the mode
 * constants below and may throw SQLException.
 */
package symantec.itools.db.beans.binding;

import java.sql.SQLException;

public interface PersistentDataSource
{
	public static final int SAVE_DELETED_DIRTY_DATA = 1;
	public static final int SAVE_ALL_DIRTY_DATA = 2;
	public static final int CLEAR_ALL_DATA = 4;
	public static final int SAVE_CURRENT_RECORD = 5;

	public void save();

	public int saveAll();

	public void setMarkedAsDeleted();

	public void undoChanges();

	public int saveAll(int howappointed) throws SQLException;

	public boolean isDirty();

	public void commitState();
	public Connection getConnection();
	
   public boolean isEmpty();

}
