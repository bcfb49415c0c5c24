/*
 * Holds the description of one stored-procedure parameter: an inherited name, index, type and data
 * type, plus the scale and default value kept here, and reports each change as a bound property.
 * Instances can be built field by field or copied from another instance. On a copy, mutable
 * default values such as arrays and dates are duplicated, so the two objects never share them.
 * lessThan orders parameters: ordinary in/out parameters by index, a result parameter after them,
 * and a return value first. It throws SQLAdapterException when two parameters cannot be ordered.
 */
package symantec.itools.db.beans.jdbc;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.DatabaseMetaData;
import java.util.ResourceBundle;

import symantec.itools.db.beans.binding.DefaultPersistentObjectMemberModel;

public class ParameterMetaData extends DefaultPersistentObjectMemberModel implements Serializable
{
	/**
	 * Property names passed to firePropertyChange, so listeners can tell a scale change from a
	 * default-value change.
	 */
	public static final String PROP_SCALE         = "scale";
	public static final String PROP_DEFAULT_VALUE = "defaultValue";
	
	/**
	 * Loaded once per class by the static block below and shared by every instance. The bundle
	 * keys are the English message texts used in the exceptions.
	 */
	private static JdbcResourceLoader resourceLoader;
	private static ResourceBundle MyResource;
	
	static {
		resourceLoader = JdbcResourceLoader.getInstance();
		MyResource     = resourceLoader.getBundle();
	}

	protected int scale;
	protected Object defaultValue;
	

	public ParameterMetaData() 	{
	}

	/**
	 * Copies the inherited fields through the superclass copy constructor, then this class's
	 * fields. The default value goes through getDefaultValueCopy, so a byte[] or Date default is
	 * duplicated rather than shared with pmd.
	 */
	public ParameterMetaData(ParameterMetaData pmd) {
		// copy super class
		super(pmd);
		
		// now this class
		this.setScale(pmd.getScale());
		this.setDefaultValue( pmd.getDefaultValueCopy() );
	}

	/**
	 * Each shorter constructor delegates to the six-argument form, filling in a scale of 0 and a
	 * null default value as needed.
	 */
	public ParameterMetaData(String name, int index, int type, int dataType) {
		this(name, index, type, dataType, 0, null);
	}

	public ParameterMetaData(String name, int index, int type, int dataType, Object defaultValue) {
		this(name, index, type, dataType, 0, defaultValue);
	}

	public ParameterMetaData(String name, int index, int type, int dataType, int scale) {
		this(name, index, type, dataType, scale, null);
	}

	/**
	 * Every setter fires a property-change event. Construction therefore reports each field from
	 * its zero or null starting value.
	 */
	public ParameterMetaData(String name, int index, int type, int dataType, int scale, Object defaultValue) {
		this();
		this.setName(name);
		this.setIndex(index);
		this.setType(type);
		this.setDataType(dataType);
		this.setScale(scale);
		this.setDefaultValue(defaultValue);
	}

	/**
	 * Appends this object's fields after the superclass text, one tab-separated line starting with
	 * the name.
	 */
	public String toString() {
		StringBuffer sBuf = new StringBuffer( super.toString() );
		sBuf.append(new StringBuffer("\nName: ").append(name).toString());
		sBuf.append(new StringBuffer("\tIndex: ").append(index).toString());
		sBuf.append(new StringBuffer("\tType: ").append(type).toString());
		sBuf.append(new StringBuffer("\tDataType: ").append(dataType).toString());
		sBuf.append(new StringBuffer("\tScale: ").append(scale).toString());
		sBuf.append(new StringBuffer("\tDefaultValue: ").append(defaultValue).toString());
		return sBuf.toString();
	}

	/**
	 * Accepts in, out, in/out and return parameters. Any other code, including
	 * procedureColumnResult, raises CODE_UNKNOWN_PARAM_TYPE.
	 */
	public void checkType() throws SQLAdapterException {
		switch ( this.getType() ) {
			case DatabaseMetaData.procedureColumnIn:
			case DatabaseMetaData.procedureColumnOut:
			case DatabaseMetaData.procedureColumnInOut:
			case DatabaseMetaData.procedureColumnReturn:
				break;
			default:
				throw new SQLAdapterException(MyResource.getString("Unknown parameter type."), SQLAdapterException.CODE_UNKNOWN_PARAM_TYPE);
		}
	}

	/**
	 * The resulting order is: a return value first, then in/out/inout parameters by ascending
	 * index, then result columns by ascending index. For example, an IN at index 2 compared with
	 * an OUT at index 3 gives true, and a result column compared with an IN gives false. Equal
	 * indexes within one group throw CODE_INDEX_DUPLICATION instead of returning.
	 */
	public boolean lessThan(ParameterMetaData pmd) throws SQLAdapterException
	{
		int type = this.getType();
		boolean lessThan;
		
		switch ( type ) {
			case DatabaseMetaData.procedureColumnIn:
			case DatabaseMetaData.procedureColumnOut:
			case DatabaseMetaData.procedureColumnInOut:
				switch ( pmd.getType() ) {
					case DatabaseMetaData.procedureColumnIn:
					case DatabaseMetaData.procedureColumnOut:
					case DatabaseMetaData.procedureColumnInOut:
						// In, out and inout share one index space, so an IN at 2 and an OUT at 2
						// count as duplicates.
						if ( this.getIndex() == pmd.getIndex() )
							throw new SQLAdapterException(MyResource.getString("Duplicated parameter's indeces"), SQLAdapterException.CODE_INDEX_DUPLICATION);
						else
							lessThan = this.getIndex() < pmd.getIndex();
						break;
					case DatabaseMetaData.procedureColumnResult:
						lessThan = true;
						break;
					case DatabaseMetaData.procedureColumnReturn:
						lessThan = false;
						break;
					default:
						throw new SQLAdapterException(MyResource.getString("Unknown parameter type."), SQLAdapterException.CODE_UNKNOWN_PARAM_TYPE);
				}
				break;

			case DatabaseMetaData.procedureColumnResult:
				switch ( pmd.getType() ) {
					case DatabaseMetaData.procedureColumnIn:
					case DatabaseMetaData.procedureColumnOut:
					case DatabaseMetaData.procedureColumnInOut:
					case DatabaseMetaData.procedureColumnReturn:
						lessThan = false;
						break;
					case DatabaseMetaData.procedureColumnResult:
						if ( this.getIndex() == pmd.getIndex() )
							throw new SQLAdapterException(MyResource.getString("More than 1 parameters with the same index."), SQLAdapterException.CODE_INDEX_DUPLICATION);
						else
							lessThan = this.getIndex() < pmd.getIndex();
						break;
					default:
						throw new SQLAdapterException(MyResource.getString("Unknown parameter type."), SQLAdapterException.CODE_UNKNOWN_PARAM_TYPE);
				}
				break;

			// A return value sorts before anything except another return value. It must sit at
			// index 1, otherwise CODE_INVALID_PARAMETER_INDEX is thrown; a second return value
			// gives CODE_MULTIPLE_RETURN_VALUES.
			case DatabaseMetaData.procedureColumnReturn:
				if ( pmd.getType() == DatabaseMetaData.procedureColumnReturn )
					throw new SQLAdapterException(MyResource.getString("More than one return values."), SQLAdapterException.CODE_MULTIPLE_RETURN_VALUES);
				else if ( this.getIndex() == 1 )
					lessThan = true;
				else
					throw new SQLAdapterException(MyResource.getString("Invalid parameter index."), SQLAdapterException.CODE_INVALID_PARAMETER_INDEX);
				break;
			
			default:
				throw new SQLAdapterException(MyResource.getString("Unknown parameter type."), SQLAdapterException.CODE_UNKNOWN_PARAM_TYPE);
		}
		return lessThan;
	}

	public int getScale() {
		return this.scale;
	}

	public void setScale(int scale) {
		// Boxes both the old and the new scale, because firePropertyChange takes objects. The old
		// value must be captured before the field is overwritten.
		Integer oldValue = new Integer(this.scale);
		Integer newValue = new Integer(scale);
		this.scale = scale;
		firePropertyChange(PROP_SCALE, oldValue, newValue);
	}


	public Object getDefaultValue() {
		return defaultValue;
	}


	public void setDefaultValue(Object defaultValue) {
		Object oldValue = this.defaultValue;
		this.defaultValue = defaultValue;
		firePropertyChange(PROP_DEFAULT_VALUE, oldValue, defaultValue);
	}

	/**
	 * Synchronized so the type tests and the copy all see the same defaultValue. Strings,
	 * wrappers, big numbers, dates and byte arrays are rebuilt as new objects. Any other type,
	 * including unlisted Number or Date subclasses, is returned as the same reference.
	 */
	protected synchronized Object getDefaultValueCopy() {
		if ( defaultValue == null )
			return null;
		else {
			Object result = null;
			if ( defaultValue instanceof String )
				result = new String((String)defaultValue);
			else if ( defaultValue instanceof Boolean )
				result = new Boolean(((Boolean)defaultValue).booleanValue());
			else if ( defaultValue instanceof Number ) {
				if ( defaultValue instanceof Byte )
					result = new Byte(((Byte) defaultValue).byteValue());
				else if ( defaultValue instanceof Short )
					result = new Short(((Short)defaultValue).shortValue());
				else if ( defaultValue instanceof Integer )
					result = new Integer(((Integer)defaultValue).intValue());
				else if ( defaultValue instanceof Long )
					result = new Long(((Long)defaultValue).longValue());
				else if ( defaultValue instanceof Float )
					result = new Float(((Float)defaultValue).floatValue());
				else if ( defaultValue instanceof Double )
					result = new Double(((Double)defaultValue).doubleValue());
				else if ( defaultValue instanceof BigDecimal )
					result = new BigDecimal(((BigDecimal)defaultValue).toString());
				else if ( defaultValue instanceof BigInteger )
					result = new BigInteger(((BigInteger)defaultValue).toString());
				else
					result = defaultValue;
			} else if ( defaultValue instanceof java.util.Date ) {
				// The java.sql subclasses are tested before the plain java.util.Date fallback.
				// Each one is rebuilt through its own valueOf so the copy keeps its SQL type.
				if ( defaultValue instanceof java.sql.Date )
					result = java.sql.Date.valueOf(((java.sql.Date)defaultValue).toString());
				else if ( defaultValue instanceof java.sql.Time )
					result = java.sql.Time.valueOf(((java.sql.Time)defaultValue).toString());
				else if ( defaultValue instanceof java.sql.Timestamp )
					result = java.sql.Timestamp.valueOf(((java.sql.Timestamp)defaultValue).toString());
				else
					result = new java.util.Date(((java.util.Date)defaultValue).getTime());
			} else if ( defaultValue instanceof byte[] ) {
				// A new array of the same length is filled by arraycopy, so later writes to either
				// array do not affect the other.
				byte[] temp = (byte[])defaultValue;
				result = new byte[temp.length];
				System.arraycopy(temp, 0, result, 0, temp.length);
			} else
				result = defaultValue;
			return result;
		}
	}
}
