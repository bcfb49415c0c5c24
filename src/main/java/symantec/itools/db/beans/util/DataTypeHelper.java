package symantec.itools.db.beans.util;

import java.beans.Beans;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 ***********************************************************************************************
 * The JDBC common datatypes and supporting functionalities are implemented
 * by this class
 * 
 */

public class DataTypeHelper {

	/**
	 * JDBC data type & Corresponding JDBC string mapping. the hash keys will
	 * be the JDBC datatype int value and values will be the data type names.
	 */
	private static Hashtable intToStringTable;

	/**
	 * JDBC data type int & Corresponding JDBC string : This Mapping exactly
	 * matches the above mapping except that the roles of the key and the
	 * corresponding value are exchanged.
	 */
	private static Hashtable stringToIntTable;

	/**
	 * JDBC data type and its corresponding SQL const. The hash key will be the
	 * datatype int value and the values will the data type string defined in
	 * java.sql.Types.(eg. java.sql.Types.VARCHAR).
	 */
	private static Hashtable intToSqlConstTable;

	/**
	 * JDBC data type and the code creating its corresponding Object. The hash
	 * key will be the datatype int value and the values will be the code
	 * string for the corresponding Object.
	 * (eg. for SQL data type const 2 ,"new java.math.BigDecimal" will be the
	 * corresponding value).
	 */
	private static Hashtable intToCodeGenTable;


    /**
     * Retrieve the description of JDBC type from the passed in parameter.
     * For the parameter specifying a valid JDBC type it will return the
     * String reprsentation of the passed in parameter as defined in the JDBC
     * specifications,else returns null.
     *
     * @param dataType : JDBC datatype as an int value.
     *
     */
	/*
	 * Function Name : getDataTypeDescription()
	 ****************************************************************************/
	public static String getDataTypeDescription(int dataType) {
		// An int with no entry in the table, for example a type code not put in the static block,
		// returns null.
		return (String) intToStringTable.get(new Integer(dataType));
	}

	/**
	 * returns the equivalent JDBC datatype int for a data type passed in a
	 * string. For the parameter specifying a valid JDBC type it will return
	 * the JDBC integer representation passed in parameter as defined in the
	 * JDBC specifications,else a NullPointerException is thrown.
	 * 
	 * @param : dataType : The String representation of the JDBC datatype
	 *          whose int value is requested.
	 */
	/*
	 * Function Name : getDataType()
	 ****************************************************************************/
	public static int getDataType(String description) {
		// Lookup is exact and case-sensitive against the upper-case names put in the static block.
		// An unknown name makes get return null, and unboxing that throws NullPointerException; a
		// null name throws from Hashtable.get. Callers that cannot rule this out should check
		// isDataTypeDescriptionValid first.
		return ((Integer) stringToIntTable.get(description)).intValue();
	}

	/**
	 * Returns the Hash table for the data type String and the int value
	 * mapping.
	 */
	public static Hashtable getStringToIntHash() {
		// This is the live table, not a copy. Any change a caller makes alters getDataType and
		// isDataTypeDescriptionValid, but not intToStringTable, so the two mappings would no
		// longer mirror each other.
		return stringToIntTable;
	}

	/**
	 * Returns the equivalent constant defined in java.sql.Types for the JDBC
	 * int datatype passed in.
	 *  
	 * @param dataType :The datatype as int whose SQL constant value 
	 * 					 is requested.
	 */
	/*
	 * Function Name : getSQLConstant()
	 ****************************************************************************/
	public static String getSQLConstant(int dataType) {
		// All 19 types put in intToStringTable also have an entry here. Any other int returns
		// null.
		return (String) intToSqlConstTable.get(new Integer(dataType));
	}

	/**
	 * Given a Input JDBC atatype specified as int, this method returns the
	 * code creating the corresponding Java/JDBC object that is suitable to
	 * store/hold the value for the JDBC datatype.It returns null for JDBC data
	 * type that does not have mapping defined for it.
	 * 
	 * @param : dataType :The data type whose newly initialized java object
	 * 					representation is requested.
	 */
	/*
	 * Function Name : getObjCodeGenForDataType()
	 ****************************************************************************/
	public static String getObjCodeGenForDataType(int dataType) {
		String codeGen = null;
		Object value = null;
		value = intToCodeGenTable.get(new Integer(dataType));
		// Types without a code-gen entry (BINARY, VARBINARY, LONGVARBINARY, LONGVARCHAR, and any
		// unmapped int) return null.
		if (value != null)
			codeGen = (String) value;
		return codeGen;
	}

	/**Returns all the JDBC data type in a String[]. This does not return
	 * the data types which cannot be used in sql Const
	 * statements(like text,image etc.)
	 * 
	 */
	/*
	 * Function Name : getArrayOfConstantDataTypeDesc()
	 ****************************************************************************/
	public static String[] getArrayOfConstantDataTypeDesc() {
		Object tempDataType = null;
		Vector dataTypes = new Vector();
		Enumeration enum1 = intToStringTable.keys();
		while (enum1.hasMoreElements()) {
			tempDataType = enum1.nextElement();
			// The result order follows Hashtable enumeration, not the order of the static block,
			// so callers must not rely on it. Of the 19 mapped types, BINARY, VARBINARY,
			// LONGVARBINARY and LONGVARCHAR are filtered out, which leaves 15 names.
			if (isDataTypeValidForConstant(((Integer) tempDataType).intValue())) {
				dataTypes.addElement(intToStringTable.get(tempDataType));
			}
		}
		String[] retValue = new String[dataTypes.size()];
		for (int i = 0; i < retValue.length; i++) {
			// Each element is a String from intToStringTable, so toString returns the name itself
			// before it is copied into the array.
			retValue[i] = new String(dataTypes.elementAt(i).toString());
		}
		return retValue;
	}

	/**
	 * Returns true if the passed in data type description is a valid one
	 * while it returns false if the passed in parameter is not a valid data
	 * type.
	 *
	 *@param description : The String representation of the JDBC datatype
	 * 		whose validity has to be checked.
	 */
	/*
	 * Function Name : isDataTypeDescriptionValid()
	 ****************************************************************************/
	public static boolean isDataTypeDescriptionValid(String description) {
		return stringToIntTable.containsKey(description);
	}

	/**
	 * Returns the Java Object which can hold the passed in JDBC database
	 * value.The dataType is the type constant as defined by JDBC.
	 * It returns null for unsupported data types or when a number cannot
	 * be parsed.
	 * @params : value : The String whose Java representation has to be
	 *          returned.
	 *          dataType : The int value of the JDBC data type.
	 */
	/*
	 * Function Name : getJavaObjectForType()
	 ****************************************************************************/
	public static Object getJavaObjectForType(String value, int dataType) {
		Object returnValue = null;
		Object intermediateFormat = null;
		// All numeric types share one branch through fall-through. Any case added above the try
		// must keep that chain unbroken.
		switch (dataType) {
			case java.sql.Types.BIGINT:

			case java.sql.Types.DECIMAL:
			case java.sql.Types.NUMERIC:

			case java.sql.Types.TINYINT:
			case java.sql.Types.SMALLINT:
			case java.sql.Types.INTEGER:

			case java.sql.Types.FLOAT:
			case java.sql.Types.REAL:
			case java.sql.Types.DOUBLE:
				try {
					returnValue = LocalizedValueGenerator.parseNumberValue(value, dataType);
				} catch (java.text.ParseException e) {
					// At design time the message goes to standard output rather than the log
					// window. In both modes the number branch then leaves returnValue null.
					if (Beans.isDesignTime()) {
						System.out.println("Exception in number conversion :" + e.getMessage());
					} else {
						LogWindowHelper.getInstance().displayMsgToLog(
								"Exception in number conversion", e.getMessage());
					}
				}
				break;

			case java.sql.Types.CHAR:
			case java.sql.Types.VARCHAR:
				// A null value throws NullPointerException here instead of returning null.
				returnValue = new String(value);
				break;

			case java.sql.Types.LONGVARBINARY:
			case java.sql.Types.LONGVARCHAR:
				/**
				 * @todo return  proper value
				 **/
				returnValue = null;
				break;
			// Like numbers, a date, time or timestamp that fails to parse gives null.
			case java.sql.Types.DATE:
				Date tempValue = null;
				try {
					tempValue = LocalizedValueGenerator.parseDateValue(value, dataType);
				} catch (java.text.ParseException e) {
					if (Beans.isDesignTime()) {
						System.out.println("Exception in date conversion :" + e.getMessage());
					} else {
						LogWindowHelper.getInstance().displayMsgToLog(
								"Exception in date conversion", e.getMessage());
					}
					tempValue = null;
				}
				if (tempValue != null) {
					// The java.sql.Date is built from the full millisecond value, so any
					// time-of-day part of the parsed Date is carried along.
					intermediateFormat = new java.sql.Date(tempValue.getTime());
					returnValue = intermediateFormat;
				}
				break;
			case java.sql.Types.TIME:
				// tempValue is declared in the DATE case but shares the switch's scope. It is
				// reset here so a TIME call never sees a value from another path.
				tempValue = null;
				try {
					tempValue = LocalizedValueGenerator.parseDateValue(value, dataType);
				} catch (java.text.ParseException e) {
					if (Beans.isDesignTime()) {
						System.out.println("Exception in date conversion :" + e.getMessage());
					} else {
						LogWindowHelper.getInstance().displayMsgToLog(
								"Exception in date conversion", e.getMessage());
					}
					tempValue = null;
				}
				if (tempValue != null) {
					intermediateFormat = new java.sql.Time(tempValue.getTime());
					returnValue = intermediateFormat;
				}
				break;
			case java.sql.Types.TIMESTAMP:
				// This is reset for the same reason as in the TIME case.
				tempValue = null;
				try {
					tempValue = LocalizedValueGenerator.parseDateValue(value, dataType);
				} catch (java.text.ParseException e) {
					if (Beans.isDesignTime()) {
						System.out.println("Exception in date conversion :" + e.getMessage());
					} else {
						LogWindowHelper.getInstance().displayMsgToLog(
								"Exception in date conversion", e.getMessage());
					}
					tempValue = null;
				}
				if (tempValue != null) {
					intermediateFormat = new java.sql.Timestamp(tempValue.getTime());
					returnValue = intermediateFormat;
				}
				break;
			// BIT is accepted by isDataTypeValidForConstant but is not listed in this switch, so
			// it ends here and yields null, like any unmapped type.
			default:
				break;

		}
		return (returnValue);
	}

	/**
	 * Returns true if the passed in JDBC data type is valid for writing
	 * the constants in a sql statement.The constant cannot be used in
	 * sql const for e.g: text, image sql types.
	 *
	 * @param dataType : JDBC data type as an int value.
	 *
	 */
	public static boolean isDataTypeValidForConstant(int dataType) {
		boolean status = false;

		// Only the types listed before status = true pass. Every other int, including codes
		// missing from the tables, gives false through default.
		switch (dataType) {
			case java.sql.Types.BIGINT:

			case java.sql.Types.DECIMAL:
			case java.sql.Types.NUMERIC:

			case java.sql.Types.TINYINT:
			case java.sql.Types.SMALLINT:
			case java.sql.Types.INTEGER:

			case java.sql.Types.FLOAT:
			case java.sql.Types.REAL:
			case java.sql.Types.DOUBLE:
			case java.sql.Types.CHAR:
			case java.sql.Types.VARCHAR:

			case java.sql.Types.DATE:
			case java.sql.Types.TIME:
			case java.sql.Types.TIMESTAMP:
			case java.sql.Types.BIT:

				status = true;
				break;

			case java.sql.Types.BINARY:
			case java.sql.Types.VARBINARY:
			case java.sql.Types.LONGVARBINARY:

			case java.sql.Types.LONGVARCHAR:
			default:
				status = false;
				break;
		}
		return (status);
	}

	/**
	 * Default constructor.
	 ****************************************************************************/
	private DataTypeHelper() {
	}

	/**
	 * The static block used for initializing the hashtables/mappings for the
	 * JDBC datatype.
	 ****************************************************************************/
	static {
		// This runs once at class initialisation, before any static method can read the tables.
		intToStringTable = new Hashtable();
		intToStringTable.put(new Integer(java.sql.Types.BIGINT), "BIGINT");
		intToStringTable.put(new Integer(java.sql.Types.BIT), "BIT");
		intToStringTable.put(new Integer(java.sql.Types.BINARY), "BINARY");
		intToStringTable.put(new Integer(java.sql.Types.CHAR), "CHAR");
		intToStringTable.put(new Integer(java.sql.Types.DATE), "DATE");
		intToStringTable.put(new Integer(java.sql.Types.DECIMAL), "DECIMAL");
		intToStringTable.put(new Integer(java.sql.Types.DOUBLE), "DOUBLE");
		intToStringTable.put(new Integer(java.sql.Types.FLOAT), "FLOAT");
		intToStringTable.put(new Integer(java.sql.Types.INTEGER), "INTEGER");
		intToStringTable.put(new Integer(java.sql.Types.LONGVARBINARY),
				"LONGVARBINARY");
		intToStringTable.put(new Integer(java.sql.Types.LONGVARCHAR),
				"LONGVARCHAR");
		intToStringTable.put(new Integer(java.sql.Types.NUMERIC), "NUMERIC");
		intToStringTable.put(new Integer(java.sql.Types.REAL), "REAL");
		intToStringTable.put(new Integer(java.sql.Types.TIME), "TIME");
		intToStringTable.put(new Integer(java.sql.Types.TIMESTAMP), "TIMESTAMP");
		intToStringTable.put(new Integer(java.sql.Types.TINYINT), "TINYINT");
		intToStringTable.put(new Integer(java.sql.Types.SMALLINT), "SMALLINT");
		intToStringTable.put(new Integer(java.sql.Types.VARBINARY), "VARBINARY");
		intToStringTable.put(new Integer(java.sql.Types.VARCHAR), "VARCHAR");
		// stringToIntTable must be the exact inverse of intToStringTable. A type added to only one
		// of them breaks the round trip between getDataType and getDataTypeDescription.
		stringToIntTable = new Hashtable();
		stringToIntTable.put("BIGINT", new Integer(java.sql.Types.BIGINT));
		stringToIntTable.put("BIT", new Integer(java.sql.Types.BIT));
		stringToIntTable.put("BINARY", new Integer(java.sql.Types.BINARY));
		stringToIntTable.put("CHAR", new Integer(java.sql.Types.CHAR));
		stringToIntTable.put("DATE", new Integer(java.sql.Types.DATE));
		stringToIntTable.put("DECIMAL", new Integer(java.sql.Types.DECIMAL));
		stringToIntTable.put("DOUBLE", new Integer(java.sql.Types.DOUBLE));
		stringToIntTable.put("FLOAT", new Integer(java.sql.Types.FLOAT));
		stringToIntTable.put("INTEGER", new Integer(java.sql.Types.INTEGER));
		stringToIntTable.put("LONGVARBINARY",
				new Integer(java.sql.Types.LONGVARBINARY));
		stringToIntTable.put("LONGVARCHAR",
				new Integer(java.sql.Types.LONGVARCHAR));
		stringToIntTable.put("NUMERIC", new Integer(java.sql.Types.NUMERIC));
		stringToIntTable.put("REAL", new Integer(java.sql.Types.REAL));
		stringToIntTable.put("TIME", new Integer(java.sql.Types.TIME));
		stringToIntTable.put("TIMESTAMP", new Integer(java.sql.Types.TIMESTAMP));
		stringToIntTable.put("TINYINT", new Integer(java.sql.Types.TINYINT));
		stringToIntTable.put("SMALLINT", new Integer(java.sql.Types.SMALLINT));
		stringToIntTable
				.put("VARBINARY", new Integer(java.sql.Types.VARBINARY));
		stringToIntTable.put("VARCHAR", new Integer(java.sql.Types.VARCHAR));
		intToSqlConstTable = new Hashtable();
		intToSqlConstTable.put(new Integer(java.sql.Types.BIT),
				"java.sql.Types.BIT");
		intToSqlConstTable.put(new Integer(java.sql.Types.TINYINT),
				"java.sql.Types.TINYINT");
		intToSqlConstTable.put(new Integer(java.sql.Types.SMALLINT),
				"java.sql.Types.SMALLINT");
		intToSqlConstTable.put(new Integer(java.sql.Types.INTEGER),
				"java.sql.Types.INTEGER");
		intToSqlConstTable.put(new Integer(java.sql.Types.BIGINT),
				"java.sql.Types.BIGINT");
		intToSqlConstTable.put(new Integer(java.sql.Types.FLOAT),
				"java.sql.Types.FLOAT");
		intToSqlConstTable.put(new Integer(java.sql.Types.REAL),
				"java.sql.Types.REAL");
		intToSqlConstTable.put(new Integer(java.sql.Types.DOUBLE),
				"java.sql.Types.DOUBLE");
		intToSqlConstTable.put(new Integer(java.sql.Types.NUMERIC),
				"java.sql.Types.NUMERIC");
		intToSqlConstTable.put(new Integer(java.sql.Types.DECIMAL),
				"java.sql.Types.DECIMAL");
		intToSqlConstTable.put(new Integer(java.sql.Types.CHAR),
				"java.sql.Types.CHAR");
		intToSqlConstTable.put(new Integer(java.sql.Types.VARCHAR),
				"java.sql.Types.VARCHAR");
		intToSqlConstTable.put(new Integer(java.sql.Types.LONGVARCHAR),
				"java.sql.Types.LONGVARCHAR");
		intToSqlConstTable.put(new Integer(java.sql.Types.DATE),
				"java.sql.Types.DATE");
		intToSqlConstTable.put(new Integer(java.sql.Types.TIME),
				"java.sql.Types.TIME");
		intToSqlConstTable.put(new Integer(java.sql.Types.TIMESTAMP),
				"java.sql.Types.TIMESTAMP");
		intToSqlConstTable.put(new Integer(java.sql.Types.BINARY),
				"java.sql.Types.BINARY");
		intToSqlConstTable.put(new Integer(java.sql.Types.VARBINARY),
				"java.sql.Types.VARBINARY");
		intToSqlConstTable.put(new Integer(java.sql.Types.LONGVARBINARY),
				"java.sql.Types.LONGVARBINARY");
		// Each string ends at the class name, so whoever emits the code supplies the argument
		// list. DATE, TIME and TIMESTAMP deliberately map to String construction, not to date
		// classes.
		intToCodeGenTable = new Hashtable();
		intToCodeGenTable.put(new Integer(java.sql.Types.BIT), "new java.lang.Byte");
		intToCodeGenTable.put(new Integer(java.sql.Types.TINYINT),
				"new java.lang.Short");
		intToCodeGenTable.put(new Integer(java.sql.Types.SMALLINT),
				"new java.lang.Short");
		intToCodeGenTable.put(new Integer(java.sql.Types.INTEGER),
				"new java.lang.Integer");
		intToCodeGenTable.put(new Integer(java.sql.Types.BIGINT),
				"new java.math.BigInteger");
		intToCodeGenTable.put(new Integer(java.sql.Types.FLOAT),
				"new java.lang.Float");
		intToCodeGenTable.put(new Integer(java.sql.Types.REAL),
				"new java.lang.Float");
		intToCodeGenTable.put(new Integer(java.sql.Types.DOUBLE),
				"new java.lang.Double");
		intToCodeGenTable.put(new Integer(java.sql.Types.NUMERIC),
				"new java.math.BigDecimal");
		intToCodeGenTable.put(new Integer(java.sql.Types.DECIMAL),
				"new java.math.BigDecimal");
		intToCodeGenTable.put(new Integer(java.sql.Types.CHAR),
				"new java.lang.String");
		intToCodeGenTable.put(new Integer(java.sql.Types.VARCHAR),
				"new java.lang.String");
		intToCodeGenTable.put(new Integer(java.sql.Types.DATE),
				"new java.lang.String");
		intToCodeGenTable.put(new Integer(java.sql.Types.TIME),
				"new java.lang.String");
		intToCodeGenTable.put(new Integer(java.sql.Types.TIMESTAMP),
				"new java.lang.String");
	}
}
