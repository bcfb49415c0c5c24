/*
 * Binds one Java value to a PreparedStatement parameter according to a java.sql.Types code. A null
 * value always becomes setNull. Otherwise setInParameter switches on the type and calls one
 * protected helper per type family. Each helper accepts the natural Java type, a String it parses
 * or converts, or any other object, which it passes to setObject with the type code. The numeric,
 * BigDecimal and String-to-ascii-stream paths retry with setString when the typed setter throws
 * SQLException. The class keeps no state, and its constructor is protected, so callers use only
 * the static methods.
 */
package symantec.itools.db.beans.jdbc;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import symantec.itools.db.beans.util.LocalizedValueGenerator;

public class PreparedStatementHelper implements Serializable
{
	protected PreparedStatementHelper() {
	}

	public static void setInParameter(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		// A scale of 0 matters only on the NUMERIC/DECIMAL path, when the value ends up in
		// setObject.
		setInParameter(stmt, index, type, value, 0);
	}


	public static void setInParameter(PreparedStatement stmt, int index, int type, Object value, int scale)
	throws SQLException
	{
		// check for null
		if ( value == null ) {
			stmt.setNull(index, type);
			return;
		}

		switch ( type ) {
			case Types.BIT:
			// boolean
				setBoolean( stmt, index, type, value );
				break;

			case Types.TINYINT:
			// byte 
				setByte( stmt, index, type, value );
				break;

			case Types.SMALLINT:
			// short
				setShort( stmt, index, type, value );
				break;

			case Types.INTEGER:
			// int
				setInt( stmt, index, type, value );
				break;

			case Types.BIGINT:
			// long 
				setLong( stmt, index, type, value );
				break;

			case Types.FLOAT:
			case Types.REAL:
			// float
				setFloat( stmt, index, type, value );
				break;

			case Types.DOUBLE:
			// double
				setDouble( stmt, index, type, value );
				break;

			case Types.NUMERIC:
			case Types.DECIMAL:
			// BigDecimal
				setBigDecimal( stmt, index, type, value, scale );
				break;

			// Character types pass a String through unchanged and send anything else to the driver
			// with the type code for conversion; no parsing is done here.
			case Types.CHAR:
			case Types.VARCHAR:
			// string
				if ( value instanceof String )
					stmt.setString(index, (String)value);
				else
					stmt.setObject(index, value, type);
				break;

			case Types.LONGVARCHAR:
			// ascii stream
				setAsciiStream( stmt, index, type, value );
				break;

			case Types.BINARY:
			case Types.VARBINARY:
			// byte[]
				setBytes( stmt, index, type, value );
				break;

			case Types.LONGVARBINARY:
			// binary stream
				setBinaryStream( stmt, index, type, value );
				break;

			case Types.DATE:
			// Date
				setDate( stmt, index, type, value );
				break;
			
			case Types.TIME:
			// Time
				setTime( stmt, index, type, value );
				break;

			case Types.TIMESTAMP:
			// Timestamp
				setTimestamp( stmt, index, type, value );
				break;

			// A non-null value with type NULL is still bound as SQL NULL, and the value is
			// ignored.
			case Types.NULL:
				stmt.setNull(index, type);
				break;

			// Unlisted type codes let the driver infer the SQL type from the value's class.
			default:
				stmt.setObject( index, value );
				break;
		}
	}


	protected static void setBoolean(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		// Each helper repeats the type check so that it can only be used for the codes
		// setInParameter routes to it.
		if ( type != Types.BIT || value == null )
			throw new IllegalArgumentException();

		if ( value instanceof Boolean )
			stmt.setBoolean( index, ((Boolean)value).booleanValue() );
		else if ( value instanceof String ) {
			// Boolean.valueOf yields true only for "true" in any letter case; "yes" or "1" bind
			// false.
			stmt.setBoolean(index, Boolean.valueOf(((String)value)).booleanValue() );
		} else  {
			stmt.setObject(index, value, type);
		}
	}


	protected static void setByte(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( type != Types.TINYINT || value == null )
			throw new IllegalArgumentException();

		// if value is string, parse it
		if ( value instanceof String ) {
			try {
				value = LocalizedValueGenerator.parseNumberValue( (String)value, type);
			} catch (java.text.ParseException e) {
				throw new SQLException(e.toString());
			}
		}

		// set it
		if ( value instanceof Number ) {
			byte val;

			// Narrowing keeps the low eight bits, so an Integer of 300 is bound as 44 and a Double
			// of 3.9 as 3.
			if ( value instanceof Byte ) {
				val = ((Byte)value).byteValue();
			} else if ( value instanceof Short ) {
				val = ((Short)value).byteValue();
			} else if ( value instanceof Integer ) {
				val = ((Integer)value).byteValue();
			} else if ( value instanceof Long) {
				val = ((Long)value).byteValue();
			} else if ( value instanceof Float ) {
				val = ((Float)value).byteValue();
			} else if ( value instanceof Double ) {
				val = ((Double)value).byteValue();
			} else {
				val = ((Number)value).byteValue();
			}
			// If the driver rejects setByte, the number is sent again as text from the unnarrowed
			// value, e.g. "300".
			try {
				stmt.setByte( index, val );
			} catch (SQLException e) {
				stmt.setString(index, ((Number)value).toString() );
			}
		} else  {
			stmt.setObject(index, value, type);
		}
	}


	protected static void setShort(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( type != Types.SMALLINT || value == null )
			throw new IllegalArgumentException();

		// if value is string, parse it
		if ( value instanceof String ) {
			try {
				value = LocalizedValueGenerator.parseNumberValue( (String)value, type);
			} catch (java.text.ParseException e) {
				throw new SQLException(e.getMessage());
			}
		}

		// set it
		if ( value instanceof Number ) {
			short val;

			if ( value instanceof Byte ) {
				val = ((Byte)value).byteValue();
			} else if ( value instanceof Short ) {
				val = ((Short)value).shortValue();
			} else if ( value instanceof Integer ) {
				val = ((Integer)value).shortValue();
			} else if ( value instanceof Long) {
				val = ((Long)value).shortValue();
			} else if ( value instanceof Float ) {
				val = ((Float)value).shortValue();
			} else if ( value instanceof Double ) {
				val = ((Double)value).shortValue();
			} else {
				val = ((Number)value).shortValue();
			}
			try {
				stmt.setShort( index, val );
			} catch (SQLException e) {
				stmt.setString(index, ((Number)value).toString() );
			}
		} else {
			stmt.setObject(index, value, type);
		}
	}


	protected static void setInt(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( type != Types.INTEGER || value == null )
			throw new IllegalArgumentException();

		// if value is string, parse it
		if ( value instanceof String ) {
			try {
				value = LocalizedValueGenerator.parseNumberValue( (String)value, type);
			} catch (java.text.ParseException e) {
				throw new SQLException(e.getMessage());
			}
		}

		// set it
		if ( value instanceof Number ) {
			int val;

			if ( value instanceof Byte ) {
				val = ((Byte)value).byteValue();
			} else if ( value instanceof Short ) {
				val = ((Short)value).shortValue();
			} else if ( value instanceof Integer ) {
				val = ((Integer)value).intValue();
			} else if ( value instanceof Long) {
				val = ((Long)value).intValue();
			} else if ( value instanceof Float ) {
				val = ((Float)value).intValue();
			} else if ( value instanceof Double ) {
				val = ((Double)value).intValue();
			} else {
				val = ((Number)value).intValue();
			}
			try {
				stmt.setInt( index, val );
			} catch (SQLException e) {
				stmt.setString(index, ((Number)value).toString() );
			}
		}  else {
			stmt.setObject(index, value, type);
		}
	}


	protected static void setLong(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( type != Types.BIGINT || value == null )
			throw new IllegalArgumentException();

		// if value is string, parse it
		if ( value instanceof String ) {
			try {
				value = LocalizedValueGenerator.parseNumberValue( (String)value, type);
			} catch (java.text.ParseException e) {
				throw new SQLException(e.getMessage());
			}
		}

		// set it
		if ( value instanceof Number ) {
			long val;

			if ( value instanceof Byte ) {
				val = ((Byte)value).byteValue();
			} else if ( value instanceof Short ) {
				val = ((Short)value).shortValue();
			} else if ( value instanceof Integer ) {
				val = ((Integer)value).intValue();
			} else if ( value instanceof Long) {
				val = ((Long)value).longValue();
			} else if ( value instanceof Float ) {
				val = ((Float)value).longValue();
			} else if ( value instanceof Double ) {
				val = ((Double)value).longValue();
			} else {
				val = ((Number)value).longValue();
			}
			try {
				stmt.setLong( index, val );
			} catch (SQLException e) {
				stmt.setString(index, ((Number)value).toString() );
			}
		} else {
			stmt.setObject(index, value, type);
		}
	}


	protected static void setFloat(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( (type != Types.FLOAT && type != Types.REAL) || value == null )
			throw new IllegalArgumentException();

		// if value is string, parse it
		if ( value instanceof String ) {
			try {
				value = LocalizedValueGenerator.parseNumberValue( (String)value, type);
			} catch (java.text.ParseException e) {
				throw new SQLException(e.getMessage());
			}
		}

		// set it
		if ( value instanceof Number ) {
			float val;

			if ( value instanceof Byte ) {
				val = ((Byte)value).byteValue();
			} else if ( value instanceof Short ) {
				val = ((Short)value).shortValue();
			} else if ( value instanceof Integer ) {
				val = ((Integer)value).intValue();
			} else if ( value instanceof Long) {
				val = ((Long)value).longValue();
			} else if ( value instanceof Float ) {
				val = ((Float)value).floatValue();
			} else if ( value instanceof Double ) {
				val = ((Double)value).floatValue();
			} else {
				val = ((Number)value).floatValue();
			}
			try {
				stmt.setFloat( index, val );
			} catch (SQLException e) {
				stmt.setString(index, ((Number)value).toString() );
			}
		} else {
			stmt.setObject(index, value, type);
		}
	}


	protected static void setDouble(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( type != Types.DOUBLE || value == null )
			throw new IllegalArgumentException();

		// if value is string, parse it
		if ( value instanceof String ) {
			try {
				value = LocalizedValueGenerator.parseNumberValue( (String)value, type);
			} catch (java.text.ParseException e) {
				throw new SQLException(e.getMessage());
			}
		}

		// set it
		if ( value instanceof Number ) {
			double val;

			if ( value instanceof Byte ) {
				val = ((Byte)value).byteValue();
			} else if ( value instanceof Short ) {
				val = ((Short)value).shortValue();
			} else if ( value instanceof Integer ) {
				val = ((Integer)value).intValue();
			} else if ( value instanceof Long) {
				val = ((Long)value).longValue();
			} else if ( value instanceof Float ) {
				val = ((Float)value).doubleValue();
			} else if ( value instanceof Double ) {
				val = ((Double)value).doubleValue();
			} else {
				val = ((Number)value).doubleValue();
			}
			try {
				stmt.setDouble( index, val );
			} catch (SQLException e) {
				stmt.setString(index, ((Number)value).toString() );
			}
		} else {
			stmt.setObject(index, value, type);
		}
	}


	/**
	 * Unlike the other numeric helpers, this one uses scale, and only in the final setObject call
	 * for non-numeric, non-String values.
	 */
	protected static void setBigDecimal(PreparedStatement stmt, int index, int type, Object value, int scale)
	throws SQLException
	{
		if ( (type != Types.NUMERIC && type != Types.DECIMAL) || value == null )
			throw new IllegalArgumentException();

		// set it
		if ( value instanceof BigDecimal ) {
			try {
				stmt.setBigDecimal(index, (BigDecimal)value);
			} catch (SQLException e) {
				stmt.setString(index, ((BigDecimal)value).toString() );
			}
		} else if ( value instanceof Number ) {
			// Building from toString gives the decimal text of the number, so a Double of 0.1
			// becomes BigDecimal 0.1, not its longer binary expansion.
			String temp = ((Number)value).toString();
			BigDecimal val = new BigDecimal(temp);

			try {
				stmt.setBigDecimal(index, val);
			} catch (SQLException e) {
				stmt.setString(index, temp );
			}
		} else if ( value instanceof String ) {
			String temp;
			BigDecimal val;

			try {
				// The string is parsed with the localized rules and then re-read as a BigDecimal
				// from the parsed number's text, so locale-formatted input ends up in plain
				// decimal form.
				temp = (LocalizedValueGenerator.parseNumberValue( (String)value, type)).toString();
			} catch (java.text.ParseException e) {
				throw new SQLException(e.getMessage());
			}
			val = new BigDecimal(temp);

			try {
				stmt.setBigDecimal(index, val);
			} catch (SQLException e) {
				stmt.setString(index, val.toString() );
			}
		} else {
			stmt.setObject(index, value, type, scale);
		}
	}


	protected static void setAsciiStream(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( value == null || type != Types.LONGVARCHAR )
			throw new IllegalArgumentException();

		// set it
		if ( value instanceof java.io.InputStream ) {
			// The length passed to setAsciiStream is whatever available() reports at this moment;
			// the stream itself is handed to the driver unread.
			int lengthOfInputStream = 0;
			java.io.InputStream strm = (java.io.InputStream)value;

			try {
				lengthOfInputStream = strm.available();
			} catch (java.io.IOException e) {
				throw new SQLException(e.toString());
			}

			stmt.setAsciiStream(index, strm, lengthOfInputStream);
		} else if ( value instanceof String ) {
			// getBytes uses the platform default charset. For a ByteArrayInputStream, available()
			// equals the whole array length, e.g. 5 for "hello".
			byte[] bytes = ((String)value).getBytes();
			java.io.InputStream strm = new java.io.ByteArrayInputStream( bytes, 0, bytes.length );
			int lengthOfInputStream = 0;

			try {
				lengthOfInputStream = strm.available();
			} catch (java.io.IOException e) {
				throw new SQLException(e.toString());
			}

			// Only the String path has a setString fallback; a failure on a caller-supplied
			// InputStream propagates.
			try {
				stmt.setAsciiStream(index, strm, lengthOfInputStream);
			} catch (SQLException e) {
				stmt.setString(index, (String)value);
			}
		} else {
			stmt.setObject(index, value, type);
		}
	}


	protected static void setBinaryStream(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( value == null || type != Types.LONGVARBINARY )
			throw new IllegalArgumentException();

		if ( value instanceof java.io.InputStream ) {
			int lengthOfInputStream = 0;
			java.io.InputStream strm = (java.io.InputStream)value;

			try {
				lengthOfInputStream = strm.available();
			} catch (java.io.IOException e) {
				throw new SQLException(e.toString());
			}

			stmt.setBinaryStream(index, strm, lengthOfInputStream);
		} else if ( value instanceof String || value instanceof byte[] ) {
			byte[] bytes;
			int lengthOfInputStream = 0;
			java.io.InputStream strm;

			if ( value instanceof byte[] )
				bytes = (byte[])value;
			else
				bytes = ((String)value).getBytes();

			strm = new java.io.ByteArrayInputStream( bytes, 0, bytes.length );

			try {
				lengthOfInputStream = strm.available();
			} catch (java.io.IOException e) {
				throw new SQLException(e.toString());
			}

			stmt.setBinaryStream(index, strm, lengthOfInputStream);
		} else {
			stmt.setObject(index, value, type);
		}
	}

	protected static void setBytes(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		// BINARY and VARBINARY take byte[] directly. A String is converted with the platform
		// default charset rather than parsed.
		if ( (type != Types.BINARY && type != Types.VARBINARY) || value == null )
			throw new IllegalArgumentException();

		// set it
		if ( value instanceof byte[] )
			stmt.setBytes(index, (byte[])value);
		else if ( value instanceof String )
			stmt.setBytes(index, ((String)value).getBytes());
		else
			stmt.setObject(index, value, type);
	}


	protected static void setDate(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( type != Types.DATE || value == null )
			throw new IllegalArgumentException();

		// set it
		if ( value instanceof java.sql.Date ) {
			stmt.setDate(index, (java.sql.Date)value);
		} else if ( value instanceof java.util.Date ) {
			stmt.setDate(index, new java.sql.Date(((java.util.Date)value).getTime()));
		} else if ( value instanceof String ) {
			java.sql.Date val;

			try {
				// Strings are parsed with the localized date rules for this type code, then
				// wrapped as a java.sql.Date from the returned milliseconds.
				val = new java.sql.Date(( LocalizedValueGenerator.parseDateValue( (String)value, type) ).getTime() );
			} catch (java.text.ParseException e) {
				throw new SQLException(e.toString());
			}

			stmt.setDate(index, val);
		} else {
			stmt.setObject(index, value, type);
		}
	}


	protected static void setTime(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( type != Types.TIME || value == null )
			throw new IllegalArgumentException();

		// set it
		if ( value instanceof java.sql.Time ) {
			stmt.setTime(index, (java.sql.Time)value);
		} else if ( value instanceof java.util.Date ) {
			stmt.setTime(index, new java.sql.Time(((java.util.Date)value).getTime()));
		} else if ( value instanceof String ) {
			java.sql.Time val;

			try {
				val = new java.sql.Time(( LocalizedValueGenerator.parseDateValue( (String)value, type) ).getTime() );
			} catch (java.text.ParseException e) {
				throw new SQLException(e.toString());
			}

			stmt.setTime(index, val);
		} else {
			stmt.setObject(index, value, type);
		}
	}


	protected static void setTimestamp(PreparedStatement stmt, int index, int type, Object value)
	throws SQLException
	{
		if ( type != Types.TIMESTAMP || value == null )
			throw new IllegalArgumentException();

		// set it
		if ( value instanceof java.sql.Timestamp ) {
			stmt.setTimestamp(index, (java.sql.Timestamp)value);
		} else if ( value instanceof java.util.Date ) {
			stmt.setTimestamp(index, new java.sql.Timestamp(((java.util.Date)value).getTime()));
		} else if ( value instanceof String ) {
			java.sql.Timestamp val;

			try {
				val = new java.sql.Timestamp(( LocalizedValueGenerator.parseDateValue( (String)value, type) ).getTime() );
			} catch (java.text.ParseException e) {
				throw new SQLException(e.toString());
			}

			stmt.setTimestamp(index, val);
		} else {
			stmt.setObject(index, value, type);
		}
	}
}
