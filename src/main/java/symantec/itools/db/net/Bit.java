/*
 * Holds one SQL BIT value as a boolean plus the inherited null flag, and converts between it and
 * the JDBC numeric, string and object types. readData takes the boolean from a server NetData, and
 * writeData wraps it in a new NetData. The numeric getters map true to 1 and false to 0, and
 * return 0 when the field is null. Every numeric setter stores true for any non-zero input and
 * clears the null flag.
 */
package symantec.itools.db.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;

class Bit extends NumberField {
/******* PROPERTIES *******/
    boolean _bVal;

/******* CLASS METHODS *******/
/******* GET/SET METHODS *******/
    int getType( ) {
        return 87;
    }

/******* PRIVATE METHODS *******/
/******* PACKAGE SCOPE METHODS *******/
    void readData(ServerObject addressFrom)         // Server -> Client
    throws SQLException, IOException, ErrorException {
        // Assumes the server object is a NetData; any other subtype throws ClassCastException.
        _bVal = ((NetData) addressFrom).getBool( );
        _null = false;
    }

    void writeData(DataOutputStream addressTo) // Client -> Server
    throws IOException {
        (new NetData(_bVal)).write(addressTo);
    }

/******* PUBLIC METHODS *******/
    // Interface java.sql.ResultSet
    public String getString( )
    throws SQLException {
        if (isNull( ))
            return null;
        // Yields the text "true" or "false", not a digit.
        return String.valueOf(_bVal);
    } public boolean getBoolean( )
    throws SQLException {
        if (isNull( ))
            return false;
        return _bVal;
    } public byte getByte( )
    throws SQLException {
        if (isNull( ))
            return 0;
        if (_bVal)
            return 1;
        else
            return 0;
    } public short getShort( )
    throws SQLException {
        if (isNull( ))
            return 0;
        if (_bVal)
            return 1;
        else
            return 0;
    } public int getInt( )
    throws SQLException {
        if (isNull( ))
            return 0;
        if (_bVal)
            return 1;
        else
            return 0;
    } public long getLong( )
    throws SQLException {
        if (isNull( ))
            return 0;
        if (_bVal)
            return 1;
        else
            return 0;
    } public float getFloat( )
    throws SQLException {
        if (isNull( ))
            return 0;
        if (_bVal)
            return (float) 1.0;
        else
            return (float) 0.0;
    } public double getDouble( )
    throws SQLException {
        if (isNull( ))
            return 0;
        if (_bVal)
            return 1.0;
        else
            return 0.0;
    }
    public Object getObject( )
    throws SQLException {
        if (isNull( ))
            return null;
        return new Boolean(_bVal);
    } public int getSQLType( ) {
        return Types.BIT;
    } public BigDecimal getBigDecimal(int useScale)
    throws SQLException {
        if (isNull( ))
            return null;
        // The double constructor gives scale 0 here, so useScale 2 yields 1.00 or 0.00. A negative
        // scale works only for false, because 1 at scale -1 needs rounding and throws
        // ArithmeticException.
        return (new BigDecimal((double) (_bVal ? 1 : 0))).setScale(useScale);
    }

    // Interface java.sql.PreparedStatement
    public void setBoolean(boolean theValue)
    throws SQLException {
        _bVal = (theValue ? true : false);
        _null = false;
    } public void setByte(byte theValue)
    throws SQLException {
        _bVal = (theValue != 0 ? true : false);
        _null = false;
    } public void setShort(short theValue)
    throws SQLException {
        _bVal = (theValue != 0 ? true : false);
        _null = false;
    } public void setInt(int theValue)
    throws SQLException {
        _bVal = (theValue != 0 ? true : false);
        _null = false;
    } public void setLong(long theValue)
    throws SQLException {
        _bVal = (theValue != 0 ? true : false);
        _null = false;
    } public void setFloat(float theValue)
    throws SQLException {
        // The value is compared with 0, so 0.1f is true and -0.0f is false. NaN is true, because
        // NaN is never equal to 0.
        _bVal = (theValue != 0 ? true : false);
        _null = false;
    } public void setDouble(double theValue)
    throws SQLException {
        _bVal = (theValue != 0 ? true : false);
        _null = false;
    }
    public void setBigDecimal(BigDecimal theValue)
    throws SQLException {
        // Any non-zero value, such as 0.5 or 2^32, is true.
        _bVal = (theValue.signum( ) != 0 ? true : false);
        _null = false;
    } public void setString(String useValue)
    throws SQLException {
        // Only decimal integer text parses: "7" and "-1" give true and "0" gives false. Text such
        // as "true" or "1.5" throws NumberFormatException.
        Integer object = new Integer(useValue);
        _bVal = (object.intValue( ) != 0 ? true : false);
        _null = false;
    } public void setObject(Object theValue)
    throws SQLException {
        // Unlike BigInt, null does not mark NULL here: unboxing it throws NullPointerException,
        // and a non-Boolean object throws ClassCastException.
        setBoolean((Boolean) theValue);
    }
}
