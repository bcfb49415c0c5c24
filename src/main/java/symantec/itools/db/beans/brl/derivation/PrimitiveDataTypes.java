/*
 * Classifies wrapper objects by type code and converts them to the Long or Double used in row
 * calculations. The codes are ordered so that a larger code is the wider type, which lets callers
 * combine preferences with Math.max.
 */
package symantec.itools.db.beans.brl.derivation;

import java.sql.Types;
import java.text.ParseException;

import symantec.itools.db.beans.util.LocalizedValueGenerator;
import symantec.itools.db.beans.util.LogWindowHelper;

public class PrimitiveDataTypes {
		
	public static final int CHAR = 0;
	public static final int STRING = 1;
	public static final int BOOLEAN = 2;
	public static final int BYTE = 3;
	public static final int SHORT = 4;
	public static final int INTEGER = 5;
	public static final int LONG = 6;
	public static final int FLOAT = 7;
	public static final int DOUBLE = 8;

	private PrimitiveDataTypes() {}
	
	
	public static int getPrimitiveType(Object obj) {

		// Null and any class not listed below, such as a BigDecimal, fall through to DOUBLE.
		int pType = DOUBLE;

		if(obj instanceof Character)
			pType = CHAR;

		else if(obj instanceof String)
			pType = STRING;

		else if(obj instanceof Boolean)
			pType = BOOLEAN;

		else if(obj instanceof Byte)
			pType = BYTE;

		else if(obj instanceof Short)
			pType = SHORT;

		else if(obj instanceof Integer)
			pType = INTEGER;

		else if(obj instanceof Long)
			pType = LONG;

		else if(obj instanceof Float)
			pType = FLOAT;

		else if(obj instanceof Double)
			pType = DOUBLE;

		return pType;
	}


	public static int getPrefTypeForNumberCalculations(Object obj) {

		// Only LONG or DOUBLE come back: Short, Integer and Long prefer LONG, while text, floating
		// values, Boolean, Byte and null keep the DOUBLE default, so "12" gives DOUBLE.
		int prefType = DOUBLE;

		switch(getPrimitiveType(obj)) {
			case CHAR:
			case STRING:
			case DOUBLE:
			case FLOAT:
				prefType = DOUBLE;
				break;
				
			case SHORT:
			case INTEGER:
			case LONG:
				prefType = LONG;
				break;
		}

		return prefType;
	}


	/**
	 * Values that are not Numbers are parsed from toString(). A parse failure shows a dialog and
	 * throws NumberFormatException. A null value, and any type code not listed, returns null.
	 */
	public static Number promoteToNumber(Object obj, int type) {

		Number retVal = null;
		
		switch(type) {
			case CHAR:
			case STRING:
			case SHORT:
			case INTEGER:
			case LONG:
				// A Number is truncated, so a Double 2.7 promoted under LONG becomes Long 2; CHAR
				// and STRING codes take this long path too.
				if(obj instanceof Number) {
					long lVal = ((Number)obj).longValue();
					retVal = new Long(lVal);

				} else if(obj != null) {
					try {
						retVal = LocalizedValueGenerator.parseNumberValue(obj.toString(), Types.BIGINT);
					} catch(ParseException pex) {
						LogWindowHelper.getInstance().displayMsgDialog("Exception in number conversion: " + pex.getMessage());
						throw new NumberFormatException(pex.getMessage());
					}					
				}
				break;

			case FLOAT:
			case DOUBLE:
				if(obj instanceof Number) {
					double dVal = ((Number)obj).doubleValue();
					retVal = new Double(dVal);

				} else if(obj != null) {
					try {
						retVal = LocalizedValueGenerator.parseNumberValue(obj.toString(), Types.DOUBLE);
					} catch(ParseException pex) {
						LogWindowHelper.getInstance().displayMsgDialog("Exception in number conversion: " + pex.getMessage());
						throw new NumberFormatException(pex.getMessage());
					}					
				}
				break;

		}

		return retVal;
	}
	
}
