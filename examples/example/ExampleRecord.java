/*
 * Binds each record subclass to the example connection and its table, caches one generated data
 * model per subclass in a table shared by all of them, and binds the row's current and original
 * values into the insert, update and delete statements.
 */
package example;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import symantec.itools.db.beans.binding.PersistentObjectModel;
import symantec.itools.db.beans.jdbc.RecordDefinition;

/**
 * What the example's record classes share: the connection, the data model read from the
 * database once per table, and the statements that save a row.
 */
public abstract class ExampleRecord extends RecordDefinition
{
	/**
	 * Keyed by the concrete subclass, so Department and Employee each generate their model once,
	 * and because it is static every instance of a subclass shares that model.
	 */
	static Hashtable models = new Hashtable();

	protected ExampleRecord(String tableName)
	{
		setConnectionManagerClassName(ExampleConnections.class.getName());
		setConnectionName(ExampleConnections.CONNECTION);
		setTableName(tableName);
	}

	public synchronized PersistentObjectModel getDataModel()
	{
		PersistentObjectModel model = (PersistentObjectModel) models.get(getClass());
		if (model == null) {
			try {
				model = generateDataModel();
			} catch (SQLException e) {
				// The SQLException becomes unchecked because getDataModel declares none; nothing
				// is cached, so the next call tries to generate the model again.
				throw new RuntimeException(e.getMessage());
			}
			models.put(getClass(), model);
		}
		return model;
	}

	protected synchronized Statement getInsertStatement() throws SQLException
	{
		PreparedStatement statement = getStatement(null, INSERT_SQL);
		setParameterValues(statement);
		return statement;
	}

	protected synchronized Statement getUpdateStatement() throws SQLException
	{
		PreparedStatement statement = getStatement(null, UPDATE_SQL);
		setParameterValues(statement);
		setParameters(statement, ORIGINAL_VALUE, getColModif(), false);
		return statement;
	}

	protected synchronized Statement getDeleteStatement() throws SQLException
	{
		PreparedStatement statement = getStatement(null, DELETE_SQL);
		setParameters(statement, ORIGINAL_VALUE, 0, false);
		return statement;
	}
}
