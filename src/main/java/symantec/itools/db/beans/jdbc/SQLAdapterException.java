package symantec.itools.db.beans.jdbc;

import java.sql.SQLException;

/**
 * This exception is thrown by SQLAdapter class.
 *
 */
public class SQLAdapterException extends SQLException {
    /** SQL statement return multiple result sets */
    public static final int CODE_MULTIPLE_RETURN_VALUES = 1;
    /** Two or more indexes have the same value */
    public static final int CODE_INDEX_DUPLICATION = 2;
    /**
     * Type of parameter is not one of usual - IN, INOUT, OUT or RETURN
     */
    public static final int CODE_UNKNOWN_PARAM_TYPE = 3;
    /** There is no JDBC Connection set for SQLAdapter object */
    public static final int CODE_NO_JDBC_CONNECTION = 4;
    /** The number of parameters is invalid */
    public static final int CODE_INVALID_PARAMETERS_NUMBER = 5;
    /** Parameters was not defined for SQLText containing parameters */
    public static final int CODE_MISSING_PARAMETER = 6;
    /** SQLText was not defined */
    public static final int CODE_NO_SQL_TEXT = 7;
    /** The number of values is invalid */
    public static final int CODE_INVALID_VALUES_NUMBER = 8;
    /** Two or more parameters have the same index */
    public static final int CODE_PARAMETER_INDEX_DUPLICATION = 9;
    /** Parameter index is invalid */
    public static final int CODE_INVALID_PARAMETER_INDEX = 10;
    /** Specifying the parameters by name is not supported by the driver */
    public static final int PARAMETER_NAME_NOT_SUPPORTED = 11;
    /** Getting column values by name is not supported by the driver */
    public static final int COLUMN_NAME_NOT_SUPPORTED = 12;
    /** ParameterBinding should not have two parameters with the same names */
    public static final int CODE_NOT_UNIQUE_PARAMETER_NAMES = 13;
    /** ResultSetInfo should not have two columns with the same names */
    public static final int CODE_NOT_UNIQUE_COLUMN_NAMES = 14;

    /**
     * <P>
     * Creates the <code>SQLAdapterException</code> object
     * </P>
     */
    public SQLAdapterException() {
    }

    /**
     * <P>
     * Creates the <code>SQLAdapterException</code> object with the
     * specified <code>reason</code> and error <code>errorCode</code>
     * </P>
     *
     * @param reason
     *          the reason of exception
     * @param errorCode
     *          the error code of exception
     */

    public SQLAdapterException(String reason, int errorCode) {
        // The SQLState is passed as null and errorCode becomes the vendor code. Callers therefore
        // compare getErrorCode() against the constants above, which number 1 to 14, including the
        // two without the CODE_ prefix. The no-argument constructor leaves the code at 0, which
        // matches none of them.
        super(reason, null, errorCode);
    }

}
