package symantec.itools.db.beans.jdbc;

import java.util.EventListener;

/**
 *	Defines an interface for an object that listens for jdbc connect failed
 *  events.
 *
 *  The connectFailed method of this interface is defined to perform custom
 *	processing if a JdbcConnection connection does not occure for some reason.
 */
public interface ConnectFailedListener extends EventListener 
{ 
	/**
	 * Called when a JdbcConnection cannot connect; implementations may throw any Exception, which
	 * the caller must handle.
	 */
	public abstract void connectFailed(ConnectFailedEvent e) throws Exception;

}
