/*
 * Keeps one manager per class name in a static table, and in each manager a table of
 * JdbcConnection beans keyed by identifier, with a matching table of use counts. add registers a
 * connection with count 0, getConnectionBean hands it out and raises the count, and
 * releaseConnection lowers it. When the count falls to 0 or below on a connection that is still
 * open, releaseConnection marks it closed and drops both entries. At design time getConnectionBean
 * returns null unless isDesignTimeOverride is set, which getDesignTimeConnection does around its
 * own lookup.
 */
package symantec.itools.db.beans.jdbc;

import java.beans.Beans;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * JdbcConnection Manager
 */

public class ConnectionManager
{
	/**
	 * Static, so it is shared by every manager; while true, getConnectionBean skips its
	 * design-time null return.
	 */
	static public boolean isDesignTimeOverride = false;
	static public boolean debug = false;

	public static final String CLASS_NAME = "ConnectionManager.";
	/**
	 * Maps a class name to the single manager created for it by getManager(String).
	 */
	private static Hashtable m_ConnectionManagersTable  =  new Hashtable();
	/**
	 * Keyed by connection identifier; add puts each identifier into both this table and
	 * m_ConnectionsCounter, and releaseConnection removes it from both.
	 */
	private Hashtable m_ConnectionsTable = new Hashtable();
	private Hashtable m_ConnectionsCounter = new Hashtable();

	public ConnectionManager()
	{
		String sourceEventName = "ConnectionManager()";

		if(debug) System.out.println(CLASS_NAME + sourceEventName);

	}//constructor

	public synchronized void finalize() throws Throwable
	{

		String sourceEventName = "ConnectionManager.finalize()";

		if(debug) System.out.println("<ENTER:>" + sourceEventName);

		if(debug)
		{
			String strs[] = getJdbcConnectionsIndentifiers();

			for(int i = 0; i < strs.length; i++)
				System.out.println(strs[i]);
		}

//close the open connections

		if(Beans.isDesignTime() == true)
		{
			// At design time the manager returns here, before any connection is closed and before
			// its tables are cleared.
			super.finalize();
			return;
		}

		for(Enumeration m_Enumerator = m_ConnectionsTable.elements(); m_Enumerator.hasMoreElements(); )
		{
			JdbcConnection con = (JdbcConnection) m_Enumerator.nextElement();

			// isClosed or close may throw SQLException, which leaves finalize before the tables
			// are set to null.
			if(!con.getSQLConnection().isClosed() )
			{
				if(debug) System.out.println("con.getSQLConnection().close() <---");
				con.getSQLConnection().close();
			}
		}

		if(m_ConnectionsTable != null)
		{
			if(debug) System.out.println("set m_ConnectionsTable to null");
			m_ConnectionsTable = null;
		}

//release the connection counter table

		if(m_ConnectionsCounter != null)
		{
			if(debug) System.out.println("set m_ConnectionCounter to null");
			m_ConnectionsCounter = null;
		}

		super.finalize();

		if(debug) System.out.println("<END:>" + sourceEventName);
	}

	/**
	 * The class is instantiated by reflection, so it needs a public no-argument constructor; any
	 * failure is rethrown as a RuntimeException carrying only the message.
	 */
	public static synchronized ConnectionManager getManager(String customClassName)
	{
		String sourceEventName = CLASS_NAME + "getManager(" + customClassName + ")";

		if(debug) System.out.println("<ENTER>: " + sourceEventName);

		ConnectionManager connMgr = null;

		if(m_ConnectionManagersTable.containsKey(customClassName))
			connMgr = (ConnectionManager) m_ConnectionManagersTable.get(customClassName);
		else
		{
			try
			{
				connMgr = (ConnectionManager) Class.forName(customClassName).newInstance();
				m_ConnectionManagersTable.put(customClassName,connMgr);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage());
			}
		}
		if(debug) System.out.println("<END>: " + sourceEventName);

		return connMgr;
	}

	public static ConnectionManager getManager() throws SQLException
	{
		String sourceEventName = CLASS_NAME + "getManager()";

		if(debug) System.out.println(sourceEventName);

		// Always passes this class's own name, so each call returns the same cached default
		// manager.
		return getManager(ConnectionManager.class.getName());
	}

	/**
	 * Adding an identifier that is already present replaces its connection and resets its count to
	 * 0.
	 */
	public synchronized void add(JdbcConnection jdbcConn)
	{
		String sourceEventName = CLASS_NAME + "add(JdbcConnection)";

		if(debug) System.out.println(sourceEventName);

		//add JdbcConnection
		synchronized(m_ConnectionsTable)
		{
			m_ConnectionsTable.put(jdbcConn.getIdentifier(), jdbcConn);

			if(debug) System.out.println("m_ConnectionsTable.put(" + jdbcConn.getIdentifier() +",connection)");
		}

		//add conection counter
		synchronized(m_ConnectionsCounter)
		{
			m_ConnectionsCounter.put(jdbcConn.getIdentifier(),new Integer(0));

			if(debug) System.out.println("m_ConnectionsCounter.put(" + jdbcConn.getIdentifier() +",0)");
		}
	}

	/**
	 * Returns null for an unknown identifier. Otherwise every call raises the count by one, so
	 * after add and two lookups the count is 2.
	 */
	public synchronized JdbcConnection getConnectionBean(String identifier) throws SQLException
	{
		String sourceEventName = CLASS_NAME + "getConnectionBean(" + identifier + ")";

		if(debug) System.out.println(sourceEventName);


		JdbcConnection con = null;

		if(Beans.isDesignTime() == true && isDesignTimeOverride == false)
		{
			return con;
		}

		if(m_ConnectionsTable.containsKey(identifier))
		{
			con = (JdbcConnection) m_ConnectionsTable.get(identifier);

			//increment counter so we can keep track of how many beans are connected to this
			Integer Cont = (Integer) m_ConnectionsCounter.get(identifier);
			int TmpCont  = Cont.intValue();
			TmpCont++;
			// Integer cannot change, so the count is stored again as a new Integer.
			m_ConnectionsCounter.remove(identifier);
			m_ConnectionsCounter.put(identifier,new Integer(TmpCont)); //add counter again

			if(debug) System.out.println("put: " + identifier + " cont: " + TmpCont);
		}



		if(debug && con != null) System.out.println("URL:" + con.getURL());

		return con;
	}

	/**
	 * With a count of 2, one release leaves 1 and returns; a second release leaves 0 and closes.
	 * An unknown identifier is ignored.
	 */
	public synchronized void releaseConnection(String identifier)
	{
		String sourceEventName = CLASS_NAME + "releaseConnection(" + identifier + ")";

		if(debug) System.out.println(sourceEventName);

		JdbcConnection con = null;

		if(m_ConnectionsTable.containsKey(identifier))
		{
			//decrement counter so we can keep track of how many beans are connected to this
			Integer Cont = (Integer) m_ConnectionsCounter.get(identifier);
			int TmpCont  = Cont.intValue();
			TmpCont--;

			con = (JdbcConnection) m_ConnectionsTable.get(identifier);

			m_ConnectionsCounter.remove(identifier);
			m_ConnectionsCounter.put(identifier,new Integer(TmpCont)); //add counter again

			if(debug) System.out.println("put: " + identifier + " cont: " + TmpCont);

			try
			{
				// If the connection is already closed, both entries stay in place with the lowered
				// count.
				if(TmpCont > 0 || con.getSQLConnection().isClosed() ) // Preguntar si ya la cerro
					return;	//return...


				//aqui se cierra la conexi?n...
				con.setConnectionClosed(true);

				if(debug) System.out.println("m_ConnectionsTable.remove(" + identifier + ")");
				if(debug) System.out.println("m_ConnectionsCounter.remove(" + identifier + ")");

				m_ConnectionsTable.remove(identifier);
				m_ConnectionsCounter.remove(identifier);

			}
			catch (Exception e)
			{
				// Exceptions from the close path are printed and not passed on to the caller.
				System.out.println(e.getMessage());
			}
		}
	}

	/**
	 * Returns the identifiers in ascending String order. Each key is inserted before the first
	 * element it does not sort after, so keys "b", "a", "c" produce ["a", "b", "c"].
	 */
	public synchronized String[] getJdbcConnectionsIndentifiers()
	{
		Vector v = null;
		String result[] = {};
		int len = m_ConnectionsTable.size(); // get number of JdbcConnections
		v = new Vector(len); //vector to sort the JdbcConnection identifiers

		for(Enumeration m_Enumerator = m_ConnectionsTable.keys(); m_Enumerator.hasMoreElements(); )
		{
			String tempStr = m_Enumerator.nextElement().toString();
			int j = v.size();
			for(int i = 0,len2 = v.size() ; i < len2; i++)
			{
				if(tempStr.compareTo((String)v.elementAt(i)) > 0)
					continue;
				else
				{
					j = i;
					break;
				}
			}
			v.insertElementAt(tempStr, j);

		}


		result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	public synchronized JdbcConnection getDesignTimeConnection(String identifier) throws SQLException
	{
		String sourceEventName = CLASS_NAME + "getDesignTimeConnection(" + identifier + ")";

		if(debug) System.out.println(sourceEventName);

		JdbcConnection con = null;

		// The override is raised only for this lookup, which still increments the use count, and
		// the bean is connected only when one was found.
		isDesignTimeOverride = true;
		con = getConnectionBean(identifier);
		isDesignTimeOverride = false;
		if(con != null)
			con.connect();

		return con;
	}

	/**
	 * Only valid at design time; at run time this throws instead of returning the manager.
	 */
	synchronized public ConnectionManager getDesignTimeInstance()
	{
//		design time only...

		if(!Beans.isDesignTime())
			throw new RuntimeException("ConnectionManager.getDesignTimeInstance() called at run-time");


		return this;
	}
}//JdbcConnection Manager
