/*
 * Holds one SQL BIGINT column or parameter value as a long plus the inherited null flag, and
 * converts it to and from the JDBC getter and setter types. readData fills the value from a server
 * NetData object, and writeData sends it back wrapped in a new NetData, so the value travels as a
 * long in both directions. Each getter returns a default (null, false or 0) when the field is
 * null. Each setter clears the null flag; in this class only setObject(null) sets it.
 */
package symantec.itools.db.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;

public class BigInt extends NumberField {
/******* PROPERTIES *******/
    long _iVal;

/******* CLASS METHODS *******/
    BigInt( ) { }

/******* GET/SET METHODS *******/
    int getType( ) {
        return 78;
    }

/******* PRIVATE METHODS *******/
/******* PACKAGE SCOPE METHODS *******/
    void readData(ServerObject addressFrom)         // Server -> Client
    throws SQLException, IOException, ErrorException {
        // Assumes the server object is a NetData; any other subtype throws ClassCastException.
        _iVal = ((NetData) addressFrom).getLong( );
        _null = false;
    }

    void writeData(DataOutputStream addressTo) // Client -> Server
    throws IOException {
        (new NetData(_iVal)).write(addressTo);
    }

/******* PUBLIC METHODS *******/
    // Interface java.sql.ResultSet
    public String getString( )
    throws SQLException {
        if (isNull( ))
            return null;
        return String.valueOf(_iVal);
    } public boolean getBoolean( )
    throws SQLException {
        if (isNull( ))
            return false;
        if (_iVal == 0)
            return false;
        else
            return true;
    } public byte getByte( )
    throws SQLException {
        if (isNull( ))
            return 0;
        // Narrowing keeps only the low 8 bits, so 300 becomes 44 and 128 becomes -128.
        return (byte) _iVal;
    } public short getShort( )
    throws SQLException {
        if (isNull( ))
            return 0;
        // Keeps only the low 16 bits, so 70000 becomes 4464.
        return (short) _iVal;
    } public int getInt( )
    throws SQLException {
        if (isNull( ))
            return 0;
        // Keeps only the low 32 bits, so 2^32 + 5 becomes 5.
        return (int) _iVal;
    } public long getLong( )
    throws SQLException {
        if (isNull( ))
            return 0;
        return _iVal;
    } public float getFloat( )
    throws SQLException {
        if (isNull( ))
            return 0;
        // A float holds only 24 significant bits, so 16777217 comes back as 16777216.0.
        Long object = new Long(_iVal);
        return object.floatValue( );
    } public double getDouble( )
    throws SQLException {
        if (isNull( ))
            return 0;
        // A double holds 53 significant bits, so 2^53 + 1 comes back as 2^53.
        Long object = new Long(_iVal);
        return object.doubleValue( );
    }
    public Object getObject( )
    throws SQLException {
        if (isNull( ))
            return null;
        return new Long(_iVal);
    } public int getSQLType( ) {
        return Types.BIGINT;
    } public BigDecimal getBigDecimal(int useScale)
    throws SQLException {
        // A negative useScale throws ArithmeticException whenever digits would be dropped: 15 at
        // scale -1 throws, while 10 at scale -1 works.
        if (isNull( ))
            return null;
        // The result has scale 0, so a non-negative useScale only appends zeros.
        return BigDecimal.valueOf(_iVal).setScale(useScale);
    }

    // Interface java.sql.PreparedStatement
    public void setBoolean(boolean theValue)
    throws SQLException {
        // True is stored as 1 and false as 0, and getBoolean reverses this by testing for
        // non-zero.
        if (theValue)
            _iVal = 1;
        else
            _iVal = 0;
        _null = false;
    } public void setByte(byte theValue)
    throws SQLException {
        _iVal = theValue;
        _null = false;
    } public void setShort(short theValue)
    throws SQLException {
        _iVal = theValue;
        _null = false;
    } public void setInt(int theValue)
    throws SQLException {
        _iVal = theValue;
        _null = false;
    } public void setLong(long theValue)
    throws SQLException {
        _iVal = theValue;
        _null = false;
    } public void setFloat(float theValue)
    throws SQLException {
        Float object = new Float(theValue);
        // The conversion truncates toward zero, so 2.9f gives 2 and -2.9f gives -2. NaN gives 0,
        // and values beyond the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
        _iVal = object.longValue( );
        _null = false;
    } public void setDouble(double theValue)
    throws SQLException {
        Double object = new Double(theValue);
        _iVal = object.longValue( );
        _null = false;
    }
    public void setBigDecimal(BigDecimal theValue)
    throws SQLException {
        // Any fraction is dropped. A value too large for a long keeps only its low 64 bits, so
        // both its sign and its size can change.
        _iVal = theValue.longValue( );
        _null = false;
    } public void setString(String useValue)
    throws SQLException {
        // Parsed as a Long, so text outside long range or with a fraction throws
        // NumberFormatException, which is unchecked rather than SQLException.
        Long object = new Long(useValue);
        _iVal = object.longValue( );
        _null = false;
    } public void setObject(Object theValue)
    throws SQLException {
        // Any Number is taken as a long; null sets NULL. Any other type throws ClassCastException.
        if (theValue == null)
            _null = true;
        else
            setLong(((Number) theValue).longValue());
    }
}
