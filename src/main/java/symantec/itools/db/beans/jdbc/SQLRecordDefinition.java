package symantec.itools.db.beans.jdbc;

import java.beans.Beans;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.db.beans.binding.Connection;
import symantec.itools.db.beans.binding.PersistentObjectModel;
import symantec.itools.db.beans.binding.Synchronizable;

/**
 * A record whose columns come from an SQLAdapter's result set. getDataModel, setDataModel, insert,
 * update and delete throw here and must be overridden. The query-by-example methods always throw.
 */
public class SQLRecordDefinition extends BaseRecordDefinition {
    private static JdbcResourceLoader resourceLoader = JdbcResourceLoader.getInstance();
    /**
     * The message constants below are built from this bundle during class initialization. A
     * missing key therefore makes the class fail to load.
     */
    private static ResourceBundle MyResource = resourceLoader.getBundle();

    protected SQLAdapter m_SQLAdapter;
    protected boolean debug = false;

    static protected final String CLASS_NAME = "SQLRecordDefinition.";
    /**
     * Messages ending in CLASS_NAME get a method name appended, for example OVERRIDDEN_ERROR
     * followed by "SQLRecordDefinition.getDataModel".
     */
    static protected final String UNEXPECTED_ERROR = MyResource.getString("BaseRecordDefinition_Unexpected") + CLASS_NAME;
    static protected final String OVERRIDDEN_ERROR = MyResource.getString("BaseRecordDefinition_Overridden") + CLASS_NAME;
    static protected final String NOT_APPLY_ERROR = MyResource.getString("SQLRecordDefinition_NotApply") + CLASS_NAME;
    static protected final String NO_SQL_ERROR = MyResource.getString("SQLRecordDefinition_NoSQL");

    static protected final String NO_RESULT_ERROR = MyResource.getString("SQLRecordDefinition_NoResult");
    static protected final String HELP1 = MyResource.getString("SQLRecordDefinition_Help1");
    static protected final String HELP2 = MyResource.getString("SQLRecordDefinition_Help2");
    static protected final String HELP3 = MyResource.getString("SQLRecordDefinition_Help3");
    static protected final String HELP4 = MyResource.getString("SQLRecordDefinition_Help4");

    protected String m_SQL;

    /**
     * Get the SQLAdapter that supplies the values of this record
     *
     * @return SQLAdapter
     *
     */
    synchronized public SQLAdapter getSQLAdapter() {
        return m_SQLAdapter;
    }

    /**
     * Set the SQLAdapter that supplies the values of this record
     *
     * @param sqlAdapter
     *          the <code>SQLAdapter</code> object
     */
    synchronized public void setSQLAdapter(Object sqlAdapter) {
        // The argument is cast to SQLAdapter, so any other type throws ClassCastException.
        m_SQLAdapter = (SQLAdapter) sqlAdapter;
    }

    /**
     * Get the SQL statement last used by this record.
     *
     * @return SQLStatement
     */
    public String getStatement() {
        return m_SQL;
    }

    /**
     * Set the SQL statement used by this record.
     *
     * @param value
     *          the new SQL statement for this record
     */
    private void setStatement(String value) {
        m_SQL = value;
    }

    /**
     * Sub-classes must override this method and return the Table Data Model that
     * describes the result set columns.
     *
     * @return Table Data Model that describes this record's meta data
     */
    public synchronized PersistentObjectModel getDataModel() {
        // This always throws. generateDataModel, updateDataModel and resultSetToEnum call it, so
        // none of them can succeed unless a subclass overrides it.
        throw new RuntimeException(OVERRIDDEN_ERROR + "getDataModel");
    }

    /**
     * Sets the Table Data Model that describes this record's meta data
     *
     * @param model
     *          the <code>PersistentObjectModel</code> object
     */
    public synchronized void setDataModel(PersistentObjectModel model) {
        throw new RuntimeException(OVERRIDDEN_ERROR + "setDataModel");
    }

    /**
     * Generates the Data Model that describes this record's meta data. Derived
     * class can have their own ways.
     *
     * @exception SQLException
     *              if no SQLAdapter is set outside design time
     */
    public DataModel generateDataModel() throws SQLException {
        String methodName = "generateDataModel";
        DataModel dataModel = new DataModel();
        try {
            dataModel.setTableName("SQLAdapter");
            SQLAdapter sqlAdapter = getSQLAdapter();

            if (sqlAdapter == null) {
                // At design time a missing adapter yields an empty model without calling
                // setDataModel. At run time it is an error.
                if (Beans.isDesignTime())
                    return dataModel;
                else
                    throw new SQLException(NO_SQL_ERROR);
            }

            String[] columnNameList = sqlAdapter.getColumns();

            // result of sql statement can be empty, for example simple
            // delete statement
            if (columnNameList == null || columnNameList.length == 0) {
                if (debug)
                    System.out.println("No result columns are selected. Continue processing.");
            } else {
                for (int i = 0; i < columnNameList.length; i++) {
                    // Only the name is set here. The data type is filled in later by
                    // updateDataModel from the result set metadata.
                    ColumnMetaData columnMetaData = new ColumnMetaData();
                    columnMetaData.setColumnName(columnNameList[i]);
                    dataModel.addColumnMetaData(columnMetaData);
                }
            }
            if (debug) {
                System.out.println(CLASS_NAME + methodName + ": ");
                for (int i = 0; i < dataModel.getMemberCount(); i++) {
                    ColumnMetaData colmd = (ColumnMetaData) dataModel.getMemberModel(i);
                    System.out.print(colmd.getColumnName() + " ");
                    System.out.println(colmd.getColumnDataType());
                }
            }
            setDataModel(dataModel);
        } catch (SQLException sqlEx) {
            throw sqlEx;
        } catch (Exception ex) {
            errorTreaten(ex, methodName);
            throw new RecordDefinitionException(this, UNEXPECTED_ERROR + methodName);
        }
        return dataModel;
    }

    /**
     * Update the Data Model that describes this record's meta data. Derived
     * class can have their own ways.
     * <p/>
     * derived class can store the model somewhere, so we should not throw
     * exception but let the derived class overrides the method.
     * <p/>
     *
     * @exception SQLException
     *              if an error occurs
     */
    public DataModel updateDataModel(ResultSetMetaData md) throws SQLException {
        String methodName = "UpdateDataModel";
        DataModel dataModel = (DataModel) getDataModel();
        try {
            // Model member i must correspond to result column i+1, so members must be in the same
            // order as the selected columns.
            for (int i = 0; i < dataModel.getMemberCount(); i++) {
                int dt = md.getColumnType(i + 1);
                ColumnMetaData columnMetaData = (ColumnMetaData) dataModel.getMemberModel(i);
                columnMetaData.setColumnDataType(dt);
            }
            if (debug) {
                System.out.println(CLASS_NAME + methodName + ": ");
                for (int i = 0; i < dataModel.getMemberCount(); i++) {
                    ColumnMetaData colmd = (ColumnMetaData) dataModel.getMemberModel(i);
                    System.out.print(colmd.getColumnName() + " ");
                    System.out.println(colmd.getColumnDataType());
                }
            }
            setDataModel(dataModel);
        } catch (SQLException sqlEx) {
            throw sqlEx;
        } catch (Exception ex) {
            errorTreaten(ex, methodName);
            throw new RecordDefinitionException(this, UNEXPECTED_ERROR + methodName);
        }
        return dataModel;
    }

    /**
     * Executes SQLAdapter
     *
     * @exception SQLException
     *              if an error occurs while accessing this data object or no
     *              SQLAdapter is set.
     */
    public void executeSQLAdapter() throws SQLException {
        String methodName = "executeSQLAdapter";
        try {
            SQLAdapter sqlAdapter = getSQLAdapter();
            if (sqlAdapter == null)
                throw new SQLException(NO_SQL_ERROR);

            // The SQL text is recorded before executing, so getStatement reports it even when
            // execute fails.
            setStatement(sqlAdapter.getSQLText());

            if (debug)
                System.out.println("call SQLAdapter.execute");
            sqlAdapter.execute();
            if (debug)
                System.out.println("return from SQLAdapter.execute");
        } catch (SQLException sqlEx) {
            throw sqlEx;
        } catch (Exception ex) {
            errorTreaten(ex, methodName);
            throw new RecordDefinitionException(this, UNEXPECTED_ERROR + methodName);
        }
    }

    /**
     * Returns the result set of the SQLAdapter as an enumeration of records of
     * this class, one per row.
     *
     * @return <code>Enumeration</code> of records built from the result set
     * @exception SQLException
     *              if an error occurs while accessing this data object or no
     *              SQLAdapter is set.
     */
    public Enumeration getSQLAdapterResultSet() throws SQLException {
        String methodName = "getSQLAdapterResultSet";
        Enumeration result = null;
        SQLException ex = null;
        try {
            SQLAdapter sqlAdapter = getSQLAdapter();
            if (sqlAdapter == null)
                throw new SQLException(NO_SQL_ERROR);

            setStatement(sqlAdapter.getSQLText());
            // The enumeration holds the live ResultSet and reads rows lazily. It closes the set
            // itself only once every row has been consumed.
            return resultSetToEnum(sqlAdapter.getResultSet());
        } catch (SQLException sqlEx) {
            throw sqlEx;
        } catch (Exception ex1) {
            errorTreaten(ex1, methodName);
            throw new RecordDefinitionException(this, UNEXPECTED_ERROR + methodName);
        }
    }

    Enumeration resultSetToEnum(ResultSet rs) throws SQLException {
        String methodName = "resultSetToEnum";
        try {
            ResultSetMetaData md = rs.getMetaData();

            // Column types are refreshed from this result set before any row is read.
            updateDataModel(md);
            // getClass() makes each row an instance of the runtime subclass. That subclass must
            // therefore be instantiable through Class.newInstance.
            return new ResultSetEnumeration(rs, md, getClass(), getDataModel().getModelName());
        } catch (SQLException sqlEx) {
            throw sqlEx;
        } catch (Exception ex) {
            errorTreaten(ex, methodName);
            throw new RecordDefinitionException(this, UNEXPECTED_ERROR + methodName);
        }
    }

    public Connection getConnection() {
        SQLAdapter sqlAdapter;
        Connection connectionBean = null;
        try {
            sqlAdapter = getSQLAdapter();
            if (sqlAdapter == null)
                throw new SQLException(NO_SQL_ERROR);

            connectionBean = sqlAdapter.getJdbcConnection();
        } catch (SQLException sqlEx) {
            // This is wrapped in RuntimeException because the method declares no checked
            // exceptions. Only the message is kept.
            throw new RuntimeException(sqlEx.getMessage());
        }
        return connectionBean;
    }

    /**
     * Only the method name is printed; the exception itself is not.
     */
    protected void errorTreaten(Exception ex, String methodName) {
        String msg;
        msg = "Error in SQLRecordDefinition." + methodName + ": ";
        System.out.println(msg);
    }

    public void checkQBEValues() {
        throw new RuntimeException(NOT_APPLY_ERROR + "checkQBEValues");
    }

    /**
     * The index is 1-based, and the SQL type is looked up from the metadata on every call.
     */
    protected synchronized Object getObjectFromResultSet(int index, ResultSet rs) throws SQLException {
        return ResultSetHelper.getObject(rs, index);
    }

    public void getQBEObjectValues(Vector qbeValues) {
        throw new RuntimeException(NOT_APPLY_ERROR + "getQBEObjectValues");
    }

    public Enumeration querySimilarObjects() {
        throw new RuntimeException(NOT_APPLY_ERROR + "querySimilarObjects");
    }

    public Enumeration querySimilarObjects(String tblName, String[] columnsToReturn) {
        throw new RuntimeException(NOT_APPLY_ERROR + "querySimilarObjects");
    }

    public Enumeration querySimilarObjects(String tblName, Synchronizable.JoinRecordList returnTables, String[] columnsToReturn) {
        throw new RuntimeException(NOT_APPLY_ERROR + "querySimilarObjects");
    }

    /**
     * Not applicable to records backed by an SQLAdapter; always throws a
     * RuntimeException.
     *
     * @param index
     *          the index into the data array
     * @param value
     *          the value of the member
     */
    public void setValueAsQBE(int index, Object value, boolean isQBE) {
        throw new RuntimeException(NOT_APPLY_ERROR + "setValueAsQBE");
    }

    /**
     * Persists the current values by calling insert, update or delete
     * according to the current recordState. Unmodified records are left
     * untouched.
     *
     * @return <code>int</code> the result of the performed operation, or 0 if
     *         nothing was done
     */
    synchronized public int save() {
        String methodName = "save";
        int ret = 0;
        int recOp;

        try {
            // getOperation throws StateException when the state is invalid, and that becomes a
            // RecordDefinitionException.
            recOp = recordState.getOperation();
        } catch (RecordState.StateException ex) {
            throw new RecordDefinitionException(this, "The row was found in an invalid state");
        }

        try {
            switch (recOp) {
                // The operation codes select the action, and an unmodified row returns 0 without
                // touching state.
                case INSERTED_OPERATION: {
                    ret = insert();
                    break;
                }
                case MODIFIED_OPERATION: {
                    ret = update();
                    break;
                }
                case DELETED_OPERATION: {
                    ret = delete();
                    break;
                }
                case NOTHING_OPERATION: {
                    // Do nothing for unmodified state
                    return 0;
                }
                default: {
                    // Should never get here.
                    throw new IllegalArgumentException(UNEXPECTED_ERROR + methodName);
                }
            }

            // This runs only after a successful operation. The state is reset and the originals
            // become a new Vector holding the same value references as m_ModifiedValues, so the
            // saved values are the baseline for the next save.
            recordState.reset();

            Enumeration modEnum = m_ModifiedValues.elements();
            m_OriginalValues = new Vector();
            while (modEnum.hasMoreElements()) {
                Object val = modEnum.nextElement();
                m_OriginalValues.addElement(val);
            }
            return ret;
        } catch (Exception ex) {
            errorTreaten(ex, methodName);
            throw new RecordDefinitionException(this, ex.getMessage());

        }
    }

    /**
     * Updates the data used to populate this record.
     * <P>
     * This implementation throws a RecordDefinitionException explaining that
     * the method has to be overridden.
     * <P>
     *
     * @return int JDBC return code, i.e., number of rows affected by update
     */
    public int update() {
        String message = getHelp("update");
        String statement = "user defined update statement";
        // A placeholder statement is recorded before throwing, so getStatement shows which
        // operation was attempted.
        setStatement(statement);
        throw new RecordDefinitionException(this, message);
    }

    /**
     * Inserts the values currently stored in this record into the data source.
     * <P>
     * This implementation throws a RecordDefinitionException explaining that
     * the method has to be overridden.
     * <P>
     *
     * @return int JDBC return code, i.e., number of rows affected by insert
     */
    public int insert() {
        String message = getHelp("insert");
        String statement = "user defined insert statement";
        setStatement(statement);
        throw new RecordDefinitionException(this, message);
    }

    /**
     * Deletes the row corresponding to this record from the data source.
     * <P>
     * This implementation throws a RecordDefinitionException explaining that
     * the method has to be overridden.
     * <P>
     *
     * @return int JDBC return code, i.e., number of rows affected by delete
     *
     */
    public int delete() {
        String message = getHelp("delete");
        String statement = "user defined delete statement";
        setStatement(statement);
        throw new RecordDefinitionException(this, message);
    }

    private String getHelp(String operation) {
        // For "update" this gives "public int update()", which is placed between the HELP
        // fragments.
        String operation2 = "public int " + operation + "()";
        return HELP1 + operation + HELP2 + operation + HELP3 + operation2 + HELP4;
    }
}
