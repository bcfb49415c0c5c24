/*
 * Reads one column of a JDBC result set's current row and returns it as an object whose Java type
 * follows the column's SQL type code. The two-argument getObject looks the type up in the result
 * set metadata and passes it to the three-argument form, which switches on that code. Long
 * character columns go through getLongVarChar, which turns a stream or other object into a String.
 * Most numeric cases try the typed getter first and fall back to parsing the column's string value
 * if that getter throws. Binary and character streams are read fully into memory in 4096-unit
 * chunks and then closed.
 */
package symantec.itools.db.beans.jdbc;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Helper class that reads column values from a result set as objects,
 * chosen by the column's SQL type.
 *
 */
public class ResultSetHelper implements java.io.Serializable {
    /**
     * The constructor is protected, so only subclasses and classes in this package can create
     * instances; the public methods are static and need none.
     */
    protected ResultSetHelper() {
        super();
    }

    /**
     * @param rs
     *          the ResultSet has the Object you want.
     * @param index
     *          the position of this data object, starting from 1.
     *
     * @return <code>Object</code> the data value in this column
     *
     * @exception SQLException
     *              Should any errors occur while accessing this data object.
     */
    public static Object getObject(ResultSet rs, int index) throws SQLException {

        // Metadata positions are 1-based like result set columns, so the same index selects both
        // the type and the value.
        int columnType = rs.getMetaData().getColumnType(index);
        return getObject(rs, index, columnType);

    }

    /**
     * @param rs
     *          the ResultSet has the Object you want.
     * @param columnIndex
     *          the position of this data object, starting from 1.
     * @param columnType
     *          the SQL Type of the column, as defined in java.sql.Types.
     *
     * @return <code>Object</code> the data value in this column
     *
     * @exception SQLException
     *              Should any errors occur while accessing this data object.
     */
    public static Object getObject(ResultSet rs, int columnIndex, int columnType) throws SQLException {
        Object rv = null;

        // An index below 1 is rejected before any driver call; for example, 0 throws
        // IllegalArgumentException instead of a driver SQLException.
        if (columnIndex < 1) {
            throw new java.lang.IllegalArgumentException();
        }

        switch (columnType) {
            case Types.CHAR:
            case Types.VARCHAR:
                rv = rs.getString(columnIndex);
                break;
            case Types.LONGVARCHAR:
                rv = getLongVarChar(rs, columnIndex);
                break;
            case Types.DECIMAL:
            case Types.NUMERIC:
                try {
                    // The scale comes from the metadata, so a DECIMAL column with scale 2 holding
                    // 12.5 comes back as 12.50; if the driver rejects this call, the string form
                    // is parsed instead.
                    rv = rs.getBigDecimal(columnIndex, rs.getMetaData().getScale(columnIndex));
                } catch (SQLException e) {
                    String tempStr = rs.getString(columnIndex);
                    rv = new BigDecimal(tempStr);
                }
                break;
            case Types.BIT:
                // getBoolean returns false for SQL NULL, so a NULL BIT column yields Boolean
                // false; callers must check wasNull afterwards to tell the two apart.
                boolean tempBool = rs.getBoolean(columnIndex);
                rv = new Boolean(tempBool);
                break;
            case Types.BIGINT:
                try {
                    // Primitive getters return 0 for SQL NULL, so a NULL column gives a Long of 0
                    // here; the string fallback runs only when getLong itself throws.
                    long tempLong = rs.getLong(columnIndex);
                    rv = new Long(tempLong);
                } catch (SQLException e) {
                    String tempStr = rs.getString(columnIndex);
                    rv = new Long(tempStr);
                }
                break;
            case Types.TINYINT:
                try {
                    byte tempByte = rs.getByte(columnIndex);
                    rv = new Byte(tempByte);
                } catch (SQLException e) {
                    String tempStr = rs.getString(columnIndex);
                    rv = new Byte(tempStr);
                }
                break;
            case Types.SMALLINT:
                try {
                    short tempShort = rs.getShort(columnIndex);
                    rv = new Short(tempShort);
                } catch (SQLException e) {
                    String tempStr = rs.getString(columnIndex);
                    rv = new Short(tempStr);
                }
                break;
            case Types.INTEGER:
                try {
                    int tempInt = rs.getInt(columnIndex);
                    rv = new Integer(tempInt);
                } catch (SQLException e) {
                    String tempStr = rs.getString(columnIndex);
                    rv = new Integer(tempStr);
                }
                break;
            case Types.REAL:
            case Types.FLOAT:
                try {
                    float tempFloat = rs.getFloat(columnIndex);
                    rv = new Float(tempFloat);
                } catch (SQLException e) {
                    String tempStr = rs.getString(columnIndex);
                    rv = new Float(tempStr);
                }
                break;
            case Types.DOUBLE:
                try {
                    double tempDouble = rs.getDouble(columnIndex);
                    rv = new Double(tempDouble);
                } catch (SQLException e) {
                    String tempStr = rs.getString(columnIndex);
                    rv = new Double(tempStr);
                }
                break;
            case Types.BINARY:
            case Types.VARBINARY:
                rv = rs.getBytes(columnIndex);
                break;
            case Types.LONGVARBINARY:
                // The result is the ByteArrayOutputStream itself rather than a byte array; a null
                // stream for SQL NULL leaves rv null.
                InputStream tempLVB = rs.getBinaryStream(columnIndex);
                if (tempLVB != null) {
                    ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
                    byte[] contentBytes = new byte[4096];
                    int bytesRead = -1;
                    try {
                        while ((bytesRead = tempLVB.read(contentBytes)) != -1) {
                            baos.write(contentBytes, 0, bytesRead);
                        }
                        baos.flush();
                        baos.close();
                        tempLVB.close();

                        rv = baos;
                    } catch (java.io.IOException e) {
                        // The IOException is rethrown as a SQLException carrying its text, so
                        // callers only need to handle the declared exception type.
                        throw new SQLException(e.toString());
                    }
                }
                break;
            case Types.DATE:
                rv = rs.getDate(columnIndex);
                break;
            case Types.TIME:
                rv = rs.getTime(columnIndex);
                break;
            case Types.TIMESTAMP:
                rv = rs.getTimestamp(columnIndex);
                break;
            // A column typed NULL yields null without the value being read.
            case Types.NULL:
                rv = null;
                break;
            case Types.OTHER:
            // OTHER, and any type code not listed above, is left to the driver's own getObject
            // mapping.
            default:
                rv = rs.getObject(columnIndex);
                break;
        }
        return rv;
    }

    /**
     * @return String the String value of a Large Varchar field.
     *
     * @exception SQLException
     *              Should any errors occur while accessing this data object.
     */
    protected static String getLongVarChar(ResultSet rs, int columnIndex) throws SQLException {
        String rv = null;
        Object tempLVC = null;
        // For a result set of exactly this class name, the column is read as an ASCII stream; for
        // any other class, the driver's getObject decides what comes back.
        if (rs.getClass().getName().equals("symantec.itools.db.jdbc.ResultSet"))
            tempLVC = rs.getAsciiStream(columnIndex);
        else
            tempLVC = rs.getObject(columnIndex);

        // A null from either call, meaning SQL NULL, is returned as null.
        if (tempLVC != null) // is null ?
        {
            if (tempLVC instanceof String) {
                rv = (String) tempLVC;
            } else if (tempLVC instanceof java.io.InputStream) {
                // InputStreamReader without a charset decodes with the platform default encoding.
                BufferedReader br = new BufferedReader(new InputStreamReader((InputStream) tempLVC));
                StringBuffer sb = new java.lang.StringBuffer();
                char[] chars = new char[0x1000];
                int charsRead = -1;
                try {
                    while ((charsRead = br.read(chars, 0, chars.length)) != -1) {
                        sb.append(chars, 0, charsRead);
                    }
                    br.close();
                } catch (java.io.IOException e) {
                    throw new SQLException(e.toString());
                }
                rv = sb.toString();
            } else {
                // Any other object type is converted with its toString.
                rv = tempLVC.toString();
            }
        }
        return rv;
    }

}
