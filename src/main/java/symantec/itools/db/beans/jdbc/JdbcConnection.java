package symantec.itools.db.beans.jdbc;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import symantec.itools.db.beans.binding.Connection;
import symantec.itools.db.beans.util.LogWindowHelper;

/**
 * A named JDBC connection: the driver class, URL, user name and password to open it, kept by a
 * ConnectionManager under its identifier. Statements are prepared on it and run through it, and it
 * carries the transactions of the records bound to it.
 */
public class JdbcConnection extends JDBCBean implements Connection
{
	protected static LogWindowHelper logWindow = LogWindowHelper.getInstance();

	private String identifier = "";
	private String driverName = "";
	private String URL = "";
	private String userName = "";
	private String password = "";
	private transient java.sql.Connection sqlConnection;
	private transient Vector connectFailedListeners = new Vector();
	/**
	 * The open java.sql.Connection, when there is one. Emptied when a background connect fails.
	 */
	transient Vector connectionsPool = new Vector();

	public JdbcConnection()
	{
	}

	public String getIdentifier()				{ return identifier; }
	public void setIdentifier(String id)		{ identifier = id; }
	public String getDriverName()				{ return driverName; }
	public void setDriverName(String name)		{ driverName = name; }
	public String getURL()						{ return URL; }
	public void setURL(String url)				{ URL = url; }
	public String getUserName()					{ return userName; }
	public void setUserName(String name)		{ userName = name; }
	public String getPassword()					{ return password; }
	public void setPassword(String pw)			{ password = pw; }

	public java.sql.Connection getSQLConnection()
	{
		return sqlConnection;
	}

	public synchronized void addConnectFailedListener(ConnectFailedListener l)
	{
		connectFailedListeners.addElement(l);
	}

	public synchronized void removeConnectFailedListener(ConnectFailedListener l)
	{
		connectFailedListeners.removeElement(l);
	}

	/**
	 * Loads the driver and opens the connection, unless it is open already. A failure is told to
	 * the ConnectFailedListeners, then thrown.
	 */
	public synchronized void connect() throws SQLException
	{
		if (!isConnectionClosed())
			return;
		if (driverName == null || driverName.length() == 0)
			throw connectFailed(ConnectFailedEvent.DRIVERCLASSNOTKNOWN, "No driver class name given");
		try
		{
			Class.forName(driverName);
		}
		catch (ClassNotFoundException e)
		{
			throw connectFailed(ConnectFailedEvent.DRIVERCLASSNOTFOUND, "Driver class not found: " + driverName);
		}
		try
		{
			sqlConnection = DriverManager.getConnection(URL, userName, password);
		}
		catch (SQLException e)
		{
			connectFailed(ConnectFailedEvent.GENERALERROR, e.getMessage());
			handleException(e);
		}
		connectionsPool.setSize(0);
		connectionsPool.addElement(sqlConnection);
		printMessage("Connected to " + URL);
	}

	private SQLException connectFailed(int type, String reason)
	{
		ConnectFailedEvent event = new ConnectFailedEvent(this, type, reason);
		Vector listeners;
		synchronized (this)
		{
			listeners = (Vector) connectFailedListeners.clone();
		}
		for (Enumeration e = listeners.elements(); e.hasMoreElements(); )
		{
			try
			{
				((ConnectFailedListener) e.nextElement()).connectFailed(event);
			}
			catch (Exception ex)
			{
				printMessage("Exception thrown by a ConnectFailedListener: " + ex.toString());
			}
		}
		return new SQLException(reason);
	}

	public boolean isConnectionClosed()
	{
		try
		{
			return sqlConnection == null || sqlConnection.isClosed();
		}
		catch (SQLException e)
		{
			return true;
		}
	}

	/**
	 * true closes the connection; false opens it.
	 */
	public synchronized void setConnectionClosed(boolean closed) throws SQLException
	{
		if (!closed)
		{
			connect();
			return;
		}
		if (!isConnectionClosed())
			sqlConnection.close();
		sqlConnection = null;
		connectionsPool.setSize(0);
	}

	public CallableStatement prepareCall(String sql) throws SQLException
	{
		connect();
		return sqlConnection.prepareCall(sql);
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException
	{
		connect();
		return sqlConnection.prepareStatement(sql);
	}

	public Statement createStatement() throws SQLException
	{
		connect();
		return sqlConnection.createStatement();
	}

	public DatabaseMetaData getMetaData() throws SQLException
	{
		connect();
		return sqlConnection.getMetaData();
	}

	/**
	 * Runs sql on the statement, or the prepared statement itself when sql is null. sqlForLog is
	 * what the log shows.
	 */
	public ResultSet executeQuery(Statement statement, String sql, String sqlForLog) throws SQLException
	{
		logWindow.displayMsgToLog("SQL", sqlForLog);
		if (sql == null)
			return ((PreparedStatement) statement).executeQuery();
		return statement.executeQuery(sql);
	}

	/**
	 * Runs an INSERT, UPDATE or DELETE (kind) and returns the update count.
	 */
	public int executeStatement(Statement statement, String kind, String sqlForLog) throws SQLException
	{
		logWindow.displayMsgToLog(kind, sqlForLog);
		if (statement instanceof PreparedStatement)
			return ((PreparedStatement) statement).executeUpdate();
		return statement.executeUpdate(sqlForLog);
	}

	public void closeStatement(Statement statement)
	{
		try
		{
			statement.close();
		}
		catch (SQLException e)
		{
			printMessage("Exception thrown closing a statement: " + e.toString());
		}
	}

	public boolean isAutoCommit()
	{
		try
		{
			return isConnectionClosed() || sqlConnection.getAutoCommit();
		}
		catch (SQLException e)
		{
			return true;
		}
	}

	public void beginTransaction()
	{
		try
		{
			connect();
			sqlConnection.setAutoCommit(false);
		}
		catch (SQLException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	public void endTransaction(boolean commit)
	{
		try
		{
			if (commit)
				sqlConnection.commit();
			else
				sqlConnection.rollback();
			sqlConnection.setAutoCommit(true);
		}
		catch (SQLException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		connectFailedListeners = new Vector();
		connectionsPool = new Vector();
	}

	/**
	 * Connects on its own thread. On SQLException the failure is logged and connectionsPool is set
	 * to size 0.
	 */
	protected void doAutoStart()
	{
		new Thread() {
			public void run() {
				try {
					connect();
				} catch (SQLException e) {
					printMessage("Attempt to connect to database " + getURL() +
							" via Driver " + getDriverName() + " failed: " + e.toString());
					connectionsPool.setSize(0);
					return;
				}
			}
		}.start();
	}
}
