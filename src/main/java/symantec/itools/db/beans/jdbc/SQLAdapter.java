package symantec.itools.db.beans.jdbc;

import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.db.beans.binding.DataSynchronizer;
import symantec.itools.db.beans.binding.DefaultPersistentObjectMemberModel;
import symantec.itools.db.beans.binding.MediatorDS;
import symantec.itools.db.beans.binding.Name;
import symantec.itools.db.beans.binding.SingleRowBDSSupport;
import symantec.itools.db.beans.jdbc.event.SQLAdapterEvent;
import symantec.itools.db.beans.jdbc.event.SQLAdapterEventListener;
import symantec.itools.db.beans.util.LogWindowHelper;

/**
 *  The main functionality provided by a SQLAdapter is to execute a SQL statement.
 *  the SQL statement will reference the connection. 
 */
public class SQLAdapter 
extends SingleRowBDSSupport 
implements Serializable 
{
  public static final String PROP_CONN_MGR_CLASS_NAME = "connectionManagerClassName";
  public static final String PROP_CONN_NAME = "connectionName";
  public static final String PROP_SQL_TEXT = "sqlText";
  public static final String PROP_META_DATA = "metaData";
  public static final String PROP_COLUMNS = "columns";
  public static final String PROP_ALIAS_NAME = "aliasName";
  public static final String PROP_AUTO_START = "autoStart";
  public static final String PROP_DATA_ITEM_SYNC = "dataItemSync";

  protected static JdbcResourceLoader resourceLoader = JdbcResourceLoader.getInstance();
  protected static ResourceBundle	MyResource = resourceLoader.getBundle();
  protected static LogWindowHelper logWindow = LogWindowHelper.getInstance();

  protected String connectionManagerClassName = "";
  protected String connectionName = "";
  protected String sqlText = "";
  /**
   * These transient fields are not serialized. On deserialization the field initializers of a
   * Serializable class do not run, so they come back null rather than empty, which is why readers
   * test for null. The connection, statement and result set are likewise rebuilt lazily from the
   * names.
   */
  protected transient ParameterMetaData [] metaData = new ParameterMetaData[0];
  protected transient DataSynchronizer [] dataItemSync = new DataSynchronizer[0];
  protected transient String [] columns = new String[0];
  protected String aliasName = "";
  protected boolean autoStart = false;

  protected transient ConnectionManager connectionManager;
  protected transient JdbcConnection jdbcConnection;

  protected transient boolean metaDataChecked = false;
  protected transient boolean outParametersRegistered = false;
  protected transient Name bindName;
  protected transient Statement statement;
  protected transient ResultSet currentResultSet;
  protected transient boolean resultSetCached;
  protected java.util.Vector listenersSQLAdapterEvent;
 
  protected java.beans.PropertyChangeSupport changeSupport;
  protected java.beans.VetoableChangeSupport vetoableChangeSupport;

  /**
   * -1 is the value areParamNamesSupported and areColumnNamesSupported return when every name
   * passes.
   */
  public static final int PARAM_NAMES_SUPPORTED = -1;
  public static final int COLUMN_NAMES_SUPPORTED = -1;

/**
 *  Returns the name of the class of the ConnectionManager. A ConnectionManager will retrieve  Connections as requested by connection name
 *@return    The connectionManagerClassName value
 */
  public synchronized String getConnectionManagerClassName() {
    return connectionManagerClassName;
  }

/**
 *  Sets the name of the class of the ConnectionManager. A ConnectionManager will retrieve  Connections as requested by connection name
 *@param  newConnectionManagerClassName The new connectionManagerClassName value
 */
  public synchronized void setConnectionManagerClassName(String newConnectionManagerClassName) {
    if (newConnectionManagerClassName == null) 
      throw new IllegalArgumentException("setConnectionManagerClassName( null )");

    // Order matters: the statement is closed while the connection still exists, the connection is
    // then released to its manager, and both are dropped. The next execute resolves a manager from
    // the new class name.
    closeStatement();

    if (connectionManager != null)
	{
      if (jdbcConnection != null)
        connectionManager.releaseConnection(jdbcConnection.getIdentifier());    
	}

    jdbcConnection = null;
    connectionManager = null;
    connectionManagerClassName = newConnectionManagerClassName;
  }
/**
 *  Returns the name of the connection. In a design environment, when the SQL text will be written, this name will be used to create the connection to perform the queries.
 *@return    The connectionName value
 */
  public synchronized String getConnectionName() {
    return connectionName;
  }
/**
 *  Sets the name of the connection. In a design environment, when the SQL text will be written, this name will be used to create the connection to perform the queries.
 *@param  newConnectionName The new connectionName value
 */
  public synchronized void setConnectionName(String newConnectionName) {
    if (newConnectionName == null) 
      throw new IllegalArgumentException("setConnectionName( null )");

    // The manager is kept and only the connection is released. The next execute asks the same
    // manager for the new name.
    closeStatement();

    if (connectionManager != null)
	{
      if (jdbcConnection != null )
        connectionManager.releaseConnection(jdbcConnection.getIdentifier());    
	}

    jdbcConnection = null;
    connectionName = newConnectionName;
  }
/**
 *  Returns the SQL text. This is a SQL statement that can<br>
 *  have '?' where arguments will have to be binded.<br>
 *  It can return a result set. Once this statement has been<br>
 *  executed and the result set has been returned then the result set can be<br>
 *  retrieved and traversed as a result set.<br>
 *  This can also be a call to a PL/SQL procedure.<br> 
 *@return    The sQLText value
 */
  public synchronized String getSQLText() {
    return sqlText;
  }
/**
 *  Sets the SQL text. This is a SQL statement that can<br>
 *  have '?' where arguments will have to be binded.<br>
 *  It can return a result set. Once this statement has been<br>
 *  executed and the result set has been returned then the result set can be<br>
 *  retrieved and traversed as a result set.<br>
 *  This can also be a call to a PL/SQL procedure.<br> 
 *@param  newSQLText The new sQLText value
 */
  public synchronized void setSQLText(String newSQLText) {
    if (newSQLText == null) 
      throw new IllegalArgumentException("setSQLText( null )");

    // A statement prepared for the old text is dropped, and clearing the flag forces a metadata
    // check on the next execute.
    closeStatement();
    sqlText = newSQLText;
    metaDataChecked = false;
  }
/**
 *  Returns the metadata that define each of the arguments to a<br>
 *  SQLAdapter<BR>
 *@return    The metaData value
 */
  public synchronized ParameterMetaData [] getMetaData() {
    return metaData;
  }
  
/**
 *  Returns a copy of the metadata array
 *@return The copy of the meta data
 */
  public synchronized ParameterMetaData [] getMetaDataCopy() {
      // Each entry is rebuilt with the copy constructor, so edits to the copy do not reach this
      // adapter. The result is null only when metaData is null, which happens after
      // deserialization.
      ParameterMetaData [] copy = null;
      if (metaData != null) {
          copy = new ParameterMetaData [metaData.length];
          for (int i=0; i<metaData.length; i++) {
              copy[i] = new ParameterMetaData(metaData[i]);
          }
          return copy;
      }

      return copy;
  }

/**
 *  Sets the metadata that define each of the arguments to a<br>
 *  SQLAdapter<BR>
 *@param  theNewMetaData The new metaData value
 */
  public synchronized void setMetaData(ParameterMetaData [] theNewMetaData) {
    if (theNewMetaData == null) 
      throw new IllegalArgumentException("setMetaData( null )");

    // The prepared statement may have out parameters registered for the old metadata, so it is
    // closed.
    closeStatement();
    metaData = theNewMetaData;
    metaDataChecked = false;

    //reset the values
    Object [] values = null;
    
    // One default per entry is set, so after this call the values array has the same length as the
    // metadata.
    if (metaData != null) {
        values = new Object[metaData.length];
        for (int i=0; i<metaData.length; i++) {
            values[i] = metaData[i].getDefaultValue();
        }
    }
    
    setValues(values);
    triggerUI();
  }
/**
 *  Returns the metadata that define the n-th argument to a<br>
 *  SQLAdapter<BR>
 *@param  iIndex Description of Parameter
 *@return        The metaData value
 */
  public synchronized ParameterMetaData getMetaData(int iIndex) {
    return metaData[iIndex];
  }

/**
 *  Sets the metadata that define the n-th argument to a<br>
 *  SQLAdapter<BR>
 *@param  iIndex Description of Parameter
 *@param  newParameterMetaData The new metaData value
 */
  public synchronized void setMetaData(int iIndex, ParameterMetaData newParameterMetaData) {
    if (newParameterMetaData == null) 
      throw new IllegalArgumentException("setMetaData( " + iIndex + ", null )" );

    closeStatement();

    // iIndex must lie inside the current array. Otherwise ArrayIndexOutOfBoundsException is
    // thrown, after the statement has already been closed.
    metaData[iIndex] = newParameterMetaData;
    metaDataChecked = false;

    //reset the value
    Object value = null;
    
    if (metaData[iIndex] != null)
        value = metaData[iIndex].getDefaultValue();

    setValues(iIndex, value);

    triggerUI();
  }

/**
 * This property is for the natural synchronization (e.g PersistenObject --> SQLAdapter)
 * The index of the array is the number of the PersistentObjectMember
 *@return The dataItemSync value
 */
public synchronized DataSynchronizer [] getDataItemSync() {
    return dataItemSync;
}

/**
 * This property is for the natural synchronization (e.g PersistenObject --> SQLAdapter)
 * The index of the array is the number of the PersistentObjectMember - this method returns copy of the array
 *@return The dataItemSync value
 */
public synchronized DataSynchronizer [] getDataItemSyncCopy() {
    DataSynchronizer [] copy = null;
    
    if (dataItemSync != null) {
        copy = new DataSynchronizer [dataItemSync.length];
        
        for (int i=0; i < dataItemSync.length; i++) {
            // Every element must be non-null, because both names are read from it.
            String sourceName = new String (dataItemSync[i].getSourceDataItem());
            String targetName = new String (dataItemSync[i].getTargetDataItem());
            copy[i] = new DataSynchronizer (sourceName, targetName);
        }
        
        return copy;
    }

    return copy;    
}

/**
 * This property is for the natural synchronization (e.g PersistenObject --> SQLAdapter)
 * The index of the array is the number of the PersistentObjectMember
 *@param dataItemSyncs The dataItemSync value
 */
public synchronized void setDataItemSync( DataSynchronizer [] dataItemSyncs) {
    if (dataItemSyncs == null ) 
      throw new IllegalArgumentException("setDataItemSync( null )");
    
    // The caller's array is stored itself, not copied. The plain getters also return the internal
    // arrays; the Copy methods exist to hand out independent arrays.
    dataItemSync = dataItemSyncs;
}   

/**
 * This property is for the natural synchronization (e.g PersistenObject --> SQLAdapter)
 * This property is for the n-th PersistentObjectMember
 *@param iIndex, the index of the array == the number of PersistentObjectMember 
 *@return The dataItemSync element at iIndex
 */
public synchronized DataSynchronizer getDataItemSync( int iIndex ) {
    return dataItemSync[iIndex];
}

/**
 * This property is for the natural synchronization (e.g PersistenObject --> SQLAdapter)
 * @param newDataItemSync, new value for the n-th PersistentObjectMember
 */
public synchronized void setDataItemSync( int iIndex, DataSynchronizer newDataItemSync ) {
    if (newDataItemSync == null ) 
      throw new IllegalArgumentException("setDataItemSync( " + iIndex + ", null )");
    
    dataItemSync[iIndex] = newDataItemSync;
}   

/**
 *  The array of column names is to allow to name the columns of the result set<br>
 *  since JDBC has no way of having these names and it will have to be provided<br>
 *@return    The columns value
 */
  public synchronized java.lang.String[] getColumns() {
    return columns;
  }
  
/**
 *  Returns a copy of the columns array
 *@return String [], the copy of the columns 
 */
public synchronized java.lang.String[] getColumnsCopy() {
    String [] copy = null;
    
    if (columns != null) {
        copy = new String [columns.length];
        for (int i=0; i<columns.length; i++) {
            copy[i] = new String(columns[i]);
        }
            
        return copy;
    }
    
    return copy;
}

/**
 *  The array of column names is to allow to name the columns of the result set<br>
 *  since JDBC has no way of having these names and it will have to be provided<br>
 *@param  newColumns The new columns value
 */
  public synchronized void setColumns(java.lang.String[] newColumns) {
    if (newColumns == null ) 
      throw new IllegalArgumentException("setColumns( null )");

    columns = newColumns;
  }
/**
 *  The array of column names is to allow to name the columns of the result set<br>
 *  since JDBC has no way of having these names and it will have to be provided<br>
 *@param  iIndex  Description of Parameter
 *@return         The columns value 
 */
  public synchronized String getColumns(int iIndex) {
    return columns[iIndex];
  }
/**
 *  The array of column names is to allow to name the columns of the result set<br>
 *  since JDBC has no way of having these names and it will have to be provided<br>
 *@param  iIndex  The index of the array, starting from 0
 *@param  newValue The new value
 */
  public synchronized void setColumns(int iIndex, String newValue) {
    if (newValue == null ) 
      throw new IllegalArgumentException("setColumns( " +iIndex+ ", null )");

    columns[iIndex] = newValue;
  }
  
/**
 *  Name of the set of metadata associate to this SQLAdapter and used for binding OutParameters and ResultSet
 *@return    The aliasName value
 */
  public synchronized java.lang.String getAliasName() {
    return aliasName;
  }
/**
 *  Name of the set of metadata associate to this SQLAdapter and used for binding Out/InOut parameters and ResultSet
 *@param  newAliasName The new aliasName value
 *@exception  SQLAdapterException Thrown if the parameters metadata is not consistent or if there is no jdbcConnection
 *@exception  SQLException  Thrown if it can't get connection from driver manager
 */
  public synchronized void setAliasName(java.lang.String newAliasName) throws SQLAdapterException, java.sql.SQLException {
    if (newAliasName == null ) 
      throw new IllegalArgumentException("setAliasName( null )");

    aliasName = newAliasName;
    // At runtime this checks the metadata, binds, and executes when autoStart is set. Exceptions
    // propagate after aliasName has already been assigned. At design time the name is only stored.
    if (!java.beans.Beans.isDesignTime())
    {
      //** Begin OutParameters binding
      prepareAndExecute();
      //** End OutParameters binding    
    }    
  }
/**
 *  Name of the set of metadata associate to this SQLAdapter and used for binding OutParameters and ResultSet
 *@param  newAliasName The new aliasName value
 */
  public synchronized void setAliasNameOnly(java.lang.String newAliasName) {
    if (newAliasName == null ) 
      throw new IllegalArgumentException("setAliasNameOnly( null )");

    // Never checks, binds or executes.
    aliasName = newAliasName;
  }

/**
 * If AutoStart is set to true, the binding on the DataBus is performed and "execute" is invoked automatically.
 * Is set to false by default.
 *@param  autoStart determines if we are going to execute the SQLAdapter
 */
  public synchronized void setAutoStart(boolean autoStart)
  {
      this.autoStart = autoStart;
  }
  
/**
 * If AutoStart is set to true, the binding on the DataBus is performed and "execute" is invoked automatically.
 * Is set to false by default.
 *@return    The autoStart value (true or false)
 */
  public synchronized boolean getAutoStart()
  {
      return this.autoStart;
  }

/**
 *  Returns the connectionManager defined in this SQLAdapter
 *@return    The connectionManager value
 */
  public synchronized ConnectionManager getConnectionManager() {
    return connectionManager;
  }
/**
 *  Sets the connectionManager.
 *  If this SQLAdapter was previously configurated by connectionManagerClassName, then all the configuration info is got lost after setConnectionManager() is invoked
 *@param  theNewConnectionManager The new connectionManager value
 */
  protected synchronized void setConnectionManager(ConnectionManager theNewConnectionManager) {
    closeStatement();

    if (connectionManager != null && jdbcConnection != null)
      connectionManager.releaseConnection(jdbcConnection.getIdentifier());    

    jdbcConnection = null;
    connectionManager = theNewConnectionManager;
  }
/**
 *  Returns the jdbcConnection defined in this SQLAdapter (JdbcConnection bean=> extends Connection)
 *@return    The jdbcConnection value
 */
  public synchronized JdbcConnection getJdbcConnection() {
    return jdbcConnection;
  }
/**
 *  Sets the jdbcConnection.
 *  If this SQLAdapter was previously configurated by connectionManagerClassName, then all the configuration info is got lost after setJdbcConnection() is invoked
 *@param  theNewJdbcConnection The new jdbcConnection value
 */
  protected synchronized void setJdbcConnection(JdbcConnection theNewJdbcConnection) {
    closeStatement();
    if (connectionManager != null && jdbcConnection != null)
      connectionManager.releaseConnection(jdbcConnection.getIdentifier());

    jdbcConnection = null;

    jdbcConnection = theNewJdbcConnection;
  }
/**
 *  Instantiates a new instance of SQLAdapter
 */
  public SQLAdapter() {
  }
/**
 *  Instantiates a new instance of SQLAdapter
 *@param  theNewConnectionManagerClassName The new connectionManagerClassName
 *@param  theNewConnectionName The new connectionName
 */
  public SQLAdapter(String theNewConnectionManagerClassName, String theNewConnectionName) {
    this();
    // Each setter rejects null, so a null name fails construction with IllegalArgumentException.
    setConnectionManagerClassName(theNewConnectionManagerClassName);
    setConnectionName(theNewConnectionName);
  }
/**
 *  Instantiates a new instance of SQLAdapter
 *@param  theNewConnectionManagerClassName The new connectionManagerClassName
 *@param  theNewConnectionName The new connectionName
 *@param  theNewSQLText The new sqlText
 */
  public SQLAdapter(String theNewConnectionManagerClassName, String theNewConnectionName, String theNewSQLText) {
    this(theNewConnectionManagerClassName, theNewConnectionName);
    setSQLText(theNewSQLText);
  }
/**
 *  Instantiates a new instance of SQLAdapter
 *@param  theNewConnectionManagerClassName The new connectionManagerClassName
 *@param  theNewConnectionName The new connectionName
 *@param  theNewSQLText The new sqlText
 *@param  newMetaData The new metaData
 */
  public SQLAdapter(String theNewConnectionManagerClassName, String theNewConnectionName, String theNewSQLText, ParameterMetaData[] newMetaData) {
    this(theNewConnectionManagerClassName, theNewConnectionName, theNewSQLText);
    setMetaData(newMetaData);
  }
/**
 *  Instantiates a new instance of SQLAdapter
 *@param  theNewConnectionManagerClassName The new connectionManagerClassName
 *@param  theNewConnectionName The new connectionName
 *@param  theNewSQLText The new sqlText
 *@param  newMetaData The new metaData
 *@param  newColumns The new columns
 */
  public SQLAdapter(String theNewConnectionManagerClassName, String theNewConnectionName, String theNewSQLText, ParameterMetaData[] newMetaData, String[] newColumns) {
    this(theNewConnectionManagerClassName, theNewConnectionName, theNewSQLText, newMetaData);
    setColumns(newColumns);
  }
/**
 *  Executes this SQLAdapter.<BR>
 *  First the statement is prepared if necessary and then<br>
 *  it will be executed. It sets also the output parameters.
 *@exception  SQLException Thrown if it can't execute the statement
 */
  public synchronized void execute() throws SQLException {
	boolean bIsResultSet=false;
    // The before event always fires, with the result flag still false. The after event at the end
    // fires only if no SQLException escapes, so a listener can see a before without a matching
    // after.
    fireBeforeExecute(new SQLAdapterEvent(this, SQLAdapterEvent.SQL_EXECUTING,bIsResultSet));

    try
    {
		// Only the previous result set is closed here. The statement is kept and reused until a
		// setter or close calls closeStatement.
		closeCurrentResultSet();
		// A connection is obtained from the manager only when none is set; a closed one is
		// reconnected rather than replaced.
		if (jdbcConnection == null)
		  setJdbcConnection(createJdbcConnection());

		if (jdbcConnection != null && jdbcConnection.isConnectionClosed()) {
  		  jdbcConnection.connect();
		}

		// Metadata is validated before anything is prepared, so a mismatch between the '?' count
		// and the metadata fails without preparing anything on the connection.
		checkMetaData();

		createStatement();

		// Out parameters are registered once per statement, guarded by outParametersRegistered. In
		// parameters are rebound on every execution from the current values.
		registerOutParameters();
		setInParameters();

		// The substituted text is for the log only. The driver still receives sqlText with its
		// placeholders.
		logWindow.displayMsgToLog("SQL",createDisplaySQL());
		
		// createStatement prepares through prepareCall, so a statement built there takes this
		// branch. The text overload only runs for a statement that is not a PreparedStatement.
		if (statement instanceof java.sql.PreparedStatement)
		{
			bIsResultSet = ((java.sql.PreparedStatement)statement).execute();
		}
		else
		{
			bIsResultSet = statement.execute(sqlText);
		}
		// The first result set is kept and marked cached, so getResultSet returns it without
		// asking the statement again.
		if (bIsResultSet)
		{
			this.currentResultSet = statement.getResultSet();
			resultSetCached = true;
		}

		//Set Out Parameters (in-out, out and return types carry output values)
		if (metaData != null && metaData.length > 0) 
		{
		  int numberOfParams = metaData.length;
		  for (int i=0; i < numberOfParams; i++) 
		  {
			  ParameterMetaData pmd = metaData[i];
			  int pmdtype = pmd.getType();
			  // Out values are stored at metadata array position i, the column of row 0 that
			  // setInParameters reads the input of that entry from.
			  if (pmdtype == DatabaseMetaData.procedureColumnInOut || pmdtype == DatabaseMetaData.procedureColumnOut || pmdtype == DatabaseMetaData.procedureColumnReturn)
			  {
				  Object r = getOutParameter(pmd.getIndex(), pmd.getDataType(), pmd.getScale());
				  setValues(i, r);
			  }
		  }
		  // triggerUI runs only when there is metadata. A statement with no parameters does not
		  // refresh bound components.
		  triggerUI();
		}
    }
    catch (SQLException ex)
    {
      // Logged and rethrown unchanged, and no after event is fired.
      logWindow.displayMsgToLog( ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
    fireAfterExecute(new SQLAdapterEvent(this, SQLAdapterEvent.SQL_EXECUTED,bIsResultSet));
  }
/**
 *  Returns the current ResultSet if there is one<br>
 *  If the result of the execution of a java.sql.Statement is the update count or if there are no more results in the statement, method will return null.<br>
 *  The other methods only need to be called when true is returned: <br>
 *    getResultSet: to get the current result, which may be null <br>
 *    getUpdateCount: to check if there is an update count <br>
 *    getMoreResults: to move to any other results <br>
 *@return                 The resultSet value
 *@exception  SQLException  Thrown if it can't get the ResultSet
 */
  public synchronized ResultSet getResultSet() throws SQLException {
    try
    {
	// statement must be non-null, so execute must have run since the last closeStatement. After
	// getMoreResults the flag is false and the result set is fetched from the statement.
	if (!resultSetCached)
	{
		currentResultSet = statement.getResultSet();
	}
      return currentResultSet;
    }
    catch (SQLException ex)
    {
      logWindow.displayMsgToLog( ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
  }
/**
 *  Returns the current result as an update count;if the result is a ResultSet object or if there are no more results, -1 is returned
 *  If the result of the execution of a java.sql.Statement is the update count or if there are no more results in the statement, method will return -1.<br>
 *  The other methods only need to be called when true is returned: <br>
 *    getResultSet: to get the current result, which may be null <br>
 *    getUpdateCount: to check if there is an update count <br>
 *    getMoreResults: to move to any other results <br>
 *@return                 The updateCount value
 *@exception  SQLException  Thrown if it can't get the update count
 */
  public synchronized int getUpdateCount() throws SQLException {
    try
    {
      return statement.getUpdateCount();
    }
    catch (SQLException ex)
    {
      logWindow.displayMsgToLog( ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
  }

/**
 *  Moves to this statement's next result
 *  If the result of the execution of a java.sql.Statement is the update count or if there are no more results in the statement, method will return false.<br>
 *  The other methods only need to be called when true is returned: <br>
 *    getResultSet: to get the current result, which may be null <br>
 *    getUpdateCount: to check if there is an update count <br>
 *    getMoreResults: to move to any other results <br>
 *@return                 method returns true if the next result is a ResultSet object; false if it is an update count or there are no more results
 *@exception  SQLException  Thrown if it can't get the ResultSet
 */
  public synchronized boolean getMoreResults() throws SQLException {
    try
    {
	// Clearing the flag makes the next getResultSet ask the statement. Under JDBC, getMoreResults
	// also closes the current ResultSet obtained from this statement.
	resultSetCached = false;
      return statement.getMoreResults();
    }
    catch (SQLException ex)
    {
      logWindow.displayMsgToLog( ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
  }

/**
 *  Closes the resources opened by this SQLAdapter
 */
  public synchronized void close() {
    // A second call finds nulls and does nothing. The names are kept, so a later execute
    // reacquires both the manager and the connection.
    closeStatement();
    if (connectionManager != null && jdbcConnection != null)
      connectionManager.releaseConnection(jdbcConnection.getIdentifier());    
    jdbcConnection = null;
    connectionManager = null;
  }
/**
 *  Releases the resources of this SQLAdapter when it is garbage collected
 *@exception  Throwable  Thrown by close
 */
  protected void finalize() throws Throwable
  {
    close();
  }
/**
 *  Returns the number of parameters in the SQL text<br>
 *  Basically it will return the number of questionmarks in the<br>
 *  SQL text.<br>
 *@return    The questionmarksCount value
 */
  public synchronized int getQuestionmarksCount() {
    int questionMarks = 0;
    // Every '?' character counts, including one inside a quoted literal. Example: "SELECT * FROM t
    // WHERE a=? AND b=?" gives 2.
    if (sqlText == null || sqlText.length() <= 0)
      return questionMarks;
    int len = sqlText.length();
    for (int i=0; i<len; i++) {
	    if (sqlText.charAt(i) == '?') {
		    questionMarks++;
	    }
    }
    return questionMarks;
  }
  
/**
 * This method constructs the SQL statement (that has been entered by the developer)
 * with the values bound to each IN/IN_OUT parameter in place of the '?'
 */
 protected synchronized String createDisplaySQL() {
	// Example: "UPDATE t SET a=? WHERE b=?" with type 1 entries for index 1 (value 5) and index 2
	// (value null) gives "UPDATE t SET a=5 WHERE b=<null>".
	int paramIndex = 0;
	int occurence = 0;

	StringBuffer displaySQL = new StringBuffer();
	try
	{
		if (sqlText == null || sqlText.length() <= 0) return displaySQL.toString();
        int len = sqlText.length();
   	    for (int i=0; i<len; i++) 
		{
 		    char currentChar = sqlText.charAt(i);
	        if (currentChar == '?') 
		    {
				// The n-th '?' (counting from 1) maps to the metadata entry whose getIndex()
				// equals n. If several match, the last one wins; if none match, entry 0 is used.
				paramIndex++;
				occurence = 0;
				for (int k=0; k < metaData.length; k++) 
				{
					if ( paramIndex == metaData[k].getIndex ())
					{
						occurence  = k;
					}
				}
				// Only in and in-out types are substituted, each by toString with no quoting. Other
				// types keep the '?'.
				if ((metaData[occurence].getType() == DatabaseMetaData.procedureColumnIn) 
					|| (metaData[occurence].getType() == DatabaseMetaData.procedureColumnInOut))
				{
					Object value = getValues(occurence);
					if (value == null)
						displaySQL.append("<null>");
					else
						displaySQL.append(value.toString());
				}
				else
				{
						displaySQL.append(currentChar);
				}
		    } 
			else
			 {
   				displaySQL.append(currentChar);
			 }
        }
	}
	catch (Exception ex){;}//end of try
	// Any exception, for example from a null or short metaData, is swallowed and the text built so
	// far is returned. Logging therefore never makes execute fail.
	return displaySQL.toString();
 }

/**
 *  Close this SQLAdapter statement and its current ResultSet.<br>
 */
  public synchronized void closeStatement() {
    // The result set is closed before its statement.
    closeCurrentResultSet();
    if (statement != null) {
        // When a connection bean exists, it closes the statement; otherwise the statement is
        // closed directly. Close errors go to standard error and are never thrown.
        if (jdbcConnection != null) {
            jdbcConnection.closeStatement(statement);
        }
        else {
            try {
                statement.close();
            }
            catch (SQLException ex) {
                System.err.println(ex);
            }
        }
    }
    statement = null;
    // Reset so that the next statement registers its out parameters again.
    outParametersRegistered = false;
  }
/**
 *  Close this SQLAdapter current ResultSet if it is open
 */
  public synchronized void closeCurrentResultSet() {
    if (currentResultSet != null) {
	try {
	    currentResultSet.close();
	} catch (SQLException ex) {
	    System.err.println(ex);
	}
    }
    currentResultSet = null;
	// Reset so that getResultSet goes back to the statement.
	resultSetCached = false;
  }
/**
 *  Registers the out parameters on the statement, if there aren't.<br>
 *  This method can be invoked only after the statement has been created.<br>
 *@exception  SQLException  Thrown if it can't register the parameters
 */
  protected synchronized void registerOutParameters() throws SQLException {
    // Empty metadata also sets the flag, so repeated executions skip this loop.
    if (outParametersRegistered) return;
    if (metaData == null || metaData.length == 0) {
        outParametersRegistered = true;
        return;
    }
    
    for (int i=0; i < metaData.length; i++) {
	    ParameterMetaData pmd = metaData[i];
	    int pmdtype = pmd.getType();
	    if (pmdtype == DatabaseMetaData.procedureColumnInOut || pmdtype == DatabaseMetaData.procedureColumnOut || pmdtype == DatabaseMetaData.procedureColumnReturn)
	    {
		    // Out parameters need a CallableStatement, which createStatement provides through
		    // prepareCall.
		    CallableStatement csmt = (CallableStatement)statement;
		    int dataType = pmd.getDataType();
		    switch (dataType) {
		    // NUMERIC and DECIMAL are registered with the metadata scale, matching
		    // getBigDecimal(index, scale) when they are read back.
		    case java.sql.Types.NUMERIC:
		    case java.sql.Types.DECIMAL:
			csmt.registerOutParameter(pmd.getIndex(), dataType, pmd.getScale());
			break;
		    default:
			csmt.registerOutParameter(pmd.getIndex(), dataType);
			break;
		    }
	    }
    }
    outParametersRegistered = true;
  }
/**
 *  Sets the input parameters on the statement.<br>
 *  This method can be invoked only after the statement has been created.<br>
 *@exception  SQLException  Thrown if it can't set the input parameters
 */
  protected synchronized void setInParameters() throws SQLException {
    // Null metadata means there is nothing to bind. Empty metadata simply skips the loop.
    if (metaData == null) return;
    int numberOfParams = metaData.length;
    for (int i=0; i < numberOfParams; i++) {
	    ParameterMetaData pmd = metaData[i];
	    int pmdtype = pmd.getType();
	    if (pmdtype == DatabaseMetaData.procedureColumnIn || pmdtype == DatabaseMetaData.procedureColumnInOut) {
		// this solution has a weakness, the parameters will be taken
		// from the first row
	     int index = pmd.getIndex();
	     // Only row 0 is used; the value is read from column i, where setMetaData put the default
	     // of metadata entry i and execute puts its out value.
	     Object value = getValue(0, i); 

             setInParameter(index, pmd.getDataType(), value, pmd.getScale());
	    }
    }
  }
/**
 *  Sets the value in a parameter on the statement.<br>
 *@param  iIndex  Description of Parameter
 *@param  iType   Description of Parameter
 *@param  oObj    Description of Parameter
 *@param  iScale  Description of Parameter
 *@exception  SQLException  Thrown if it can't register the parameters
 */
  protected synchronized void setInParameter(int iIndex, int iType, Object oObj, int iScale) throws SQLException {
    PreparedStatementHelper.setInParameter((java.sql.PreparedStatement)statement, iIndex, iType, oObj, iScale);
  }

/**
 *  Gets the value in a parameter on the statement.<br>
 *@param  iIndex  Description of Parameter
 *@param  iType   Description of Parameter
 *@param  iScale  Description of Parameter
 *@return Corresponding OUT parameter (note Java objects should be used for primitive types ie: java.lang.Integer instead of int
 *@exception  SQLException  Thrown if it can't register the parameters
 */
 protected synchronized Object getOutParameter(int iIndex, int iType, int iScale) throws SQLException {
	return getOutParameter((java.sql.CallableStatement)statement, iIndex, iType, iScale);
 }


/**
 *  Creates the binding name on the DataBus and set the binding on the DataBus<br>
 */
  protected void registerOnDataBus() {
    // With no metadata there is no bind name, so no mediator is set, nothing is bound and the UI
    // is not refreshed.
    bindName = createBindName();
    if (bindName != null) {
      setMediatorDS(new MediatorDS());
      setDataBinding(bindName);
      triggerUI();
    }
  }
/**
 *  Creates the binding name.<br>
 *  This is the name used to bind when setDataBinding is invoked.<br>
 *@return    Name to be used during binding
 */
  public Name createBindName() {
    Name bindName = null;
    // Example: alias "emp" with metadata names A and B gives Name("emp", "A,B").
    String bindParamsList = getParamNamesList();
    if (bindParamsList != null && bindParamsList.length() > 0) {
      bindName = new Name(aliasName, bindParamsList);
    }
    return bindName; 
  }
/**
 *  Returns the comma separated param names list to be used in the bind name
 *@return    The paramNamesList value
 */
  protected String getParamNamesList() {
    if (metaData != null && metaData.length > 0) {
      int numberOfParams = metaData.length;
      StringBuffer paramsNamesList = new StringBuffer();
      // Names are joined in array order and include every entry, result set columns too. With no
      // metadata this returns null rather than an empty string, and createBindName treats that as
      // no binding.
      for (int i=0; i<numberOfParams-1; i++) {
	paramsNamesList.append(metaData[i].getName());
	paramsNamesList.append(",");
      }
      paramsNamesList.append(metaData[numberOfParams-1].getName());
      return paramsNamesList.toString();
    }
    return null;
  }
/**
 *  Allocates the statement in the provided connection.<br>
 *@exception  SQLAdapterException Thrown if it can't createStatement
 *@exception  SQLException Thrown if it can't createStatement on the connection
 */
  protected synchronized void createStatement() throws SQLAdapterException, SQLException {
    // An existing statement is reused. Anything that changes the SQL, metadata or connection goes
    // through closeStatement first.
    if (statement != null)
      return;

    if (jdbcConnection == null)
      throw new SQLAdapterException(MyResource.getString("There is no JdbcConnection"),SQLAdapterException.CODE_NO_JDBC_CONNECTION);

    if (sqlText == null || sqlText.length() == 0)
      throw new SQLAdapterException(MyResource.getString("There is no SQL text"),SQLAdapterException.CODE_NO_SQL_TEXT);

    if (jdbcConnection.isConnectionClosed())
    {
      jdbcConnection.connect();
    }
    // prepareCall is used for every kind of SQL so that out parameters can be registered on the
    // same statement.
    statement = jdbcConnection.prepareCall(sqlText);
    outParametersRegistered = false;
  }
/**
 *  Checks the consistency of the metadata.<br>
 *  The aspects to check in the meta data are:<br>
 *  it has to have the same number of parameters as the number<br>
 *  of '?' in the SQL text.<br>
 *  The types and scale has to be a type that can hold the data<br>
 *  that might come to it from the database as out parameters, return<br>
 *  value of result set can have different types for each column.<br>
 *@exception  SQLAdapterException Thrown if there is a check that it doesn't go
 */
  protected synchronized void checkMetaData() throws SQLAdapterException {
    // Skipped at design time and after a passing check. metaDataChecked is cleared only by
    // setSQLText and the setMetaData overloads, so setColumns does not force a recheck.
    if (java.beans.Beans.isDesignTime()) return;
    if (metaDataChecked) return;

    try
    {
	    int questionmarksCount = getQuestionmarksCount();
	    if (questionmarksCount != 0) {
		    // Every metadata entry counts against the '?' total, whatever its type.
		    if (questionmarksCount != metaData.length)
			    throw new SQLAdapterException(MyResource.getString("The number of '?' in the SQL text does not match the number of parameters in the meta data"),SQLAdapterException.CODE_INVALID_PARAMETERS_NUMBER);

		    boolean [] referenced = new boolean[metaData.length];

            for (int i=0; i < metaData.length; i++) {
			    // Indices must lie in 1..n. With n entries and n slots, every slot being
			    // referenced means the indices are exactly 1..n. Example: n = 3 with indices
			    // {1,1,3} leaves the slot for index 2 unreferenced, and the message names 2.
			    if (metaData[i].getIndex() > metaData.length || metaData[i].getIndex() < 1)
				    throw new SQLAdapterException(MyResource.getString("There is a parameter with an index greater than the total number of parameters"),SQLAdapterException.CODE_INVALID_PARAMETER_INDEX);
			    referenced[metaData[i].getIndex()-1] = true;
			    metaData[i].checkType();
            }
            for (int i=0; i < metaData.length; i++) {
			    if (!referenced[i])
				    throw new SQLAdapterException(MyResource.getString("There is no metadata for the parameter with index: ")+ Integer.toString(i+1),SQLAdapterException.CODE_MISSING_PARAMETER);
            }
            
		    //check for duplicated parameter's indices
		    if (metaData.length > 1 ) {
                for (int i = 0; i < metaData.length-1; i++) { 
                    DefaultPersistentObjectMemberModel outer = metaData[i];
				    for (int j = i+1; j < metaData.length; j++) {
                        DefaultPersistentObjectMemberModel inner = metaData[j];
					    if (outer.getIndex() ==  inner.getIndex()) {
                            throw new SQLAdapterException(MyResource.getString("Duplicated parameter's indeces"), SQLAdapterException.CODE_PARAMETER_INDEX_DUPLICATION);
					    }
				    }
			    }
		    }
		
		    //check that the parameter names are Java identifiers
		    int indexOfNotSupportedParam = areParamNamesSupported(metaData);
		    if (indexOfNotSupportedParam != PARAM_NAMES_SUPPORTED) {
			    throw new SQLAdapterException(MyResource.getString("The name of a parameter is not supported (not a Java identifier). The parameter index is: ")+ metaData[indexOfNotSupportedParam].getIndex() ,	SQLAdapterException.PARAMETER_NAME_NOT_SUPPORTED);
		    }
		    //check for colisions of the parameter names
		    if (areParamNamesUnique(metaData) == false) {
			    throw new SQLAdapterException(MyResource.getString("The parameter names must be unique."), SQLAdapterException.CODE_NOT_UNIQUE_PARAMETER_NAMES);
		    }
		    //check the column names - just do not support illegal column names
		    indexOfNotSupportedParam = areColumnNamesSupported(columns);
		    if (indexOfNotSupportedParam != COLUMN_NAMES_SUPPORTED) {
			    throw new SQLAdapterException(MyResource.getString("The name of a ResultSet column is not supported (not a Java identifier). The column index is: ")+ indexOfNotSupportedParam,					  SQLAdapterException.COLUMN_NAME_NOT_SUPPORTED);
            }

		    //check for colisions of the column names
		    if (areColumnNamesUnique(columns) == false) {
			    throw new SQLAdapterException(MyResource.getString("The ResultSet column names must be unique."), SQLAdapterException.CODE_NOT_UNIQUE_COLUMN_NAMES);
			    
		    }
		    
	    }
	    else
	    {
		    // With no '?' in the text, any metadata is an error, while null or empty metadata
		    // passes.
		    if (metaData != null && metaData.length != 0)
			    throw new SQLAdapterException(MyResource.getString("The number of '?' in the SQL text does not match the number of parameters in the meta data"),SQLAdapterException.CODE_INVALID_PARAMETERS_NUMBER);

		    //check that the column names are Java identifiers
		    int indexOfNotSupportedParam = areColumnNamesSupported(columns);
		    if (indexOfNotSupportedParam != COLUMN_NAMES_SUPPORTED) {
			    throw new SQLAdapterException(MyResource.getString("The name of a ResultSet column is not supported (not a Java identifier). The column index is: ")+ indexOfNotSupportedParam,					  SQLAdapterException.COLUMN_NAME_NOT_SUPPORTED);
            }
		    //check for colisions of the column names
		    if (areColumnNamesUnique(columns) == false) {
			    throw new SQLAdapterException(MyResource.getString("The ResultSet column names must be unique."), SQLAdapterException.CODE_NOT_UNIQUE_COLUMN_NAMES);
		    }
	    }
    }
    catch (SQLAdapterException ex)
    {
      logWindow.displayMsgToLog( ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
    // Reached only when every check passed. After a failure the flag stays false and the check
    // repeats on the next call.
    metaDataChecked = true;
  }
/**
 *  Creates a JdbcConnection from the ConnectionManager<br>
 *@return    The jdbcConnection value
 *@exception  SQLException  Thrown if it can't get connection from driver manager
 */
  protected JdbcConnection createJdbcConnection() throws SQLException {
    // The manager is created lazily from the class name. This runs only while jdbcConnection is
    // null, so setConnectionManager has nothing to release.
    if (connectionManager == null) 
      setConnectionManager(ConnectionManager.getManager(connectionManagerClassName));

    return connectionManager.getConnectionBean(connectionName);
  }
/** 
 *  Checks the metadata, performs the binding to the DataBus and<br>
 *  executes the statement when autoStart is set.<br>
 *  It is used in the setAliasName method.<br>
 *@exception  SQLException Thrown if there is any problem during the preparation or the execution
 *@exception  SQLAdapterException Thrown if there is an inconsistency in the connection or statement
 */
  protected void prepareAndExecute() throws SQLAdapterException, SQLException {
      checkMetaData();
      registerOnDataBus();
      triggerUI();
    
      if (autoStart)
      {
          execute();
      }
  }

/**
 *  Add SQLAdapterEventListener for this SQLAdapter
 *@param  l  SQLAdapterEventListener to be added
 */
 public synchronized void addSQLAdapterEventListener(SQLAdapterEventListener l)  {
    if (listenersSQLAdapterEvent == null) listenersSQLAdapterEvent= new java.util.Vector();
    listenersSQLAdapterEvent.addElement(l);
  }

/**
 *  Remove SQLAdapterEventListener for this SQLAdapter
 *@param  l  SQLAdapterEventListener to be removed
 */
 public synchronized void removeSQLAdapterEventListener(SQLAdapterEventListener l)  { 
    if (listenersSQLAdapterEvent == null) return; 
    listenersSQLAdapterEvent.removeElement(l); 
  }
  
/**
 *  Fires After Executing SQLAdapter
 */  
  public void fireAfterExecute(SQLAdapterEvent evt) 
  {
    java.util.Vector targets;
    // A snapshot is taken under the lock, so a listener can add or remove listeners during
    // dispatch without affecting this round. When called from execute, the adapter's lock is still
    // held during dispatch.
    synchronized(this) {
      if (listenersSQLAdapterEvent == null) return;
      targets = (java.util.Vector)listenersSQLAdapterEvent.clone();
    }
    
    for (int i = 0; i < targets.size(); i++) 
    {
      SQLAdapterEventListener l = (SQLAdapterEventListener)targets.elementAt(i);           
      l.afterExecute(evt);
    }
  }
  
/**
 *  Fires Before Executing SQLAdapter
 */
  public void fireBeforeExecute(SQLAdapterEvent evt) 
  {
    java.util.Vector targets;
    synchronized(this) {
      if (listenersSQLAdapterEvent == null) return;
      targets = (java.util.Vector)listenersSQLAdapterEvent.clone();
    }
    
    for (int i = 0; i < targets.size(); i++) 
    {
      SQLAdapterEventListener l = (SQLAdapterEventListener)targets.elementAt(i);           
      l.beforeExecute(evt);
    }
  }
  
   protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
   {
      // Does nothing until a listener has been added.
      if (changeSupport == null) return;
    
   		changeSupport.firePropertyChange(propertyName,oldValue, newValue);
   }	
  
/**
 *  Add PropertyChangeListener for this SQLAdapter
 *@param  l  PropertyChangeListener to be added
 */
 public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l) 
 { 
	if (changeSupport == null) changeSupport = new PropertyChangeSupport(this);
    changeSupport.addPropertyChangeListener(l); 
 }

/**
 *  Remove PropertyChangeListener for this SQLAdapter
 *@param  l  PropertyChangeListener to be removed
 */
 public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l) 
 { 
	if (changeSupport == null) return; 
    changeSupport.removePropertyChangeListener(l);
 }

   protected void fireVetoableChange(String propertyName, Object oldValue, Object newValue) throws PropertyVetoException
   {
      if (vetoableChangeSupport == null) return;
    
   		vetoableChangeSupport.fireVetoableChange(propertyName,oldValue, newValue);
	}
	
/**
 *  Add VetoableChangeListener for this SQLAdapter
 *@param  l  VetoableChangeListener to be added
 */
 public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener l) 
 { 
	if (vetoableChangeSupport == null) vetoableChangeSupport = new VetoableChangeSupport(this);
    vetoableChangeSupport.addVetoableChangeListener(l); 
 }

/**
 *  Remove VetoableChangeListener for this SQLAdapter
 *@param  l  VetoableChangeListener to be removed
 */
 public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener l) 
 { 
	if (vetoableChangeSupport == null) return; 
    vetoableChangeSupport.removeVetoableChangeListener(l);
 }

// utility methods
/**
 *  Returns the parameter meta data (all but the result set columns, type 3).<br>
 *@param  params  Description of Parameter
 *@return         Description of the Returned Value
 */
  public static ParameterMetaData [] getParamsMetaData (ParameterMetaData []  params) {
    // Always returns a non-null array and keeps the input order. The two filters below work the
    // same way.
    ParameterMetaData [] paramsMetaData = new ParameterMetaData[0];
    if (params != null && params.length > 0) {
      Vector initializer = new Vector();
      for (int i=0; i<params.length; i++) {
	      if (params[i].getType() != DatabaseMetaData.procedureColumnResult) 
		      initializer.addElement(params[i]);
      }
      paramsMetaData = new ParameterMetaData[initializer.size()];
      if (paramsMetaData.length > 0) {
      initializer.copyInto(paramsMetaData);
      }
    }
    return paramsMetaData;
  }

/**
 *  Returns only the IN/IN_OUT parameter meta data.<br>
 *@param  params  Description of Parameter
 *@return         Description of the Returned Value
 */
  public static ParameterMetaData [] getInParamsMetaData (ParameterMetaData []  params) {
    ParameterMetaData [] inParamsMetaData = new ParameterMetaData[0];
    if (params != null && params.length > 0) {
      Vector initializer = new Vector();
      for (int i=0; i<params.length; i++) {
        int paramtype = params[i].getType();
        if ( paramtype == DatabaseMetaData.procedureColumnIn || paramtype == DatabaseMetaData.procedureColumnInOut ) 
		      initializer.addElement(params[i]);
      }
      inParamsMetaData = new ParameterMetaData[initializer.size()];
      if (inParamsMetaData.length > 0) {
      initializer.copyInto(inParamsMetaData);
      }
    }
    return inParamsMetaData;
  }

/**
 *  Returns the result set columns parameter meta data.<br>
 *  Only the return columns type is valid in these parameters.<br>
 *@param  params  Description of Parameter
 *@return         Description of the Returned Value
 */
  public static ParameterMetaData [] getRSColumnsMetaData (ParameterMetaData []  params) {
    ParameterMetaData [] paramsMetaData = new ParameterMetaData[0];
    if (params != null && params.length > 0) {
      Vector initializer = new Vector();
      for (int i=0; i<params.length; i++) {
	      if (params[i].getType() == DatabaseMetaData.procedureColumnResult) 
		      initializer.addElement(params[i]);
      }
      paramsMetaData = new ParameterMetaData[initializer.size()];
      if (paramsMetaData.length > 0) {
      initializer.copyInto(paramsMetaData);
      }
    }
    return paramsMetaData;
  }
/**
 *  Creates the columns parameter meta data array, based on the names of the columns<br>
 *@param  columns  Description of Parameter
 *@return          Description of the Returned Value
 */

  public static ParameterMetaData [] createRSColumnsMetaData(String [] columns) {
      if (columns == null) return new ParameterMetaData[0];
      ParameterMetaData [] metadata = new ParameterMetaData[columns.length];
      for (int i=0; i< columns.length; i++) {
	      // Example: {"ID","NAME"} gives ID with index 1 and NAME with index 2, both type 3,
	      // Types.OTHER, scale 0 and no default value.
	      metadata[i] = new ParameterMetaData(columns[i], i+1, 3, java.sql.Types.OTHER, 0, null);
      }
      return metadata;
  }

/**
 *  Gets the value in a parameter on the statement.<br>
 *@param  csmt      Description of Parameter
 *@param  iIndex    Description of Parameter
 *@param  iType     Description of Parameter
 *@param  iScale    Description of Parameter
 *@return           
 *@exception  SQLException  Thrown if it can't register the parameters
 */
  public static Object getOutParameter(CallableStatement csmt, int iIndex, int iType, int iScale) throws SQLException {
    Object oValue = null;
    // Locks the statement so that, on a shared statement, each getter and its following wasNull
    // are not interleaved with another reader.
    synchronized(csmt) {
      switch (iType) {
      case java.sql.Types.CHAR:
      case java.sql.Types.VARCHAR:
      case java.sql.Types.LONGVARCHAR:
          /* Reading a NULL string does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          String strValue = csmt.getString(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = strValue;
          
          break;
      case java.sql.Types.BINARY:
      case java.sql.Types.VARBINARY:
      case java.sql.Types.LONGVARBINARY:
          /* Reading a NULL BLOB does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          byte [] bytesValue = csmt.getBytes(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = bytesValue;
          
          break;
      // Returns null without reading the parameter.
      case java.sql.Types.NULL:
	      oValue = null;
	      break;
      case java.sql.Types.DECIMAL:
      case java.sql.Types.NUMERIC:
          /* Reading a NULL NUMERIC does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          BigDecimal bdValue = csmt.getBigDecimal(iIndex,iScale);
          if (csmt.wasNull()) oValue = null; 
          else oValue = bdValue;
	  break;
      case java.sql.Types.TINYINT:
          /* Reading a NULL TINYINT does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          byte byteValue = csmt.getByte(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = new Byte(byteValue);
                      
	      break;
      case java.sql.Types.SMALLINT:
          /* Reading a NULL SMALLINT does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          short shortValue = csmt.getShort(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = new Short(shortValue);

	      break;
      case java.sql.Types.INTEGER:
          /* Reading a NULL INTEGER does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          int intValue = csmt.getInt(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = new Integer(intValue);

          break;
      case java.sql.Types.BIGINT:
          /* Reading a NULL BIGINT does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          long longValue = csmt.getLong(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = new Long(longValue);

          break;
      case java.sql.Types.REAL:
      case java.sql.Types.FLOAT:
          /* Reading a NULL REAL does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          float fValue = csmt.getFloat(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = new Float(fValue);                 
          
	      break;
      case java.sql.Types.DOUBLE:
          /* Reading a NULL DOUBLE does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          double dValue = csmt.getDouble(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = new Double(dValue);

	      break;
      case java.sql.Types.BIT:
	      /* Reading a NULL BOOLEAN does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          boolean boolValue = csmt.getBoolean(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = new Boolean(boolValue);
          
	      break;
      case java.sql.Types.DATE:
          /* Reading a NULL SQL DATE does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          Date dateValue = csmt.getDate(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = dateValue;
          
	      break;
      case java.sql.Types.TIME:
          /* Reading a NULL SQL TIME does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          java.sql.Time timeValue = csmt.getTime(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = timeValue;
          
	      break;
      case java.sql.Types.TIMESTAMP:
           /* Reading a NULL SQL TIMESTAMP does NOT return a null
         * The following method will return null if the last
         * read value was NULL
         */
          java.sql.Timestamp tsValue = csmt.getTimestamp(iIndex);
          if (csmt.wasNull()) oValue = null; 
          else oValue = tsValue;
          
	      break;
      default:
	      // For unlisted types the driver picks the object type; wasNull is still honoured.
	      oValue = csmt.getObject(iIndex);
	      if (csmt.wasNull()) {
          oValue = null;
        }
	      break;
      }
    }
    return oValue;
  }

  
/**
 *  Checks that all the names of the parameters are unique.<br>
 *  An unnamed (null or empty) parameter makes the check fail.<br>
 *@param  params  Array of parameter metadata
 *@return         false if it aren't all unique
 */
  public static boolean areParamNamesUnique(ParameterMetaData [] params) {
    boolean paramNamesUnique = true;
    if (params == null || params.length == 0) 
      return paramNamesUnique;

    // A single null or empty name fails the whole check. The pairwise comparison is case-sensitive
    // and quadratic in the number of names.
    for ( int i=0; i < params.length; i++)
	{
    	    if ( params[i].getName() == null || params[i].getName().length() == 0)
	       paramNamesUnique = false;
	} 

    if (!paramNamesUnique) 
        return paramNamesUnique;
	
	for ( int i=0; i < params.length-1; i++)
	{
		for ( int j = i+1; j < params.length; j++ )
		{
			if ( params[i].getName().equals(params[j].getName()) )
			   return false;
		}
	} 
	
    return paramNamesUnique;
  }

/** 
 *  Checks whether names of parameters doesn't containing
 *  characters that aren't Java identifiers.
 *@param  params  Array of ParameterMetaData to check
 *@return         integer, the index of first not supported name
 *                or -1 if there are only valid Java identifiers
 */
  public static int areParamNamesSupported(ParameterMetaData [] params) {
    if ((params != null) && (params.length != 0)) {
      for (int i = 0; i < params.length; i++) {
        String name = params[i].getName();
        if (!isJavaIdentifier(name)) return i;
      }     
    } 
    return PARAM_NAMES_SUPPORTED;
  }

/**
 *  Replaces not allowed characters belonging to
 *  the names of parameters by '_'.
 *@param  params  Array of parameters of in which collision exists
 */  
  public static void setSupportedParamNames(ParameterMetaData []  params) {
    if (params != null)
    for (int i = 0; i < params.length; i++) {
      String name = params[i].getName();
      name = createJavaIdentifier(name);
      params[i].setName(name);
    }   
  }
  
/** 
 *  Checks that all columns names are unique and not empty.
 *@param  columns  Array of columns names to check
 *@return          false if it aren't all unique
 */  
  public static boolean areColumnNamesUnique(String [] columns) {
    boolean columnNamesUnique = true;
    // A null or empty array counts as unique. Any null or empty name makes the result false.
    if (columns == null || columns.length == 0)
	return columnNamesUnique;
	
    for ( int i=0; i < columns.length; i++)
	{
    	    if ( columns[i] == null || columns[i].length() == 0)
		   return false;
	} 

    for ( int i=0; i < columns.length-1; i++)
	{
		for ( int j = i+1; j < columns.length; j++ )
		{
	    	    if ( (columns[i]).equals(columns[j]) )
		       return false;
		}
	} 
    
    return columnNamesUnique;
  }

/** 
 *  Checks whether names of result set columns doesn't containing
 *  characters that aren't Java identifiers.
 *@param  columns  Array of columns containg Strings to check
 *@return          integer, the index of first that name is not supported
 *                or -1 if there are only valid Java identifiers
 */
  public static int areColumnNamesSupported(String [] columns) {
    if ((columns == null) || (columns.length == 0)) return COLUMN_NAMES_SUPPORTED;

    for (int i = 0; i < columns.length; i++) {
      if (!isJavaIdentifier(columns[i])) return i;
    }
    
    return COLUMN_NAMES_SUPPORTED;
  }

/**
 *  Replaces not allowed characters belonging to
 *  the names of columns by '_'.
 *@param  columns  Array of column names in which collision exists
 */  
  public static void setSupportedColumnNames(String [] columns) {
    if (columns != null)
    for (int i = 0; i < columns.length; i++) {
      // The array is changed in place, and the results may collide, as createJavaIdentifier shows.
      columns[i] = createJavaIdentifier(columns[i]);
    }   
  }

/**
 * Returns the name of the column represented as <BR>
 * 0=A<BR>
 * 1=B<BR>
 * ..<BR>
 * 25=Z<BR>
 * 26=AA<BR>
 * 27=AB<BR>
 *@param  index  index of the column
 *@return        The columnName value
 */
  public static String getColumnName(int index) {
      //compute base
      String name = "";
      // Bijective base 26: each step takes a letter from index % 26, then divides and subtracts
      // one, so there is no zero digit. 0 gives A, 25 gives Z, 26 gives AA (26 % 26 = 0, then 26 /
      // 26 - 1 = 0), 27 gives AB, 701 gives ZZ and 702 gives AAA. A negative index returns an
      // empty string.
      while ( index >= 0 ) {
          char c = (char) (index % 26);
          name = (new StringBuffer(String.valueOf((char)(c+'A')))).append(name).toString();
          index = (index / 26)-1;
      }

      return name;
  }
  
/**
 * Resets and generates names for the parameters 
 *@param  params  Array of parameters
 */
  public static void setUniqueParamNames(ParameterMetaData [] params) {
    if (params != null) {
      for (int i = 0; i < params.length; i++) {
        // Existing names are overwritten with A, B, C and so on. These are unique and valid Java
        // identifiers because getColumnName is one-to-one for nonnegative indices.
        params[i].setName(getColumnName(i));
      }
    }   
  }  

/**
 * Resets and generates names for the columns
 *@param  columns  Array of columns
 */
  public static void setUniqueColumnNames( String [] columns) {
    if (columns != null) {
      for (int i = 0; i < columns.length; i++) {
	columns[i] = getColumnName(i);
      }
    }   
  }

/** 
 *  Checks whether a name is a valid Java identifier.
 *  @param name String array of characters to check
 *  @return     boolean returns true if it is a Java identifier 
 *                          else returns false
 */
  public static boolean isJavaIdentifier(String name) {
    if ((name == null) || (name.length() == 0)) return false;

    // Only character classes are tested, so reserved words such as "class" are accepted.
    if (!Character.isJavaIdentifierStart(name.charAt(0))) return false;
    int length=name.length();
    for (int j=1; j<length; j++) {
      if (!Character.isJavaIdentifierPart(name.charAt(j))) return false;   
    }
    return true;
  }
  
/** 
 *  Creates Java Identifier where for all not allowed characters
 *  are replaced by '_'. If charactes are not valid but they are
 *  allowed Java the are not changed into '_'.
 *  @param name String array of characters to replace
 *  @return     String as an argument with inserted '_' for not allowed 
 *                     characters 
 */
  public static String createJavaIdentifier(String name) {
    // A null or empty name becomes "_". An invalid first character is replaced, not prefixed, so
    // "1abc" becomes "_abc". Distinct names can map to the same result ("a b" and "a-b" both give
    // "a_b"), so uniqueness has to be checked again afterwards.
    if (!(isJavaIdentifier(name))) {
      StringBuffer javaName;
      if ((name == null) || (name.length() == 0)) javaName = new StringBuffer("_");
      else {
        javaName = new StringBuffer();
        if (Character.isJavaIdentifierStart(name.charAt(0))) 
        javaName.append(name.charAt(0));
        else javaName.append('_');
        int length=name.length();
        for (int i=1; i<length; i++) {
          if (Character.isJavaIdentifierPart(name.charAt(i))) {
            javaName.append(name.charAt(i));
          }
          else {
            // This tests the previous source character, not what was last appended, so only an
            // underscore already in the name suppresses a new one: "a_ b" becomes "a_b" but "a  b"
            // becomes "a__b".
            if (name.charAt(i-1) != '_') javaName.append('_'); 
          }
        }
      }
      return javaName.toString();
     }
     else return name;
  }  

}
