package symantec.itools.db.beans.jdbc;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * <P>
 * ResultSetEnumeration iterates a ResultSet and constructs a
 * BaseRecordDefinition from each row in the ResultSet.
 * </P>
 *
 */
public class ResultSetEnumeration implements Enumeration {
    String tableName;
    ResultSet m_ResultSet;
    ResultSetMetaData m_ResultSetMD;
    ColumnMetaData cmd;
    Class m_RowClass;
    boolean m_RowAvailable;
    boolean m_bClosed = false;

    /**
     * Constructor
     *
     * @param newResultSet
     *          the <code>ResultSet</code> object
     * @param resultSetMetaData
     *          the meta data of the <code>ResultSet</code> object
     * @param rowClass
     *          the record class instantiated for each row
     * @param tblName
     *          the table name executed by the <code>SQLAdapter</code>
     */
    ResultSetEnumeration(ResultSet newResultSet, ResultSetMetaData resultSetMetaData, Class rowClass, String tblName) {
        m_ResultSet = newResultSet;
        m_ResultSetMD = resultSetMetaData;
        m_RowAvailable = false;
        m_RowClass = rowClass;
        tableName = tblName;
    }

    public void closeResultSet() throws SQLException {
        if (m_ResultSet != null)
            m_ResultSet.close();
    }

    public boolean hasMoreElements() {
        // The cursor advances only when no row is pending, so repeated calls to hasMoreElements do
        // not skip rows. Once next() returns false, the result set is closed and never read again.
        if (!m_RowAvailable && !m_bClosed) {
            try {
                // If next() throws, the error goes on to the caller as a RuntimeException, so a
                // truncated result is not taken for the end of the rows.
                m_RowAvailable = m_ResultSet.next();
                if (!m_RowAvailable) {
                    m_ResultSet.close();
                    m_bClosed = true;
                }
            } catch (SQLException e) {
                // if we have some error in JDBC retrieving next row
                // terminate the loop
                throw new RuntimeException(e.getMessage());
            }
        }
        return m_RowAvailable;
    }

    /**
     * Builds a record from the next row of the <code>ResultSet</code>.
     *
     * @return the new record, or <code>null</code> if no row is available
     */
    public Object nextElement() {
        BaseRecordDefinition newRecord = null;
        if (!m_RowAvailable)
            m_RowAvailable = hasMoreElements();
        if (m_RowAvailable) {
            // The flag is cleared before the row is read, so the next call advances the cursor
            // even if building this record fails.
            m_RowAvailable = false;
            int i, nColumns;
            try {
                // instantiate new record definition object
                newRecord = (BaseRecordDefinition) m_RowClass.newInstance();
                newRecord.initDataStorage();

                nColumns = newRecord.getDataModel().getMemberCount();

                for (i = 0; i < nColumns; ++i) {
                    try {
                        // Result set columns are 1-based and record members are 0-based, so member
                        // i reads column i+1.
                        Object val = newRecord.getObjectFromResultSet(i + 1, m_ResultSet);
                        // Column can be NULL
                        if (m_ResultSet.wasNull()) {
                            val = null;
                        }
                        newRecord.setValueAsObject(i, val);
                        // A column that reads successfully gets the valid state and one that throws
                        // the invalid state. A failing column does not stop the remaining columns
                        // from being read.
                        newRecord.getMemberModel(i).setColumnState(ColumnMetaData.VALID_STATE);
                    } catch (SQLException ex) {
                        newRecord.getMemberModel(i).setColumnState(ColumnMetaData.INVALID_STATE);
                    }
                }
            } catch (Exception ex) {
                // Any other failure, such as instantiation, is printed and goes on to the caller,
                // so no null or partly filled record is returned.
                System.out.println(ex.getMessage());
                throw new RuntimeException(ex.getMessage());
            }
        }

        // if problem during generating new object - cancel generating
        if (newRecord != null)
            newRecord.bringUpToDate();

        // This is null when no row is left.
        return newRecord;
    }
}
