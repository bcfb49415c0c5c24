/*
 * Represents one database row for JDBC persistence: original and modified column values sit in two
 * vectors, and insert, modify, delete and misplaced flags sit in a RecordState bitmask. From these
 * it builds INSERT, UPDATE and DELETE text over changed and key columns, plus SELECT text from the
 * configured table and columns. save() fetches the subclass statement for the pending operation,
 * executes it through JdbcConnection and, under auto-commit, promotes the modified values to
 * originals. SQL text, the cached select, and the connection and design-time settings live in
 * static tables keyed by the concrete class, so all instances of one subclass share them.
 */
package symantec.itools.db.beans.jdbc;

import java.beans.Beans;
import java.lang.reflect.Method;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.db.beans.binding.Connection;
import symantec.itools.db.beans.binding.PersistentObjectModel;
import symantec.itools.db.beans.binding.Synchronizable;
import symantec.itools.db.beans.qbe.QBExlator;
import symantec.itools.db.beans.util.LocalizedValueGenerator;
import symantec.itools.db.beans.util.LogWindowHelper;

/**
 * Subclasses must override getDataModel and the three statement getters, because each of them
 * throws here and save and nearly every SQL builder depend on them.
 */
public class RecordDefinition extends BaseRecordDefinition 
{

	public static final String PROP_CONN_MGR_CLASS_NAME = "connectionManagerClassName";
	public static final String PROP_CONN_NAME = "connectionName";

	/**
	 * Selectors for getStatement(PreparedStatement, int) that choose which builder fills the SQL
	 * buffer; any other value raises IllegalArgumentException, which that method reports as a
	 * RecordDefinitionException.
	 */
	protected static final int INSERT_SQL = 100;
	protected static final int UPDATE_SQL = 101;
	protected static final int DELETE_SQL = 102;

	protected static final String CLASS_NAME = "RecordDefinition";
	protected static final String UNEXPECTED_ERROR_MESSAGE = "Unexpected error in RecordDefinition : ";
	protected static final String DESIGN_TIME_MESSAGE = "The following method should only be called at design time: ";
	protected static final String NOT_APPLY_ERROR = "The following method is not applicable when SQL Adapter is not used: ";

	protected static final String IS_NULL = " IS NULL ";
	protected static final String NULL_STRING = " ";

	/**
	 * Placeholder stored in the design-time sample data in place of any byte[] cell value.
	 */
	protected static String BINARY_DATA = "<Binary Data>";

	/**
	 * Last prepared SELECT per concrete class, keyed by Class; querySimilarObjects closes and
	 * replaces the entry, so instances of one subclass share a single cached select.
	 */
	protected static Hashtable m_Statement = new Hashtable();
	/**
	 * SQL text most recently built or bound for each concrete class. The binding methods rewrite
	 * it with literal values in place of placeholders, and save and querySimilarObjects pass that
	 * text along when executing.
	 */
	private static Hashtable m_SQL = new Hashtable();

	public static final String TableSeparator = "@";

	/**
	 * Value selectors handed to getValueAsObject; setParameterValues reads JOIN_VALUE, and
	 * setParameters passes its caller's choice through.
	 */
	protected static final int COLUMN_VALUE   = 0;
	protected static final int JOIN_VALUE     = 1;
	protected static final int OPERATOR_VALUE = 2;

	/**
	 * Appends one "name:type:value" string per non-null modified value; for example, column NAME
	 * of type 12 holding "A*" gives "NAME:12:A*". It walks as many members as there are modified
	 * values, so the data model must have at least that many, and it does nothing before any value
	 * is set.
	 */
	public void getQBEObjectValues(java.util.Vector p_QBEValue)
	{
		if(m_ModifiedValues == null) 
			return ;
		int count = m_ModifiedValues.size();
		for (int i = 0; i < count; i++) {
			ColumnMetaData columnMetaData = (ColumnMetaData) getDataModel().getMemberModel(i);
			if(m_ModifiedValues.elementAt(i) != null)
				p_QBEValue.addElement((new StringBuffer(columnMetaData.getColumnName()).append(":").append(columnMetaData.getColumnDataType()).append(":").append(m_ModifiedValues.elementAt(i))).toString());
		}
	}

	/**
	 * Stores a query-by-example value in slot i and creates the modified vector on first use. When
	 * parse is set, QBExlator only checks the text and its translation is discarded.
	 */
	public void setValueAsQBE(int i, Object value, boolean parse)
	{

		// setSize fills every slot with null, so columns that were never set count as empty
		// criteria instead of leaving the vector short.
		if(m_ModifiedValues == null) {
			m_ModifiedValues = new Vector(getDataModel().getMemberCount());
			m_ModifiedValues.setSize(getDataModel().getMemberCount());
		}
		try {
			if(parse)
				QBExlator.xlatField(value.toString(),"");
			m_ModifiedValues.setElementAt(value, i);
			// Any difference from the originals marks the row modified, including originals that
			// are still null while a value is present. Returning to the original values drops the
			// modified flag again.
			if(!(equalsVector(m_OriginalValues, m_ModifiedValues))) {
				setMarkedAsModified(true);
			} else if(getMarkedAsModified()) {
				recordState.setStateUndo(RecordState.MODIFIED);
			}
		} catch(QBExlator.QBExlatException qbeexlatexception) {
			throw new NumberFormatException(qbeexlatexception.getMessage());
		} catch(Exception exception) {
			this.m_ModifiedValues.setElementAt(null, i);
		}
	}
	/**
	 * Re-runs the QBE translator over every non-null modified value and throws on the first one
	 * that fails; a row with no values set passes.
	 */
	public void checkQBEValues() throws QBExlator.QBExlatException
	{
		if(m_ModifiedValues == null) 
			return ;
		for (Enumeration enumeration = m_ModifiedValues.elements(); enumeration.hasMoreElements();)
		{
			Object value = enumeration.nextElement();
			if(value != null)
				QBExlator.xlatField(value.toString(), "");
		}
	}

	/**
	 * Writes to the shared log window only outside design time; the callers also check the static
	 * log flag first.
	 */
	void announceMetaDataMessages(String msg)
	{
		if (!Beans.isDesignTime() ) {
			logWindow.displayMsgToLog("MetaData: ", msg);
		}
	}

	/**
	 * save() executes the returned statement as it is and binds nothing itself, so an override
	 * must return the insert statement already prepared and bound.
	 */
	protected synchronized Statement getInsertStatement() throws SQLException 
	{
		throw new RuntimeException("The following method must be over-ridden: getInsertStatement()");
	}

	/**
	 * Used by save() for MODIFIED_OPERATION, under the same rule: the override must return the
	 * statement prepared and bound.
	 */
	protected synchronized Statement getUpdateStatement() throws SQLException 
	{
		throw new RuntimeException("The following method must be over-ridden: getUpdateStatement()");
	}

	/**
	 * Used by save() for DELETED_OPERATION, under the same rule: the override must return the
	 * statement prepared and bound.
	 */
	protected synchronized Statement getDeleteStatement() throws SQLException 
	{
		throw new RuntimeException("The following method must be over-ridden: getDeleteStatement()");
	}

	public RecordDefinition() 
	{
		if (debug) System.out.println("RecordDefinition.RecordDefinition()");
	}

	public int getValueIndex(String name) 
	{
		return 0;
	}

	/**
	 * Throws unless overridden; the SQL builders, the QBE helpers and toHashtable all read column
	 * definitions through it.
	 */
	public synchronized PersistentObjectModel getDataModel() 
	{
		throw new RuntimeException("The following method must be over-ridden: getDataModel()");
	}

	/**
	 * Does nothing here, so the models that generateDataModel and the design-time builders pass in
	 * are dropped unless a subclass overrides this method.
	 */
	public synchronized void setDataModel(PersistentObjectModel dataModel) 
	{
	}

	/**
	 * Runs the select with no filter and no ordering; a SQLException is rethrown unchecked and
	 * keeps only its message.
	 */
	public synchronized Enumeration querySimilarObjects() 
	{
		try {
			return querySimilarObjects(null,null);
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Number of SET placeholders counted by the most recent build of the update text.
	 */
	protected synchronized int getColModif() 
	{
		return this.colModif;
	}
	private synchronized void setColModif(int count){
		this.colModif = count;
	}

	/**
	 * Prints a diagnostic only when debug is on and otherwise has no effect. Most callers then
	 * throw their own exception, while fetchDesignTimeData just carries on.
	 */
	protected void errorTreaten(Exception theException, String method)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("ERROR in RecordDefinition in the method ");
		buffer.append(method);
		buffer.append(": ");
		String header = buffer.toString();
		if(debug)
		{
			buffer = new StringBuffer();
			buffer.append(header);
			buffer.append("error message: ");
			buffer.append(theException.getMessage());
			buffer.append(" ; instance of : ");
			buffer.append(theException.getClass());
			System.out.println(buffer.toString());
		}
	}

	/**
	 * Wraps the result set in a ResultSetEnumeration and hands it the metadata, the concrete class
	 * and the model name. SQLExceptions pass through unchanged; anything else becomes a
	 * RecordDefinitionException.
	 */
	Enumeration resultSetToEnum(ResultSet result) throws SQLException 
	{
		String method = "resultSetToEnum";
		try {
			ResultSetMetaData resultsetMetaData = result.getMetaData();
			resultsetMetaData.getColumnCount();
			return new ResultSetEnumeration(result, resultsetMetaData, getClass(), getDataModel().getModelName());
		} catch (SQLException sqlexception) {
			throw sqlexception;
		} catch (Exception exception) {
			errorTreaten(exception,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * Returns the text stored for the concrete class, which any instance of that class may have
	 * set.
	 */
	public String getStatement() 
	{
		return (String) m_SQL.get(getClass());
	}

	private void setStatement(String sqlString) 
	{
		m_SQL.put(getClass(), sqlString);
	}

	protected PreparedStatement getSelectStatement() 
	{
		return (PreparedStatement) m_Statement.get(getClass());
	}

	private void setSelectStatement(PreparedStatement statement) 
	{
		m_Statement.put(getClass(), statement);
	}

	/**
	 * Writes the row's pending change. The operation comes from the record state: inserted,
	 * modified or deleted picks the matching subclass statement, and a row with nothing pending
	 * returns 0 without touching the database.
	 */
	public synchronized int save() 
	{
		String method = "save";
		String insertSql = "INSERT";
		String updateSql = "UPDATE";
		String deleteSql = "DELETE";
		int state;
		int result = 0;
		Statement statement = null;
		JdbcConnection jdbcConnection = (JdbcConnection) getConnection();

		// A missing connection bean is reported before the record state is even read.
		if(jdbcConnection == null)
			throw new RecordDefinitionException(this, "The connection is closed" + method);

		try {
			state = recordState.getOperation();
		} catch(BaseRecordDefinition.RecordState.StateException stateexception) {
			throw new RecordDefinitionException(this, "The row was found in an invalid state");
		}
		try {
			// Reconnects before any statement is requested from the subclass.
			if(jdbcConnection.isConnectionClosed())
				jdbcConnection.connect();
			String kind;
			switch(state) {

			case INSERTED_OPERATION:
				statement = getInsertStatement();
				kind = insertSql;
				break;

			case MODIFIED_OPERATION:
				statement = getUpdateStatement();
				kind = updateSql;
				break;

			case DELETED_OPERATION:
				statement = getDeleteStatement();
				kind = deleteSql;
				break;

			case NOTHING_OPERATION:
				// nothing to write for this row
				return result;

			default:
				throw new IllegalArgumentException(UNEXPECTED_ERROR_MESSAGE + method);
			}

			// If no text is stored for this class, nothing runs and 0 is returned.
			// getStatement(PreparedStatement, int) causes this when an update has no changed
			// columns. The statement is still closed in finally.
			if(getStatement() == null) 
				return result;

			// Zero affected rows is turned into an error, so an update or delete whose WHERE
			// predicate matches no row fails instead of silently succeeding.
			result = jdbcConnection.executeStatement(statement, kind, getStatement());
			if(result == 0) {
				throw new SQLException("Record could not be found in DB");
			}
			// The flags are cleared and the modified values copied to become the new originals
			// only under auto-commit. Otherwise both stay as they were, and resetState performs
			// the same step later.
			if(jdbcConnection.isAutoCommit()) {
				recordState.reset();
				Enumeration enumeration = m_ModifiedValues.elements();
				m_OriginalValues = new Vector();
				for(; enumeration.hasMoreElements(); m_OriginalValues.addElement(enumeration.nextElement()));
			}
			return result;
		} catch (Exception exception) {
			errorTreaten(exception, method);
			throw new RecordDefinitionException(this,exception.getMessage());

		} finally {
			// The statement is closed on success and on failure; it is still null on the
			// nothing-to-do path and the unknown-state path.
			if(statement != null)
				jdbcConnection.closeStatement(statement);
		}
		
	}

	/**
	 * Clears all state flags and makes the current values the new originals. The copy is a new
	 * Vector that holds the same element objects, so changes made inside a value object show up in
	 * both vectors.
	 */
	public void resetState() 
	{
		recordState.reset();
		Enumeration enumeration = m_ModifiedValues.elements();
		m_OriginalValues = new Vector();
		for(; enumeration.hasMoreElements(); m_OriginalValues.addElement(enumeration.nextElement()));
	}

	/**
	 * Builds insert, update or delete text into a buffer, records it as this class's SQL and
	 * prepares it. Text is built only when p_statement is null. An empty buffer removes the
	 * class's SQL text and returns null; that happens with a non-null p_statement and with an
	 * update that has no changed columns.
	 */
	protected PreparedStatement getStatement(PreparedStatement p_statement, int p_value) throws SQLException 
	{
		String method = "getStatement";
		PreparedStatement statement = null;
		StringBuffer p_Buffer = new StringBuffer();

		try {
			if(p_statement == null) {
				switch(p_value) {
				case INSERT_SQL:
					makeInsertSQLString(p_Buffer);
					break;
				case UPDATE_SQL:
					makeUpdateSQLString(p_Buffer);
					break;
				case DELETE_SQL:
					makeDeleteSQLString(p_Buffer);
					break;

				default:
					throw new IllegalArgumentException(UNEXPECTED_ERROR_MESSAGE + method);
				}
			}
			if(p_Buffer.length() == 0) {
				m_SQL.remove(getClass());
				return null;
			}
			setStatement(p_Buffer.toString());
			// Prepared on the record's own connection; a missing connection raises a SQLException,
			// which is rethrown unchanged.
			statement = prepareStatement(p_Buffer.toString());
			return statement;
		} catch (SQLException sqlexception) {
			throw sqlexception;
		} catch (Exception except) {
			errorTreaten(except,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * Decides whether column p_index differs between its original and modified values: two nulls
	 * match, null against a value differs, and two values are compared with equals. No string form
	 * is used, so Integer 1 against the String "1" counts as changed here even though equalsColumn
	 * calls them equal. An index beyond either vector becomes a RecordDefinitionException.
	 */
	private boolean columnModifiedCondition(int p_index) 
	{
		String method = "columnModifiedCondition";
		try {
			Object originalValue = m_OriginalValues.elementAt(p_index);
			Object modifiedValue = m_ModifiedValues.elementAt(p_index);

			if(originalValue == null && modifiedValue == null)
				return false;
			if(originalValue == null && modifiedValue != null) {
				if(modifiedValue.equals(originalValue))
					return false;
				else
					return true;
			}
			if(originalValue != null && modifiedValue == null) {
				if(originalValue.equals(modifiedValue))
					return false;
				else
					return true;
			}
			if(originalValue != null && modifiedValue != null) {
				if(modifiedValue.equals(originalValue))
					return false;
				else
					return true;
			}

			return false;
		} catch (Exception p_Exception) {
			errorTreaten(p_Exception,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * Tests the original value, not the modified one, so WHERE predicates match the row as it was
	 * read. A column loaded as null gets IS NULL even after a new value is typed in.
	 */
	private boolean isColumnNull(int i) 
	{
		Object originalValue = m_OriginalValues.elementAt(i);
		if(originalValue != null)
			return false;
		else
			return true;
	}

	/**
	 * Binds the value of every changed column, in column order, to consecutive placeholders
	 * starting at 1. That order matches the SET list of the update text and the VALUES list of the
	 * insert text, which use the same change test.
	 */
	protected synchronized void setParameterValues(PreparedStatement p_statement) throws SQLException 
	{
		String method = "setParameterValues";
		String m_StatementString = getStatement();
		if(p_statement == null) {
			return;
		}
		PersistentObjectModel persistentobjectmodel = getDataModel();
		int size = persistentobjectmodel.getMemberCount();
		try {
			int m_Parameter = 0;
			for(int i = 0; i < size; i++) {
				int index = 0;
				// Each pass finds the leftmost remaining placeholder, and earlier ones have
				// already been replaced by values, so replacements land in order. For example,
				// "SET A = ?,B = ?" with A = 5 and B null becomes "SET A = 5,B = null".
				index = m_StatementString.indexOf("?", index);
				if(columnModifiedCondition(i)) {
					// A null value is bound through setNull with the member's data type and
					// appears as null in the text.
					if(getValueAsObject(i, JOIN_VALUE) == null) {
						p_statement.setNull(m_Parameter + 1, persistentobjectmodel.getMemberModel(i).getDataType());
						m_StatementString = (new StringBuffer(m_StatementString.substring(0, index))).append("null").append(m_StatementString.substring(index + 1)).toString();
					} else {
						setObjectInStatement(p_statement, getValueAsObject(i, JOIN_VALUE), i, 0, m_Parameter);
						m_StatementString = (new StringBuffer(m_StatementString.substring(0, index))).append(getValueAsObject(i, JOIN_VALUE)).append(m_StatementString.substring(index + 1)).toString();
					}
					// The placeholder counter moves only for changed columns, so unchanged columns
					// leave no gap in the numbering.
					m_Parameter++;
				}
			}

			// The stored text now carries literal values, and save later passes that text to
			// executeStatement.
			setStatement(m_StatementString);
		} catch (SQLException sqlexception) {
			throw sqlexception;
		} catch (Exception exception) {
			errorTreaten(exception,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * Converts the zero-based parameter and offset into JDBC's one-based index; parameter 0 with
	 * offset 2 sets index 3. A negative column means no member type is known, so Types.OTHER is
	 * used.
	 */
	protected void setObjectInStatement(PreparedStatement p_statement, Object value, int column, int offset, int parameter) throws SQLException 
	{
		int dataType = Types.OTHER;
		if(column >= 0) {
			dataType = getDataModel().getMemberModel(column).getDataType();
		}
		PreparedStatementHelper.setInParameter(p_statement, parameter + 1 + offset, dataType, value);
	}

	/**
	 * Appends p_Where, preceded by p_Column when appended is above 0, only if the column changed;
	 * otherwise p_String comes back untouched, so callers detect an append by comparing the text
	 * before and after.
	 */
	String modifyStatement(int column, String p_String, int appended, String p_Column, String p_Where) 
	{
		if(columnModifiedCondition(column)) {
			if(appended > 0)
				p_String = (new StringBuffer(String.valueOf(p_String))).append(p_Column).toString();
			p_String = (new StringBuffer(String.valueOf(p_String))).append(p_Where).toString();
		}
		return p_String;
	}

	/**
	 * Buffer form of the same step; it reports whether it appended so callers can count items for
	 * separators.
	 */
	boolean modifyStatement(StringBuffer bufferString, int column, int appended, String p_Column, String p_Where) 
	{
		boolean modified = false;
		if(columnModifiedCondition(column)) {
			modified = true;
			if(appended > 0)
				bufferString.append(p_Column);
			bufferString.append(p_Where);
		}
		return modified;
	}

	/**
	 * Writes "INSERT INTO model( cols ) VALUES( ?s )" naming only changed columns; for example,
	 * columns A, B and C with only B changed give "INSERT INTO T( B ) VALUES( ? )". With nothing
	 * changed the text is still non-empty, so getStatement(PreparedStatement, int) keeps it.
	 */
	void makeInsertSQLString(StringBuffer p_Buffer) 
	{
		String method = "makeInsertSQLString( StringBuffer )";
		try {
			int m_Parameter = 0;
			int size = getDataModel().getMemberCount();
			p_Buffer.append("INSERT INTO ");
			p_Buffer.append(getDataModel().getModelName());
			p_Buffer.append("( ");
			for(int i = 0; i < size; i++)
				if(modifyStatement(p_Buffer, i, m_Parameter, ",", getDataModel().getMemberModel(i).getName()))
					m_Parameter++;

			// The counter restarts so the first placeholder gets no leading comma.
			m_Parameter = 0;
			p_Buffer.append(" ) VALUES( ");
			for(int i = 0; i < size; i++)
				if(modifyStatement(p_Buffer, i, m_Parameter, ",", "?"))
					m_Parameter++;

			p_Buffer.append(" )");
			p_Buffer.append("\n");
		} catch (Exception theException) {
			errorTreaten(theException,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * String form of the insert build. It detects each append by comparing the text before and
	 * after, and it returns null when no column changed.
	 */
	String makeInsertSQLString() 
	{
		String method = "makeInsertSQLString";
		try{
		String p_String = new String();
		int m_Parameter = 0;
		int size = getDataModel().getMemberCount();
		p_String = (new StringBuffer(p_String)).append("INSERT INTO ").toString();
		p_String = (new StringBuffer(p_String)).append(getDataModel().getModelName()).toString();
		p_String = (new StringBuffer(p_String)).append("( ").toString();
		String previous = p_String;
		for(int i = 0; i < size; i++) {
			p_String = modifyStatement(i, p_String, m_Parameter, ",", getDataModel().getMemberModel(i).getName());
			if(!(p_String.equals(previous)))
				m_Parameter++;
			previous = p_String;
		}

		m_Parameter = 0;
		p_String = (new StringBuffer(p_String)).append(" ) VALUES( ").toString();
		for(int i = 0; i < size; i++) {
			String next = modifyStatement(i, p_String, m_Parameter, ",", "?");
			if(!next.equals(p_String))
				m_Parameter++;
			p_String = next;
		}

		p_String = (new StringBuffer(p_String)).append(" )").toString();
		// m_Parameter holds the placeholder count here, so zero means there is nothing to insert.
		if(!(m_Parameter != 0))
			p_String = null;
		return p_String;
		} catch (Exception theException) {
			errorTreaten(theException,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * Writes "UPDATE model SET a = ?,b = ? WHERE predicate" over the changed columns and records
	 * the SET count in colModif. For example, with only NAME changed on a unique model keyed by
	 * ID, the text is "UPDATE T SET NAME = ? WHERE ID = ? AND NAME = ?".
	 */
	void makeUpdateSQLString(StringBuffer p_Buffer) 
	{
		String method = "makeUpdateSQLString( StringBuffer )";
		try{
		int size = getDataModel().getMemberCount();

		int m_updateCount = 0;
		p_Buffer.append("UPDATE ");
		p_Buffer.append(getDataModel().getModelName());
		p_Buffer.append(" SET ");

		for(int i = 0; i < size; i++) {
			if(columnModifiedCondition(i)) {
				if(m_updateCount > 0)
					p_Buffer.append(",");
				p_Buffer.append(getDataModel().getMemberModel(i).getName());
				p_Buffer.append(" = ?");
				m_updateCount++;
			}
		}

		setColModif(m_updateCount);
		p_Buffer.append(" WHERE ");
		p_Buffer.append(getQueryPredicate("="));
		// No changed column empties the buffer; getStatement(PreparedStatement, int) turns that
		// into a null statement, and save turns it into a no-op.
		if(m_updateCount == 0)
			p_Buffer.setLength(0);
		else
			p_Buffer.append("\n");
	   } catch (Exception theException) {
		errorTreaten(theException,method);
		throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
	}
	}

	/**
	 * String form of the update build; it gives the same text without the trailing newline, or
	 * null when no column changed.
	 */
	String makeUpdateSQLString() 
	{
		String method = "makeUpdateSQLString";
		try{
			String p_Buffer = new String();
			p_Buffer = (new StringBuffer(p_Buffer)).append("UPDATE ").toString();
			p_Buffer = (new StringBuffer(p_Buffer)).append(getDataModel().getModelName()).toString();
			p_Buffer = (new StringBuffer(p_Buffer)).append(" SET ").toString();
			int size = getDataModel().getMemberCount();
			int m_updateCount = 0;

			for(int i = 0; i < size; i++)
				if(columnModifiedCondition(i)) {
					if(m_updateCount > 0)
						p_Buffer = (new StringBuffer(p_Buffer)).append(",").toString();
					p_Buffer = (new StringBuffer(p_Buffer)).append(getDataModel().getMemberModel(i).getName()).toString();
					p_Buffer = (new StringBuffer(p_Buffer)).append(" = ?").toString();
					m_updateCount++;
				}

			setColModif(m_updateCount);
			p_Buffer = (new StringBuffer(p_Buffer)).append(" WHERE ").toString();
			p_Buffer = (new StringBuffer(p_Buffer)).append(getQueryPredicate("=")).toString();
			if(m_updateCount == 0)
				p_Buffer = null;
			return p_Buffer;
		} catch (Exception theException) {
			errorTreaten(theException,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * Deletes by the same predicate as updates, so the WHERE clause depends on key columns,
	 * changed columns and, for a model not flagged unique, every column.
	 */
	void makeDeleteSQLString(StringBuffer p_Buffer) 
	{
		String method = "makeDeleteSQLString( StringBuffer )";
		try {
			p_Buffer.append("DELETE FROM ");
			p_Buffer.append(getDataModel().getModelName());
			p_Buffer.append(" WHERE ");
			p_Buffer.append(getQueryPredicate("="));
			p_Buffer.append("\n");
		} catch (Exception except) {
			errorTreaten(except,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * String form of the delete text, without the trailing newline.
	 */
	String makeDeleteSQLString() 
	{
		String method = "makeDeleteSQLString";
		try{
			String s = new String();
			s = (new StringBuffer(s)).append("DELETE FROM ").toString();
			s = (new StringBuffer(s)).append(getDataModel().getModelName()).toString();
			s = (new StringBuffer(s)).append(" WHERE ").toString();
			s = (new StringBuffer(s)).append(getQueryPredicate("=")).toString();
			return s;
		} catch (Exception theException) {
			errorTreaten(theException,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	public Enumeration querySimilarObjects(String where, String[] orderby) throws SQLException 
	{
		return querySimilarObjects(where,null,orderby);
	}

	/**
	 * Runs a select narrowed by an optional where text, optional master-detail join values and
	 * optional ordering, and returns its rows as an enumeration. Any cached select for this class
	 * is closed and dropped first; then the new one is prepared, cached and bound.
	 */
	public Enumeration querySimilarObjects(String where, Synchronizable.JoinRecordList record, String[] orderby) throws SQLException 
	{
		String method = "querySimilarObjects";
		JdbcConnection jdbcConnection = (JdbcConnection) getConnection();
		PreparedStatement statement = null;

		try {

			if(jdbcConnection.isConnectionClosed())
				jdbcConnection.connect();

			statement = getSelectStatement();
			if(statement != null) {
				jdbcConnection.closeStatement(statement);
				statement = null;
				m_Statement.remove(getClass());
			}

			String SQLWhere = createFinalSelectSQL(where, record, orderby);
			statement = prepareStatement(SQLWhere);
			setSelectStatement(statement);
			// The text has to be stored before binding, because setQueryParameters substitutes
			// values into this stored text.
			setStatement(SQLWhere.toString());

			if(record != null)
				setQueryParameters(statement, record);
			// Executes with the value-substituted text passed along as its description.
			ResultSet rset = ((JdbcConnection) getConnection()).executeQuery(statement, null,getStatement());
			return resultSetToEnum(rset);

		} catch (SQLException p_SQLException) {
			throw p_SQLException;
		} catch (Exception excep) {
			errorTreaten(excep,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * Builds the final select from the base select, the caller's where text in parentheses, the
	 * join conditions, the ORDER BY list and a trailing newline. For example, where "WHERE a = 1",
	 * one join on DEPT with operator "=" and a non-null master value, and orderby {"a"} give
	 * "SELECT ... FROM T WHERE (  a = 1 )  AND ( DEPT =  ?  )  ORDER BY a".
	 */
	public String createFinalSelectSQL(String where, Synchronizable.JoinRecordList record, String[] orderby) 
	{
		StringBuffer buffer = new StringBuffer(getSelectSQL());
		boolean noWhere = true;
		if(where != null && where.length() > 0) {
	
			StringTokenizer tokenizer = new StringTokenizer(where, " ");
			noWhere = false;
			// A leading WHERE keyword, in any case, is cut off when at least one more token
			// follows, so callers may pass the clause with or without it; a lone "WHERE" is kept.
			if(tokenizer.countTokens() >= 2 && tokenizer.nextToken().equalsIgnoreCase("WHERE"))
				where = where.trim().substring(5);
			buffer.append(" WHERE ");
			buffer.append((new StringBuffer("( ")).append(where).append(" ) ").toString());
		}
		Enumeration enumeration = null;
		if(record != null) {
			enumeration = record.getJoinRecords();
		}
		// A null master value becomes IS NULL with no placeholder, so placeholders exist only for
		// non-null master values, in join order.
		if(record != null && enumeration.hasMoreElements()) {
			if(noWhere) {
				buffer.append(" WHERE ( ");
			} else {
				buffer.append(" AND ( ");
			}
			int col = 0;
			for(; enumeration.hasMoreElements(); col++) {
				Synchronizable.JoinRecord joinrecord = (Synchronizable.JoinRecord) enumeration.nextElement();
				Object masterValue = joinrecord.getMasterCurrentValue();
				if(col > 0)
					buffer.append(" AND ");
				if(masterValue != null) {
					buffer.append((new StringBuffer(String.valueOf(joinrecord.getDetailColumnName()))).append(" ").append(joinrecord.getOperator()).append(" ").append(" ? ").toString());
				} else {
					buffer.append((new StringBuffer(String.valueOf(joinrecord.getDetailColumnName()))).append(" IS NULL ").toString());
				}
			}

			if(col > 0)
				buffer.append(" ) ");
		}
		if(orderby != null && orderby.length > 0) {
			buffer.append(" ORDER BY ");
			for(int i = 0; i < orderby.length; i++) {
				if(i > 0)
					buffer.append(",");
				buffer.append(orderby[i]);
			}

		}
		buffer.append("\n");
		return buffer.toString();
	}

	public void setQueryParameters(PreparedStatement p_statement) throws SQLException 
	{
		setQueryParameters(p_statement,null);
	}

	/**
	 * Binds each non-null master value of the join records, in order, to placeholders 1, 2 and so
	 * on, and substitutes it into the stored SQL text. This relies on the stored text coming from
	 * createFinalSelectSQL for the same record, as querySimilarObjects arranges. The indices line
	 * up only when the caller's where text adds no placeholders of its own.
	 */
	public void setQueryParameters(PreparedStatement p_statement, Synchronizable.JoinRecordList record) throws SQLException 
	{
		if(record == null)
			return;
		Enumeration enumeration = record.getJoinRecords();
		int p_parameter = 0;
		String m_StatementString = getStatement();
		while(enumeration.hasMoreElements()) {
			int index = m_StatementString.indexOf("?", 0);
			Synchronizable.JoinRecord joinrecord = (Synchronizable.JoinRecord) enumeration.nextElement();
			Object masterValue = joinrecord.getMasterCurrentValue();
			if(masterValue != null) {
				// The running count is passed as the offset with parameter 0, which gives index
				// count + 1.
				setObjectInStatement(p_statement, masterValue, joinrecord.getDetailColumnNumber(), p_parameter, 0);
				m_StatementString = (new StringBuffer(m_StatementString.substring(0, index))).append(masterValue).append(m_StatementString.substring(index + 1)).toString();
				p_parameter++;
			}
		}

		setStatement(m_StatementString);
	}

	/**
	 * Splices the record's predicate into the select text before any ORDER BY: it follows an
	 * existing WHERE with AND, and otherwise a new WHERE is inserted. For example, "SELECT A,B
	 * FROM T" with predicate "A = ?" yields "SELECT A,B FROM T WHERE A = ?". The keyword search is
	 * case-sensitive, so a lower-case where or order by is not recognised.
	 */
	String getQueryString(String p_operator) 
	{
		String method = "getQueryString";
		String p_where = "WHERE";
		int p_whereLength = p_where.length();
		String p_order = "ORDER BY";
		int p_orderLength = p_order.length();
		String prefix = new String();
		String selectSQL = getSelectSQL();
		String beforeOrder = "";
		String beforeWhere = "";
		String afterWhere = "";
		String p_ret = "";
		String orderBy = "";
		try {
			String predicate = getQueryPredicate(p_operator);
			int p_queryLength = predicate.length();
			int p_whereIndex = selectSQL.indexOf(p_where);
			int p_orderIndex = selectSQL.indexOf(p_order);
			if(p_orderIndex != -1) {
				orderBy = selectSQL.substring(p_orderIndex);
				beforeOrder = selectSQL.substring(0, p_orderIndex);
			}
			if(p_whereIndex != -1) {
				beforeWhere = selectSQL.substring(0, p_whereIndex);
				afterWhere = selectSQL.substring(p_whereIndex + p_whereLength);
			}
			if(p_whereIndex != -1 && p_orderIndex != -1) {
				p_ret = (new StringBuffer(String.valueOf(prefix))).append(beforeOrder).toString();
				if(predicate.length() > 0)
					p_ret = (new StringBuffer(String.valueOf(p_ret))).append(" AND ").append(predicate).toString();
				p_ret = (new StringBuffer(String.valueOf(p_ret))).append(" ").append(orderBy).toString();
			} else
			if(p_whereIndex != -1 && p_orderIndex == -1) {
				p_ret = (new StringBuffer(String.valueOf(prefix))).append(selectSQL).toString();
				if(predicate.length() > 0)
					p_ret = (new StringBuffer(String.valueOf(p_ret))).append(" AND ").append(predicate).toString();
			} else
			if(p_whereIndex == -1 && p_orderIndex != -1) {
				p_ret = (new StringBuffer(String.valueOf(prefix))).append(beforeOrder).toString();
				if(predicate.length() > 0)
					p_ret = (new StringBuffer(String.valueOf(p_ret))).append(" ").append(p_where).append(" ").append(predicate).toString();
				p_ret = (new StringBuffer(String.valueOf(p_ret))).append(" ").append(orderBy).toString();
			} else
			if(p_orderIndex == -1) {
				p_ret = (new StringBuffer(String.valueOf(prefix))).append(selectSQL).toString();
				if(predicate.length() > 0)
					orderBy = (new StringBuffer(String.valueOf(beforeOrder))).append(" ").append(p_where).append(" ").append(predicate).toString();
				p_ret = (new StringBuffer(String.valueOf(p_ret))).append(orderBy).toString();
			}
		} catch (Exception excep) {
			errorTreaten(excep,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
		return p_ret;
	}

	/**
	 * A column joins the WHERE predicate only when it is needed for matching and its metadata
	 * allows it there.
	 */
	protected boolean shouldColumnBeInWhereClause(ColumnMetaData p_ColumnMetaData, int i) 
	{
		if(isColumnNeeded(p_ColumnMetaData, i) && canColumnBeUsed(p_ColumnMetaData))
			return true;
		else
			return false;
	}

	/**
	 * For a model not flagged unique every column is needed; for a unique model only key columns
	 * and changed columns are. For example, a unique model with key ID, a changed NAME and an
	 * untouched AGE uses ID and NAME.
	 */
	protected boolean isColumnNeeded(ColumnMetaData columnMetaData, int i) 
	{
		// Assumes the model is this package's DataModel; any other PersistentObjectModel fails the
		// cast.
		boolean flag = !((DataModel) getDataModel()).isUnique();
		if(flag || columnModifiedCondition(i) || columnMetaData.isPrimaryKey())
			return true;
		else
			return false;
	}

	protected boolean canColumnBeUsed(ColumnMetaData columnMetaData) 
	{
		return columnMetaData.canBeIncludedInWhereClause();
	}

	/**
	 * Builds "col op ?" terms joined by AND for the chosen columns, using IS NULL instead of a
	 * placeholder where the original value is null. For example, ID originally 7 and NAME
	 * originally null give "ID = ? AND NAME IS NULL ".
	 */
	String getQueryPredicate(String p_Operator) 
	{
		String method = "getQueryPredicate";
		String predicate = new String();
		try {
			// The loop has no bound and ends when getMemberModel returns null, so that method must
			// return null past the last column; an exception there becomes a
			// RecordDefinitionException.
			for(int i = 0; ; i++) {
				ColumnMetaData columnMetaData = getMemberModel(i);
				if(columnMetaData == null)
					break;
				if(shouldColumnBeInWhereClause(columnMetaData, i)) {
					if(predicate.length() > 0)
						predicate = (new StringBuffer(String.valueOf(predicate))).append(" AND ").toString();
					predicate = (new StringBuffer(String.valueOf(predicate))).append(columnMetaData.getColumnName()).toString();
					if(isColumnNull(i)) {
						predicate = (new StringBuffer(String.valueOf(predicate))).append(" IS NULL ").toString();
					} else {
						predicate = (new StringBuffer(String.valueOf(predicate))).append(" ").toString();
						predicate = (new StringBuffer(String.valueOf(predicate))).append(p_Operator).toString();
						predicate = (new StringBuffer(String.valueOf(predicate))).append(" ?").toString();
					}
				}
			}

		} catch (Exception p_exception) {
			errorTreaten(p_exception,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
		return predicate;
	}

	/**
	 * Binds the values that valueType selects for the same columns getQueryPredicate picked,
	 * starting at placeholder offset + 1, and substitutes them into the stored text. A null value
	 * is skipped without consuming a placeholder. The placeholder count matches the predicate only
	 * when values are null exactly where the originals are null, because the predicate writes IS
	 * NULL from the originals.
	 */
	protected void setParameters(PreparedStatement p_statement, int valueType, int offset, boolean flag) throws SQLException 
	{
		String method = "setParameters";
		if(p_statement == null)
			return;
		String m_StatementString = getStatement();
		int column = 0;
		try {
			int p_parameter = 0;
			// column is incremented as each member is fetched, so column - 1 is the index of the
			// current member.
			for(ColumnMetaData columnMetaData = getMemberModel(column++); columnMetaData != null; columnMetaData = getMemberModel(column++)) {
				int p_Index = 0;
				// Always finds the leftmost remaining placeholder; once setParameterValues has
				// replaced the SET placeholders of update text, this lands on the first WHERE one.
				p_Index = m_StatementString.indexOf("?", p_Index);
				if(shouldColumnBeInWhereClause(columnMetaData, column - 1)) {
					Object value = getValueAsObject(column- 1, valueType);
					// This decrement and the increment below cancel out, so skipped columns leave
					// the counter where it was.
					if(value == null) {
						p_parameter--;
					} else {
						setObjectInStatement(p_statement, value, column - 1, offset, p_parameter);
						m_StatementString = (new StringBuffer(m_StatementString.substring(0, p_Index))).append(value).append(m_StatementString.substring(p_Index + 1)).toString();
					}
				} else {
					p_parameter--;
				}
				p_parameter++;
			}

			setStatement(m_StatementString);
		} catch (SQLException p_SQLException) {
			throw p_SQLException;
		} catch (Exception p_Exception) {
			errorTreaten(p_Exception,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * Maps the one-based result-set index to member index - 1 so the column is read with its
	 * declared data type; an index of 0 or below is rejected.
	 */
	protected synchronized Object getObjectFromResultSet(int index, ResultSet resultSet) throws SQLException 
	{
		if(index < 1)
			throw new IllegalArgumentException((new StringBuffer(String.valueOf(index))).append(" < 1").toString());
		else
			return ResultSetHelper.getObject(resultSet, index, getMemberModel(index - 1).getDataType());
	}

	/**
	 * Restores the modified values from the originals and clears the modified, deleted and
	 * misplaced flags; an inserted flag is left as it is.
	 */
	public synchronized void undoChanges() 
	{
		Enumeration enumeration = m_OriginalValues.elements();
		m_ModifiedValues = new Vector();
		for(; enumeration.hasMoreElements(); m_ModifiedValues.addElement(enumeration.nextElement()));
		setMarkedAsModified(false);
		setMarkedAsDeleted(false);
		setMarkedAsDisplaced(false);
	}

	public void undoColumnChanges(int index) 
	{
		Object originalValue = getValueAsObject(index, ORIGINAL_VALUE);
		setValueAsObject(index, originalValue);
	}


	/**
	 * Sets or clears the inserted flag; a change the record state rejects becomes a
	 * RecordDefinitionException.
	 */
	public synchronized void setMarkedAsNew(boolean isSet) 
	{ 
		try {
			if(isSet)
				recordState.setState(RecordState.INSERTED);
			else
				recordState.setStateUndo(RecordState.INSERTED);
		} catch(BaseRecordDefinition.RecordState.StateException recordstateexception) {
			throw new RecordDefinitionException(this, "The row was found in a invalid state");
		}
	}

	public synchronized boolean getMarkedAsNew()
	{ 
		if(recordState.getExternalState() != RecordState.INSERTED_STATE)
			return false;
		else
			return true;
	}

	public synchronized void setMarkedAsDeleted(boolean isSet){ 
		try {
			if(isSet)
				recordState.setState(RecordState.DELETED);
			else
				recordState.setStateUndo(RecordState.DELETED);
		} catch(BaseRecordDefinition.RecordState.StateException recordstateexception) {
			throw new RecordDefinitionException(this, "The row was found in a invalid state");
		}
	}

	public boolean getMarkedAsDeleted(){ 
		if(recordState.getExternalState() != RecordState.DELETED_STATE)
			return false;
		else
			return true;
	}

	public boolean getMarkedAsMisplaced(){ 
		return recordState.isMisplaced();
	}


	public boolean getMarkedAsQBE(){ 
		return m_QBERow;
	}

	/**
	 * Setting the misplaced flag can be refused by the record state, and the refusal surfaces as a
	 * RecordDefinitionException.
	 */
	public synchronized void setMarkedAsDisplaced(boolean isMisplaced){ 
		try {
			if(isMisplaced)
				recordState.setState(RecordState.MISPLACED);
			else
				recordState.setStateUndo(RecordState.MISPLACED);
		} catch(BaseRecordDefinition.RecordState.StateException recordstateexception) {
			throw new RecordDefinitionException(this, "The row was found in a invalid state");
		}
	}

	/**
	 * Only a local flag; the record state is not touched.
	 */
	public synchronized void setMarkedAsQBE(boolean isSet) { 
		m_QBERow = isSet; }

	public synchronized void setMarkedAsModified(boolean isModified){ 
		try {
			if(isModified)
				recordState.setState(RecordState.MODIFIED);
			else
				recordState.setStateUndo(RecordState.MODIFIED);
		} catch(BaseRecordDefinition.RecordState.StateException recordstateexception) {
			throw new RecordDefinitionException(this, "The row was found in a invalid state");
		}
	}

	public synchronized boolean getMarkedAsModified(){
		if(recordState.getExternalState() != RecordState.MODIFIED_STATE)
			return false;
		else
			return true;
	}

	/**
	 * Makes the current values the new originals but clears only the modified flag; unlike
	 * resetState, it leaves the inserted, deleted and misplaced flags as they are.
	 */
	void bringUpToDate() 
	{
		Enumeration enumeration = m_ModifiedValues.elements();
		m_OriginalValues = new Vector();
		for(; enumeration.hasMoreElements(); m_OriginalValues.addElement(enumeration.nextElement()));
		setMarkedAsModified(false);
	}

	/**
	 * Builds a DataModel from the live database. Key columns come from primary keys or, failing
	 * those, unique indexes, and each column's type, size and flags come from the metadata of a
	 * select that returns no rows. At design time the work is handed to getDesignTimeDataModel.
	 * Metadata lookups that throw are skipped one by one and leave defaults, so a partial model is
	 * returned instead of an error.
	 */
	public DataModel generateDataModel() throws SQLException 
	{
		String method = "generateDataModel";

		if(debug)
			System.out.println((new StringBuffer("RecordDefinition")).append(method).toString());

		if(log)
			announceMetaDataMessages((new StringBuffer("RecordDefinition")).append(method).toString());

		if(Beans.isDesignTime())
			return getDesignTimeDataModel();

		ResultSetMetaData metaData = null;
		Vector primKeyNameVector = new Vector(0);
		Vector uniqueNameVector = new Vector(0);
		DataModel dataModel = new DataModel();

		String tName = getTableName();
		getColumns();

		String emptyResultSetSQL = null;
		String columnName = "";

		Statement myStatment  = null;
		ResultSet resultNew  = null;

		try {

			dataModel.setTableName(tName);
			DatabaseMetaData dbMetadata = getDatabaseMetaData();

			try {
				dataModel.setProductName(dbMetadata.getDatabaseProductName());
				if(log)
					announceMetaDataMessages(
							(new StringBuffer("getDatabaseProductName: ")).append(dbMetadata.getDatabaseProductName()).toString());
			} catch(SQLException sqlException) {
			}

			ResultSet attr_metadata = null;
			ResultSet index_metadata = null;

			try {
				// The table name is cut after its first dot, so "sales.orders" becomes "orders";
				// without a dot indexOf gives -1 and the whole name is kept. Column 4 of the
				// primary-key result is COLUMN_NAME.
				attr_metadata = dbMetadata.getPrimaryKeys(null, null, tName.substring( tName.indexOf( "." ) + 1 ));

				while (attr_metadata.next()) {
					String pkColumnName = attr_metadata.getString(4);
					primKeyNameVector.addElement(removeBrackets(pkColumnName));
					if (log)
						announceMetaDataMessages("primaryKeyName :" + pkColumnName	);
				}

			} catch (SQLException ex) {
			} finally {
				if (attr_metadata != null) {
					attr_metadata.close();
				}
			}

			try {
				// If Primary Keys were not found, try for unique indexes
				if (primKeyNameVector.isEmpty()) {
					if (log)
						announceMetaDataMessages("NO PRIMARY KEYS HAVE BEEN FOUND");

					// Called with unique true and approximate false. Column 9 of the index result
					// is COLUMN_NAME, which can be null for statistic rows; removeBrackets passes
					// null through unchanged.
					index_metadata = dbMetadata.getIndexInfo(null, null,	tName.substring( tName.indexOf( "." ) + 1 ), true,
							false);

					while (index_metadata.next()) {
						String indexUniqueName = index_metadata.getString(9);
						uniqueNameVector.addElement(removeBrackets(indexUniqueName));
						if (log)
							announceMetaDataMessages("indexUniqueName :"
									+ indexUniqueName);
					}
				}
				if (uniqueNameVector.isEmpty() && log)
					announceMetaDataMessages("NO INDEXES HAVE BEEN FOUND");
			} catch (SQLException ex) {
			} finally {
				if (index_metadata != null) {
					index_metadata.close();
				}
			}

			myStatment = createStatement();

			// The always-false WHERE returns no rows, so only the result-set metadata is obtained.
			emptyResultSetSQL = makeEmptyResultSetSQLString().toString();

			resultNew = ((JdbcConnection) getConnection()).executeQuery(myStatment, emptyResultSetSQL, emptyResultSetSQL);

			metaData = resultNew.getMetaData();

			int columnCount = metaData.getColumnCount();

			for (int i = 1; i <= columnCount; i++) {
				ColumnMetaData columnMetaData = new ColumnMetaData();
				columnName = "";

				try {
					columnName = metaData.getColumnName(i);
					if (log)
						announceMetaDataMessages("columnName(" + i + ") :"
								+ columnName);
				} catch (SQLException ex) {
				}

				columnMetaData.setColumnName(columnName);

				// Names are compared exactly, including case, against the bracket-stripped key
				// names; any match marks the whole model unique.
				if (primKeyNameVector.isEmpty() == false
						&& primKeyNameVector.contains(columnName) == true) {
					columnMetaData.setPrimaryKey(true);
					dataModel.setUnique(true);
					if (log)
						announceMetaDataMessages("columnName(" + i + ") :"
								+ columnName + "is Primary Key");
				} else if (uniqueNameVector.isEmpty() == false
						&& uniqueNameVector.contains(columnName) == true) {
					columnMetaData.setPrimaryKey(true);
					dataModel.setUnique(true);
					if (log)
						announceMetaDataMessages("columnName(" + i + ") :"
								+ columnName + "is Index");
				}

				try {
					int dataType = metaData.getColumnType(i); 
					columnMetaData.setColumnDataType(dataType);
					// Display size is read only for CHAR and VARCHAR; other types keep the default
					// and log Integer.MAX_VALUE.
					int colDisplaySize = Integer.MAX_VALUE;
					if (dataType == Types.VARCHAR || dataType == Types.CHAR) {
						colDisplaySize = metaData.getColumnDisplaySize(i);
						columnMetaData.setColumnDisplaySize(colDisplaySize);
					}
					if (log)
						announceMetaDataMessages("columnName(" + i + ") :"
							+ columnName + " DATA TYPE IS: " + dataType
							+ "; DISPLAY SIZE IS : " + colDisplaySize);
				} catch (SQLException ex) {
				}

				try {
					columnMetaData.setIsComparable(metaData.isSearchable(i));
					if (log)
						announceMetaDataMessages("columnName(" + i + ") :"
								+ columnName + " IS SEARCHABLE: "
								+ metaData.isSearchable(i));
				} catch (SQLException ex) {
				}

				try {
					columnMetaData.setIsAutoIncrement(metaData.isAutoIncrement(i));
					if (log)
						announceMetaDataMessages("columnName(" + i + ") :"
								+ columnName + " IS AUTO INCREMENT: "
								+ metaData.isAutoIncrement(i));
				} catch (SQLException ex) {
				}

				try {
					columnMetaData.setIsReadOnly(metaData.isReadOnly(i));
					if (log)
						announceMetaDataMessages("columnName(" + i + ") :"
								+ columnName + " IS READ ONLY: "
								+ metaData.isReadOnly(i));
				} catch (SQLException ex) {
				}

				try {
					columnMetaData.setIsSigned(metaData.isSigned(i));
					if (log)
						announceMetaDataMessages("columnName(" + i + ") :"
								+ columnName + " IS SIGNED: "
								+ metaData.isSigned(i));
				} catch (SQLException ex) {
				}

				dataModel.addColumnMetaData(columnMetaData);
			}
			setDataModel(dataModel);
			return dataModel;
		} catch (SQLException p_sqlexp) {
			throw p_sqlexp;
		} catch (Exception p_exp) {
			errorTreaten(p_exp,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		} finally {
			// The result set and statement are closed on every path, including the SQLException
			// rethrow.
			if (resultNew != null)
				resultNew.close();
			if (myStatment != null) {
				((JdbcConnection) getConnection()).closeStatement(myStatment);
				myStatment = null;
			}
		}
	}

	/**
	 * Strips one pair of enclosing square brackets, so "[Order ID]" becomes "Order ID"; a name
	 * with only one of the brackets is returned as it is.
	 */
	String removeBrackets(String s) 
	{
		if(s == null)
			return null;
		if(s.startsWith("[") && s.endsWith("]"))
			s = s.substring(1, s.length() - 1);
		return s;
	}

	/**
	 * Column equality for equalsVector and equals. Two nulls match, null against a value does not,
	 * and two values match when their toString forms are equal, so Integer 5 and "5" are equal. An
	 * exception inside the comparison counts as unequal, but index errors are thrown before the
	 * try and propagate.
	 */
	private boolean equalsColumn(Vector first, int col, Vector second) 
	{
		Object firstValue = first.elementAt(col);
		Object secondValue = second.elementAt(col);
		try {
			if(firstValue == null && secondValue == null)
				return true;
			if(firstValue == null && secondValue != null) {
				return secondValue.equals(firstValue);
			}
			if(firstValue != null && secondValue == null) {
				return firstValue.equals(secondValue);
			}
			if(firstValue != null && secondValue != null)
				return secondValue.toString().equals(firstValue.toString());
			else
				return false;
		} catch(Exception exception) {
			return false;
		}
	}

	/**
	 * Dirty when any value differs from its original or when the external state is anything other
	 * than existing; for example, a row marked deleted with untouched values is still dirty.
	 */
	public boolean isDirty() 
	{
		if(equalsVector(m_OriginalValues, m_ModifiedValues) && recordState.getExternalState() == RecordState.EXISTING_STATE)
			return false;
		else
			return true;
	}

	/**
	 * Two null vectors are equal, and one null or a size difference makes them unequal; otherwise
	 * columns are compared in order until the first mismatch.
	 */
	private synchronized boolean equalsVector(Vector left, Vector right) 
	{
		int size = 0;
		boolean equal = true;
		if(left == null && right == null)
			return true;
		if(left == null && right != null || left != null && right == null)
			return false;
		size = left.size();
		if(size != right.size())
			return false;
		for(int j = 0; equal && j < size; j++)
			equal = equal && equalsColumn(left, j, right);

		return equal;
	}

	/**
	 * Maps each member name to its original value, not the modified one. Nulls become empty
	 * strings because Hashtable rejects null values, and members that share a name keep the last
	 * value.
	 */
	public Hashtable toHashtable() 
	{
		int count = m_OriginalValues.size();
		Hashtable hashtable = new Hashtable(count);
		for(int i = 0; i < count; i++) {
			Object value = m_OriginalValues.elementAt(i);
			if(value == null)
				value = new String();
			hashtable.put(getDataModel().getMemberModel(i).getName(), value);
		}
		return hashtable;
	}

	/**
	 * Overloads Object.equals rather than overriding it, so collections and hashing do not use it.
	 * Two records match only when their originals match column by column and then their modified
	 * values do too.
	 */
	public boolean equals(RecordDefinition record) 
	{
		String method = "equals";
		boolean originalsEqual = false;
		boolean modifiedEqual = false;
		int size = record.m_OriginalValues.size();
		try {
			originalsEqual = true;
			if(record.m_OriginalValues.size() != m_OriginalValues.size())
				originalsEqual = false;
			if(originalsEqual) {
				for(int i = 0; i < size; i++) {
					originalsEqual = originalsEqual && equalsColumn(record.m_OriginalValues, i, m_OriginalValues);
					if(!originalsEqual)
						break;
				}
			}
			if(originalsEqual) {
				modifiedEqual = true;
				if(record.m_ModifiedValues.size() != m_ModifiedValues.size())
					modifiedEqual = false;
				if(modifiedEqual) {
					for(int i = 0; i < size; i++) {
						modifiedEqual = modifiedEqual && equalsColumn(record.m_ModifiedValues, i, m_ModifiedValues);
						if(!modifiedEqual)
							break;
					}
				}
			}
			return originalsEqual && modifiedEqual;
		} catch (Exception excep) {
			errorTreaten(excep,method);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + method);
		}
	}

	/**
	 * Lists the configured columns, or * when none are set; for example, columns {A, B} on table T
	 * give "SELECT A,B FROM T". The text is rebuilt on each call from the current design-time
	 * properties.
	 */
	public String getSelectSQL()
	{
		String dynamicSQLStr = null;

		if (dynamicSQLStr == null) {
			String str = "SELECT ";
			String tableName = getTableName();
			String[] columnNames = getColumns();
			if (columnNames != null && columnNames.length != 0) {
				for (int i = 0; i < columnNames.length - 1; i++) {
					str += columnNames[i] + ",";
				}
				str += columnNames[columnNames.length - 1] + " FROM ";
			} else {
				str += " * FROM ";
			}
			dynamicSQLStr = str + tableName;

		}
		return dynamicSQLStr;
	}

	/**
	 * The class name keys both property tables, so every instance of a subclass sees the same
	 * connection, table, columns and cached design-time results.
	 */
	public Object getKey() 
	{
		return getClass().getName();
	}

	/**
	 * Per-class settings and design-time caches. Both changed flags start true, so the first
	 * design-time request fetches from the database.
	 */
	protected class DesignTimeProperties {

		String connectionName = "";
		String managerClassName = "";
		String tableName = "";
		String[] columns;
		/**
		 * Select text of the last sample-data request, compared with the next request to decide
		 * whether to fetch again.
		 */
		String lastSelectSQL = "";
		DataModel poModel;
		JdbcConnection dtJdbcConnection;
		boolean dataModelChanged = true;
		/**
		 * Sample rows, stored as column name to a Vector of display strings.
		 */
		Hashtable designTimeData = new Hashtable();
		boolean designTimeDataChanged = true;
	}

	/**
	 * Returns the shared instance for this class and creates and registers one on first use.
	 */
	protected DesignTimeProperties getDesignTimeProperties() {
		DesignTimeProperties designTimeProperties = null;

		if (m_DesignTimePropertiesTable.containsKey(getKey()))
			designTimeProperties = (DesignTimeProperties) m_DesignTimePropertiesTable.get(getKey());
		else {
			designTimeProperties = new DesignTimeProperties();
			m_DesignTimePropertiesTable.put(getKey(), designTimeProperties);
			if (debug)
				System.out.println((new StringBuffer("RecordDefinition: m_DesignTimePropertiesTable.put(")).append(getKey()).append(", properties)").toString());
		}
		return designTimeProperties;
	}

	/**
	 * Copies every field into the registered instance; when the argument already is that instance,
	 * as with every caller in this class, the copy changes nothing.
	 */
	protected void replaceDesignTimeProperties(DesignTimeProperties designTimeProperties) {
		DesignTimeProperties designTimeProperties2 = getDesignTimeProperties();
		designTimeProperties2.connectionName = designTimeProperties.connectionName;
		designTimeProperties2.managerClassName = designTimeProperties.managerClassName;
		designTimeProperties2.tableName = designTimeProperties.tableName;
		designTimeProperties2.columns = designTimeProperties.columns;
		designTimeProperties2.lastSelectSQL = designTimeProperties.lastSelectSQL;
		designTimeProperties2.poModel = designTimeProperties.poModel;
		designTimeProperties2.dtJdbcConnection = designTimeProperties.dtJdbcConnection;
		designTimeProperties2.dataModelChanged = designTimeProperties.dataModelChanged;
		designTimeProperties2.designTimeData = designTimeProperties.designTimeData;
		designTimeProperties2.designTimeDataChanged = designTimeProperties.designTimeDataChanged;
	}

	/**
	 * A different name, or null on either side, flags both the model and the sample data for a new
	 * fetch; the same name leaves the caches alone, so "db1" set over "db1" keeps them.
	 */
	public synchronized void setConnectionName(String pName) {
		if (debug)System.out.println((new StringBuffer("RecordDefinition.setConnectionName(")).append(pName).append(")").toString());
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		String oldName = designTimeProperties.connectionName;
		designTimeProperties.connectionName = pName;
		if (oldName == null || pName == null || !oldName.equals(pName)) {
			designTimeProperties.dataModelChanged = true;
			designTimeProperties.designTimeDataChanged = true;
		}
		replaceDesignTimeProperties(designTimeProperties);
	}

	public synchronized String getConnectionName() {
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		return designTimeProperties.connectionName;
	}

	public synchronized void setConnectionManagerClassName(String pName) {
		if (debug)System.out.println((new StringBuffer("RecordDefinition.setConnectionManagerClassName(")).append(pName).append(")").toString());
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		String oldClassName = designTimeProperties.managerClassName;
		designTimeProperties.managerClassName = pName;
		if (oldClassName == null || pName == null || !oldClassName.equals(pName)) {
			designTimeProperties.dataModelChanged = true;
			designTimeProperties.designTimeDataChanged = true;
		}
		replaceDesignTimeProperties(designTimeProperties);
	}

	public synchronized String getConnectionManagerClassName() {
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		return designTimeProperties.managerClassName;
	}

	/**
	 * Always clears the column list, even when the name is unchanged, which makes the select fall
	 * back to *.
	 */
	public synchronized void setTableName(String newTableName) {
		if (debug)System.out.println((new StringBuffer("RecordDefinition.setTableName(")).append(newTableName).append(")").toString());
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		String oldTableName = designTimeProperties.tableName;
		designTimeProperties.tableName = newTableName;
		designTimeProperties.columns = new String[0];
		if (oldTableName == null || newTableName == null || !oldTableName.equals(newTableName)) {
			designTimeProperties.dataModelChanged = true;
			designTimeProperties.designTimeDataChanged = true;
		}
		replaceDesignTimeProperties(designTimeProperties);
	}

	public synchronized String getTableName() {
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		return designTimeProperties.tableName;
	}

	/**
	 * Grows the array by one element and accepts duplicates; the caches are always flagged for a
	 * new fetch.
	 */
	public synchronized void addColumn(String columnName) {
		if (debug)System.out.println((new StringBuffer("RecordDefinition.addColumn(")).append(columnName).append(")").toString());
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		if (designTimeProperties.columns == null) {
			designTimeProperties.columns = new String[1];
			designTimeProperties.columns[0] = columnName;
		} else {
			int oldLength = designTimeProperties.columns.length;
			String[] newArray = new String[oldLength + 1];
			System.arraycopy(designTimeProperties.columns, 0, newArray, 0, oldLength);
			newArray[newArray.length - 1] = columnName;
			designTimeProperties.columns = newArray;
		}
		designTimeProperties.dataModelChanged = true;
		designTimeProperties.designTimeDataChanged = true;
		replaceDesignTimeProperties(designTimeProperties);
	}

	/**
	 * Replaces the list without touching the changed flags, unlike addColumn and setTableName.
	 */
	public synchronized void setColumns(String[] pColumns) {
		if (debug)System.out.println((new StringBuffer("RecordDefinition.setColumns(")).append(pColumns).append(")").toString());
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		designTimeProperties.columns = pColumns;
		replaceDesignTimeProperties(designTimeProperties);
	}

	/**
	 * May return null before any column is set, or an empty array after setTableName; getSelectSQL
	 * treats both as *.
	 */
	public String[] getColumns() {
		if (debug)System.out.println("RecordDefinition.getColumns()");
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		return designTimeProperties.columns;
	}

	/**
	 * Per-class run-time connection objects, created lazily by the two getters below.
	 */
	protected class RunTimeProperties {

		ConnectionManager connectionManager;
		JdbcConnection jdbcConnection;

	}

	protected RunTimeProperties getRunTimeProperties() {
		RunTimeProperties runTimeProperties = null;
		if (m_RunTimePropertiesTable.containsKey(getKey())) {
			runTimeProperties = (RunTimeProperties) m_RunTimePropertiesTable.get(getKey());
		} else {
			runTimeProperties = new RunTimeProperties();
			m_RunTimePropertiesTable.put(getKey(), runTimeProperties);
			if (debug)
				System.out.println((new StringBuffer("RecordDefinition: m_RunTimePropertiesTable.put(")).append(getKey()).append(", properties)").toString());

		}

		return runTimeProperties;

	}

	protected void replaceRunTimeProperties(RunTimeProperties runTimeProperties) {
		RunTimeProperties runTimeProperties2 = getRunTimeProperties();
		runTimeProperties2.connectionManager = runTimeProperties.connectionManager;
		runTimeProperties2.jdbcConnection = runTimeProperties.jdbcConnection;
	}

	/**
	 * Creates the manager from getConnectionManagerClassName on first use and caches it per class
	 * name.
	 */
	public ConnectionManager getConnectionManager() {
		if (debug)
			System.out.println("RecordDefinition.getConnectionManager()");
		RunTimeProperties runTimeProperties = getRunTimeProperties();
		if (runTimeProperties.connectionManager == null) {
			if (debug)
				System.out.println("runTimeProperties.connectionManager == null");
			runTimeProperties.connectionManager = ConnectionManager.getManager(getConnectionManagerClassName());
			replaceRunTimeProperties((runTimeProperties));
		}
		return runTimeProperties.connectionManager;
	}

	/**
	 * Looks up the connection bean by connection name on first use and caches it; a SQLException
	 * from the lookup becomes an unchecked RuntimeException that keeps its message.
	 */
	public Connection getConnection() {
		if (debug)
			System.out.println("RecordDefinition.getConnection()");
		RunTimeProperties runTimeProperties = getRunTimeProperties();
		if (runTimeProperties.jdbcConnection == null) {
			try {
				runTimeProperties.jdbcConnection = getConnectionManager().getConnectionBean(getConnectionName());
			} catch (SQLException sqlexception) {
				throw new RuntimeException(sqlexception.getMessage());
			}
			replaceRunTimeProperties(runTimeProperties);

		}

		if (debug)
			System.out.println((new StringBuffer("RD.getConnection() returns URL:")).append(runTimeProperties.jdbcConnection.getURL()).toString());
		return runTimeProperties.jdbcConnection;
	}

	/**
	 * Runs only at run time. The cached connection bean in RunTimeProperties is not cleared, so
	 * getConnection returns the same object afterwards.
	 */
	public void releaseConnection() {
		String method = "RecordDefinition.releaseConnection()";
		if (debug)
			System.out.println((new StringBuffer("<ENTER: >")).append(method).toString());
		if (!Beans.isDesignTime())
			getConnectionManager().releaseConnection(getConnectionName());
		if (debug)
			System.out.println((new StringBuffer("<END: >")).append(method).toString());
	}

	protected PreparedStatement prepareStatement(String theString) throws SQLException 
	{
		PreparedStatement preparedStatement = null;
		JdbcConnection jdbcConnection = (JdbcConnection) getConnection();
		noConnectionAvailable(jdbcConnection);
		preparedStatement = jdbcConnection.prepareStatement(theString);
		return preparedStatement;
	}

	protected Statement createStatement() throws SQLException 
	{
		Statement statement = null;
		JdbcConnection jdbcConnection = (JdbcConnection) getConnection();
		noConnectionAvailable(jdbcConnection);
		statement = jdbcConnection.createStatement();
		return statement;
	}

	protected DatabaseMetaData getDatabaseMetaData() throws SQLException 
	{
		DatabaseMetaData dbMetaData = null;
		JdbcConnection jdbcConnection = (JdbcConnection) getConnection();
		noConnectionAvailable(jdbcConnection);
		dbMetaData = jdbcConnection.getMetaData();
		return dbMetaData;
	}

	public boolean isOperationNothing() 
	{
		if(recordState.getOperation() != NOTHING_OPERATION)
			return false;
		else
			return true;
	}

	/**
	 * Shared null check for prepareStatement, createStatement and getDatabaseMetaData; it turns a
	 * missing connection into a checked SQLException.
	 */
	private void noConnectionAvailable(JdbcConnection jdbcConnection) throws SQLException 
	{
		
		String method = "RecordDefinition.noConnectionAvailable";
		if (debug)
			System.out.println(method);
		if (jdbcConnection == null)
			throw new SQLException("The connection is closed");
	}

	public int getOperation() 
	{
		return recordState.getOperation();
	}

	public void setSQLAdapter(Object theAdapter) 
	{
		throw new RuntimeException((new StringBuffer(NOT_APPLY_ERROR)).append("setSQLAdapter").toString());
	}

	/**
	 * Calls finalize directly and swallows whatever it throws.
	 */
	public void close() 
	{
		try {
			finalize();
		} catch(Throwable throwable) {}
	}

	protected void finalize() throws Throwable 
	{
		String method = "RecordDefinition.finalize()";
		if (debug)
			System.out.println((new StringBuffer("<ENTER:>")).append(method).toString());
		super.finalize();
		if (debug)
			System.out.println((new StringBuffer("<END:>")).append(method).toString());
	}

	/**
	 * Returns the cached design-time model and refreshes it only when the connection object
	 * changed or the table, column or connection settings were edited; it is valid only at design
	 * time.
	 */
	public DataModel getDesignTimeDataModel() {
		String method = "RecordDefinition.getDesignTimeDataModel()";
		if (debug)
			System.out.println((new StringBuffer("<ENTER:>")).append(method).toString());
		if (!Beans.isDesignTime())
			throw new RecordDefinitionException(this, (new StringBuffer(DESIGN_TIME_MESSAGE)).append(method).toString());
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		JdbcConnection oldJdbcConnection = designTimeProperties.dtJdbcConnection;
		JdbcConnection newJdbcConnection = null;
		ConnectionManager connectionManager = getDesignTimeConnectionManager();
		if (connectionManager != null) {
			// The static override flag is raised just around the lookup and lowered again
			// afterwards, including when the lookup throws SQLException.
			ConnectionManager.isDesignTimeOverride = true;
			try {
				newJdbcConnection = connectionManager.getConnectionBean(getConnectionName());
			} catch (SQLException e) {
				newJdbcConnection = null;
			}
			ConnectionManager.isDesignTimeOverride = false;
		}
		// Counted as a change unless both the old and the new connection exist and are equal, so a
		// failed lookup always counts as a change.
		boolean connChange = true;
		if (oldJdbcConnection != null && newJdbcConnection != null && newJdbcConnection.equals(oldJdbcConnection))
			connChange = false;
		designTimeProperties.dtJdbcConnection = newJdbcConnection;
		replaceDesignTimeProperties(designTimeProperties);
		// Pointbase gets a dummy model instead of fetched metadata
		if (newJdbcConnection != null && newJdbcConnection.getDriverName().equals("com.pointbase.jdbc.jdbcDriver"))
			createDummyDesignTimeDataModel();
		else if (connChange || designTimeProperties.dataModelChanged) {
			// Model only: fetchDesignTimeData is told not to cache rows.
			String sql = makeEmptyResultSetSQLString().toString();
			fetchDesignTimeData(connectionManager, newJdbcConnection, sql, true, 0);
		}
		if (debug)
			System.out.println((new StringBuffer("<END:>")).append(method).toString());
		return designTimeProperties.poModel;
	}

	/**
	 * Returns sample rows for the given where text and ordering, fetching again when the
	 * connection, the select text or the design-time settings changed; nRows caps how many rows
	 * are kept.
	 */
	public Hashtable getDesignTimeData(String where, String[] orderby, int nRows) {
		String method = "getDesignTimeData";
		if (debug)
			System.out.println((new StringBuffer("<ENTER:>RecordDefinition.")).append(method).append("( ").append(nRows).append(" )").toString());
		if (!Beans.isDesignTime())
			throw new RecordDefinitionException(this, (new StringBuffer(DESIGN_TIME_MESSAGE)).append(method).toString());
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		JdbcConnection oldJdbcConnection = designTimeProperties.dtJdbcConnection;
		JdbcConnection newJdbcConnection = null;
		ConnectionManager connectionManager = getDesignTimeConnectionManager();
		if (connectionManager != null) {
			ConnectionManager.isDesignTimeOverride = true;
			try {
				newJdbcConnection = connectionManager.getConnectionBean(getConnectionName());
			} catch (SQLException e) {
				newJdbcConnection = null;
			}
			ConnectionManager.isDesignTimeOverride = false;
		}
		boolean connChange = true;
		if (oldJdbcConnection != null && newJdbcConnection != null && newJdbcConnection.equals(oldJdbcConnection))
			connChange = false;
		String oldStatement = designTimeProperties.lastSelectSQL;
		String sql = createFinalSelectSQL(where, null, orderby);
		boolean statementChange = true;
		if (oldStatement != null && sql != null && oldStatement.equals(sql))
			statementChange = false;
		designTimeProperties.dtJdbcConnection = newJdbcConnection;
		designTimeProperties.lastSelectSQL = sql;
		replaceDesignTimeProperties(designTimeProperties);
		// Pointbase gets a dummy model and dummy data instead of fetched ones
		if (newJdbcConnection != null && newJdbcConnection.getDriverName().equals("com.pointbase.jdbc.jdbcDriver")) {
			createDummyDesignTimeDataModel();
			createDummyDesignTimeResultSet();
		} else if (connChange || statementChange || designTimeProperties.designTimeDataChanged)
			fetchDesignTimeData(connectionManager, newJdbcConnection, sql, false, nRows);
		if (debug)
			System.out.println((new StringBuffer("<END:>")).append(method).toString());
		return designTimeProperties.designTimeData;
	}

	/**
	 * Fills the design-time model and, optionally, the sample rows. The placeholder model and data
	 * go in first, so they remain when there is no connection, when the query fails, or when
	 * modelOnly skips the row cache. Whenever both a manager and a connection exist, the
	 * connection is released afterwards.
	 */
	protected void fetchDesignTimeData(ConnectionManager connManager, JdbcConnection connection, String sql, boolean modelOnly, int nRows) {
		String method = "fetchDesignTimeData";
		if (debug)
			System.out.println((new StringBuffer("<ENTER:>RecordDefinition.")).append(method).toString());
		if (!Beans.isDesignTime())
			throw new RecordDefinitionException(this, (new StringBuffer(DESIGN_TIME_MESSAGE)).append("RecordDefinition.").append(method).toString());
		createDummyDesignTimeDataModel();
		createDummyDesignTimeResultSet();

		DataModel dataModel = getDesignTimeProperties().poModel;
		if (dataModel == null) {
			dataModel = new DataModel();
			dataModel.setTableName(getTableName());
		}
		ResultSet resultSet = null;
		Statement pstmt = null;
		try {
			if (connection != null) {
				if (connection.isConnectionClosed()) {
					connection.connect();
				}
				pstmt = connection.createStatement();
				resultSet = connection.executeQuery(pstmt, sql, sql);
				ResultSetMetaData metaData = resultSet.getMetaData();
				int nColumns = metaData.getColumnCount();
				String columnNames[] = new String[nColumns];
				// A placeholder model whose column count matches the query is kept and renamed and
				// retyped in place; a different count, such as two configured columns against a
				// three-column result, starts a fresh model.
				boolean rebuildDataModel = nColumns != dataModel.getColumnCount();
				if (rebuildDataModel) {
					dataModel = new DataModel();
					dataModel.setTableName(getTableName());
				}
				for (int i = 1; i <= nColumns; i++) {
					ColumnMetaData columnMetaData = null;
					if (rebuildDataModel) {
						columnMetaData = new ColumnMetaData();
						dataModel.addColumnMetaData(columnMetaData);
					} else
						columnMetaData = dataModel.getColumnMetaData(i - 1);
					String columnName = "";
					try {
						columnName = metaData.getColumnName(i);
					} catch (SQLException sqlexception) {
					}
					columnNames[i - 1] = columnName;
					columnMetaData.setColumnName(columnName);
					try {
						columnMetaData.setColumnDataType(metaData.getColumnType(i));
					} catch (SQLException sqlexception1) {
					}
				}

				if (!modelOnly)
					cacheDesignTimeResultSet(resultSet, columnNames, nRows);
			}
		} catch (SQLException sqlexception2) {
			errorTreaten(sqlexception2,method);
			if (debug) {
				System.err.println(UNEXPECTED_ERROR_MESSAGE + method);
				sqlexception2.printStackTrace();
			}
		} finally {
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (SQLException sqlexception3) {
				}
			if (pstmt != null) {
				connection.closeStatement(pstmt);
				pstmt = null;
			}
			if ((connManager != null) && (connection != null))
				connManager.releaseConnection(connection.getIdentifier());
		}
		setDataModel(dataModel);
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		designTimeProperties.poModel = dataModel;
		designTimeProperties.dataModelChanged = false;
		replaceDesignTimeProperties(designTimeProperties);
		if (debug)
			System.out.println((new StringBuffer("<END:>RecordDefinition.")).append(method).toString());
	}

	/**
	 * Builds a model with one VARCHAR column per configured name, reading nothing from a database,
	 * and stores it as the design-time model.
	 */
	protected void createDummyDesignTimeDataModel() {
		DataModel dataModel = new DataModel();
		dataModel.setTableName(getTableName());
		String columnNames[] = getColumns();
		for (int i = 0; columnNames != null && i < columnNames.length; i++) {
			ColumnMetaData columnMetaData = new ColumnMetaData();
			columnMetaData.setColumnName(columnNames[i]);
			columnMetaData.setColumnDataType(Types.VARCHAR);
			dataModel.addColumnMetaData(columnMetaData);

		}
		setDataModel(dataModel);
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		designTimeProperties.poModel = dataModel;
		designTimeProperties.dataModelChanged = false;
		replaceDesignTimeProperties(designTimeProperties);
	}

	/**
	 * One sample row per configured column, showing "<NAME>"; a repeated name gets a single entry.
	 */
	protected void createDummyDesignTimeResultSet() {
		Hashtable dummyDesignTimeData = new Hashtable();
		String columnNames[] = getColumns();
		if (columnNames != null && columnNames.length > 0) {
			for (int i = 0; i < columnNames.length; i++) {
				Vector columnData = (Vector) dummyDesignTimeData.get(columnNames[i]);
				if (columnData == null || columnData.size() < 1) {
					columnData = new Vector(1);
					columnData.addElement((new StringBuffer("<")).append(columnNames[i]).append(">").toString());
					dummyDesignTimeData.put(columnNames[i], columnData);
				}
			}

		}
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		designTimeProperties.designTimeData = dummyDesignTimeData;
		designTimeProperties.designTimeDataChanged = false;
		replaceDesignTimeProperties(designTimeProperties);
	}

	/**
	 * Reads up to nRows rows into a table of column name to a Vector of display strings. Nulls
	 * show as a blank, byte arrays as BINARY_DATA, and other values go through
	 * LocalizedValueGenerator; a cell that fails to read shows as "<column>". An nRows of 0 yields
	 * empty vectors, a negative nRows yields an empty table, and a failure mid-scan keeps the rows
	 * read so far.
	 */
	private void cacheDesignTimeResultSet(ResultSet resultSet, String columnNames[], int nRows) {
		String method = (new StringBuffer("RecordDefinition.cacheDesignTimeResultSet( ResultSet, ")).append(nRows).append(" )").toString();
		if (debug)
			System.out.println((new StringBuffer("<ENTER:>")).append(method).toString());
		Hashtable tmpResultSet = new Hashtable();
		if (resultSet != null && nRows > -1 && columnNames != null && columnNames.length > 0) {
			try {
				for (int i = 0; i < columnNames.length; i++)
					tmpResultSet.put(columnNames[i], new Vector(nRows));

				for (int j = 0; j < nRows && resultSet.next(); j++) {
					for (int k = 1; k <= columnNames.length; k++) {
						String columnName = columnNames[k - 1];
						Object value = null;
						try {
							value = resultSet.getObject(k);
							if (resultSet.wasNull() || value == null)
								value = " ";
							else if (value instanceof byte[])
								value = BINARY_DATA;
							value = LocalizedValueGenerator.formatValue(value, false);
						} catch (Exception exception) {
							value = (new StringBuffer("<")).append(columnName).append(">").toString();
						}
						Vector columnData = (Vector) tmpResultSet.get(columnName);
						if (columnData == null)
							columnData = new Vector();
						columnData.addElement(value.toString());
						tmpResultSet.put(columnName, columnData);
					}

				}

			} catch (Exception exception1) {
				if (debug)
					exception1.printStackTrace();
			}
		}
		if (tmpResultSet == null)
			tmpResultSet = new Hashtable();
		DesignTimeProperties designTimeProperties = getDesignTimeProperties();
		designTimeProperties.designTimeData = tmpResultSet;
		designTimeProperties.designTimeDataChanged = false;
		replaceDesignTimeProperties(designTimeProperties);
		if (debug)
			System.out.println((new StringBuffer("<END:>")).append(method).toString());
	}

	/**
	 * Finds the manager through ObjectFinder by reflection, passing the manager class name and
	 * Boolean.FALSE. Any failure is printed and null is returned, which the callers treat as
	 * having no connection.
	 */
	protected ConnectionManager getDesignTimeConnectionManager() {
		String method = "getDesignTimeConnectionManager";
		if (debug)
			System.out.println((new StringBuffer("<ENTER:>RecordDefinition.")).append(method).toString());
		ConnectionManager conn = null;
		try {
			String connectionManagerClassName = getConnectionManagerClassName();

			Class objectFinderClass = Class.forName("symantec.itools.db.beans.util.ObjectFinder");
			Object objectFinder = objectFinderClass.newInstance();

			Class parms[] = new Class[2];
			parms[0] = String.class;
			parms[1] = Boolean.class;

			Method m = objectFinderClass.getMethod("getConectionManager", parms);

			Object args[] = new Object[2];
			args[0] = connectionManagerClassName;
			args[1] = Boolean.FALSE;

			conn = (ConnectionManager) m.invoke(objectFinder, args);
		} catch (Exception exception) {
			conn = null;
			System.err.println(exception);
			exception.printStackTrace();
		}
		if (debug)
			System.out.println((new StringBuffer("<END:>RecordDefinition.")).append(method).toString());
		return conn;
	}

	/**
	 * Appends an always-false condition so the query returns column metadata but no rows, for
	 * example "SELECT A,B FROM T WHERE 1 > 2".
	 */
	protected StringBuffer makeEmptyResultSetSQLString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getSelectSQL());
		buf.append(" WHERE 1 > 2");
		buf.append("\n");
		return buf;
	}

	protected static LogWindowHelper logWindow = LogWindowHelper.getInstance();
	/**
	 * Keyed by getKey(), the class name, and shared by all instances and threads.
	 */
	protected static Hashtable m_DesignTimePropertiesTable = new Hashtable();
	protected static Hashtable m_RunTimePropertiesTable = new Hashtable();
	/**
	 * Set by the update builders and read through getColModif.
	 */
	private int colModif;
	private static boolean debug = false;
	/**
	 * Gates the announceMetaDataMessages calls in generateDataModel.
	 */
	protected static boolean log  = false;


	/**
	 * Record flags kept as a bitmask in the range 0..15: INSERTED 1, MODIFIED 2, DELETED 4,
	 * MISPLACED 8. getOperation and getExternalState ignore the MISPLACED bit and map the
	 * remaining bits to a database operation or a summary state.
	 */
	public static class RecordState {

		public static final int ORIGINAL = 0;
		public static final int INSERTED = 1;
		public static final int MODIFIED = 2;
		public static final int DELETED = 4;
		public static final int MISPLACED = 8;
		public static final int INSERTED_MODIFIED = INSERTED | MODIFIED;
		public static final int INSERTED_DELETED = INSERTED | DELETED;
		public static final int MODIFIED_DELETED = MODIFIED | DELETED;
		public static final int INSERTED_MODIFIED_DELETED = INSERTED_MODIFIED | DELETED;
		int state;
		RecordState(){
			state = ORIGINAL; 
		}

		/**
		 * FIRST_VALUE and LAST_VALUE bound the bitmask. The *_STATE values are what
		 * getExternalState returns; it never produces INSERTED_MISPLACED or MODIFIED_MISPLACED.
		 */
		public static final int NUMBER_OF_STATES = 4;
		public static final int FIRST_VALUE = 0;
		public static final int LAST_VALUE = 15;
		public static final int EXISTING_STATE = 109;
		public static final int INSERTED_STATE = 110;
		public static final int MODIFIED_STATE = 111;
		public static final int DELETED_STATE = 112;
		public static final int INSERTED_MISPLACED = 113;
		public static final int MODIFIED_MISPLACED = 114;
		static class StateException extends RuntimeException 
		{
			private RecordState recordState;
			StateException(RecordState recordstate, String s)
			{
				super(s);
				recordState = recordstate;
			}
		}



		/**
		 * Clears every flag, misplaced included.
		 */
		synchronized void reset(){
			state = ORIGINAL;
		}

		/**
		 * Overload that compares the raw bitmask, so a misplaced row differs from an otherwise
		 * equal one.
		 */
		public boolean equals(RecordState recordstate){
			if(recordstate.state != state)
				return false;
			else
				return true;
		}

		/**
		 * Derives the write that save must perform. Inserted plus deleted maps to no operation,
		 * inserted plus modified is still an insert, and modified plus deleted is a delete. For
		 * example, state 11 (INSERTED|MODIFIED|MISPLACED) strips to 3 and yields
		 * INSERTED_OPERATION.
		 */
		int getOperation() throws StateException{
			int operation = NOTHING_OPERATION;
			// Subtracting 8 from any state of 8 or more clears the MISPLACED bit for every value
			// in range.
			int testedState = state >= MISPLACED ? state - MISPLACED : state;

			switch(testedState){   
				case ORIGINAL: 
					operation = NOTHING_OPERATION;
					break;

				case INSERTED: 
					operation = INSERTED_OPERATION;
					break;

				case MODIFIED: 
					operation = MODIFIED_OPERATION;
					break;

				case INSERTED_MODIFIED: 
					operation = INSERTED_OPERATION;
					break;

				case DELETED: 
					operation = DELETED_OPERATION;
					break;

				case INSERTED_DELETED: 
					operation = NOTHING_OPERATION;
					break;

				case MODIFIED_DELETED: 
					operation = DELETED_OPERATION;
					break;

				case INSERTED_MODIFIED_DELETED: 
					operation = NOTHING_OPERATION;
					break;

				default:
					throw new IllegalArgumentException("Invalid call to getOperation()");

			}
			return operation;
		}


		/**
		 * Adds one flag. A flag that is already set is a no-op, modifying a row that is only
		 * deleted is ignored, and misplaced is refused unless modified is set. For example,
		 * MODIFIED (2) followed by MISPLACED gives 10, while MISPLACED on ORIGINAL throws.
		 */
		synchronized void setState(int stateValue) throws StateException{

			if((state & stateValue) > 0)
				return;
			if((state == DELETED) && (stateValue == MODIFIED))
				return;
			if((state & RecordState.MODIFIED) == 0 && stateValue == MISPLACED)
				throw new StateException(this, "Invalid try to set the State of the Record to MISPLACED.");
			// After the checks above, a single-bit value cannot push the state past 15; the range
			// check catches values outside the four flags, such as 16.
			int nextValue = state + stateValue;
			if((nextValue <= LAST_VALUE) && (nextValue >= FIRST_VALUE))
				state = state + stateValue; 
			else
				throw new StateException(this, "Invalid try to set the State");
		}

		/**
		 * Removes the flag only when any of its bits is set, so clearing an unset flag does
		 * nothing. For example, undoing MODIFIED on 10 leaves 8, which getExternalState reads as
		 * existing while isMisplaced stays true.
		 */
		synchronized void setStateUndo(int stateValue) throws StateException{
			if((state & stateValue) > 0) {
				int nextValue = state - stateValue;
				if((nextValue <= LAST_VALUE) && (nextValue >= FIRST_VALUE))
					state -= stateValue;
				else
					throw new StateException(this, "Invalid try to set the State");
			}

		}

		boolean isMisplaced(){
			if((state & MISPLACED) > 0)
				return true;
			else
				return false;
		}

		/**
		 * Summarises the flags: any combination that includes DELETED reads as deleted, and
		 * inserted plus modified reads as inserted rather than modified.
		 */
		int getExternalState(){
			int testedState = state >= MISPLACED ? state - MISPLACED : state;
			int externState;

			switch(testedState){   
				case ORIGINAL: 
					externState = EXISTING_STATE;
					break;

				case INSERTED:
				case INSERTED_MODIFIED: 
					externState = INSERTED_STATE;
					break;

				case MODIFIED: 
					externState = MODIFIED_STATE;
					break;

				case DELETED: 
				case INSERTED_DELETED: 
				case MODIFIED_DELETED: 
				case INSERTED_MODIFIED_DELETED: 
					externState = DELETED_STATE;
					break;

				default:
					throw new IllegalArgumentException("Invalid try to call getState");

			}
			return externState;
		}
	}

}
