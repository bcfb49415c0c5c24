/*
 * Turns one row of source column values into a single computed number. calculate reads the values
 * in column order and picks a shared working type, LONG or DOUBLE, where the higher
 * PrimitiveDataTypes code wins. It converts every value to that type, folds them with the chosen
 * operator, and narrows the result to the requested java.sql.Types code. Any exception on that
 * path is logged under EXCPTITLE and replaced by a CalculationFailedValue, so callers get an
 * object rather than an exception.
 */
package symantec.itools.db.beans.brl.derivation;

import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.db.beans.brl.BRLResourceLoader;
import symantec.itools.db.beans.brl.CalculationFailedValue;
import symantec.itools.db.beans.brl.ComputeRow;
import symantec.itools.db.beans.util.LogWindowHelper;

public class DerivationHelper {

	private static BRLResourceLoader loader = BRLResourceLoader.getInstance(); 
	private static ResourceBundle bundle = loader.getBundle(); 

	/**
	 * Resolved once when the class loads, using the English text itself as the bundle key.
	 */
	protected static String EXCPTITLE = bundle.getString("Exception while performing calculation:");
	
	protected LogWindowHelper logWinHelper = LogWindowHelper.getInstance();


	/**
	 * With zero source columns the working type stays CHAR and performCalculation matches neither
	 * branch, so the result is null rather than a failure value.
	 */
	public Object calculate(ComputeRow row, int dataType, int selectedOper) {

		Object computedValue = null;
		
		try {
			Vector vObjInputs = convertRow(row);
			int prefType = getPromotedDataType(vObjInputs);
			Vector vInputs = promoteObjectsToType(vObjInputs, prefType);
			
			Object result = performCalculation(vInputs, prefType, selectedOper);
			computedValue = convertNumberToDesiredType(result, prefType, dataType);
			
		} catch (Exception e) {
			logWinHelper.displayMsgToLog(EXCPTITLE, e.getMessage());
			computedValue = new CalculationFailedValue();
		}

		return computedValue;
	}



	protected Vector convertRow(ComputeRow row) {
		
		Vector vRowVals = new Vector();
				
		int nSrcColsCount = row.getNumberOfSourceColumns();

		// Source columns are numbered from 1, so the loop runs from 1 to the count inclusive; null
		// values are added as they are and later skipped by the fold.
		for(int i=1; i<=nSrcColsCount; i++) {
			Object value = null;
			value = row.getSourceColumnMember(i).getValue();
			vRowVals.addElement(value);
		}

		return vRowVals;
	}


	/**
	 * Starting at CHAR (0), each element can only raise the result, to LONG or DOUBLE; a row of
	 * Integer 2 and String "1.5" gives DOUBLE, and a null element also counts as DOUBLE.
	 */
	protected int getPromotedDataType(Vector vObjects) {

		int prefType = PrimitiveDataTypes.CHAR;
		
		if(vObjects != null) {
			int size = vObjects.size();
			for(int i=0; i<size; i++) {
				Object object = vObjects.elementAt(i);
				int oType = PrimitiveDataTypes.getPrefTypeForNumberCalculations(object);
				prefType = Math.max(oType, prefType);
			}			
		}
		
		return prefType;
	}


	protected Vector promoteObjectsToType(Vector vObjects, int prefType) {

		Vector vNums = new Vector();
		
		int size = vObjects.size();
		for(int i=0; i<size; i++) {
			Number numObj = PrimitiveDataTypes.promoteToNumber(vObjects.elementAt(i), prefType);
			vNums.addElement(numObj);
		}
		
		return vNums;
	}

	
	/**
	 * prefType values other than LONG and DOUBLE return null, which convertNumberToDesiredType
	 * passes on as null.
	 */
	protected Object performCalculation(Vector vInputs, int prefType, int oper) {

		Object computedValue = null;
	
		if(prefType == PrimitiveDataTypes.LONG) {
			computedValue = performCalculationForLong(vInputs, oper);
		} else if(prefType == PrimitiveDataTypes.DOUBLE) {
			computedValue = performCalculationForDouble(vInputs, oper);
		}
		
		return computedValue;		
	}

	
	/**
	 * Folds left to right, skipping nulls: the first non-null element seeds the running value and
	 * each later element is combined with it. Subtracting over 10, 3, 2 gives 5. Long division
	 * truncates, and dividing by zero throws ArithmeticException, which calculate catches.
	 */
	protected Object performCalculationForLong(Vector vInputs, int oper) {
		
		// If every input is null the loop never seeds a value and the result is Long 0; sums and
		// products wrap silently on long overflow.
		long calcVal = 0;
		boolean first = true;

		int size = vInputs.size();
		for(int i=0; i<size; i++) {

			Long value = (Long) vInputs.elementAt(i);
			if(value == null) continue;
			
			if(first) {
				first = false;
				calcVal = value.longValue();
				
			} else {
				switch(oper) {				
	
					case(DerivationOperators.ADDITION):
						calcVal += value.longValue();
						break;
				
					case(DerivationOperators.MULTIPLICATION):
						calcVal *= value.longValue();
						break;
	
					case(DerivationOperators.DIVISION):
						calcVal /= value.longValue();
						break;
	
					case(DerivationOperators.SUBTRACTION):
						calcVal -= value.longValue();
						break;
	
					case(DerivationOperators.MAX):
						calcVal = Math.max(calcVal, value.longValue());
						break;
	
					case(DerivationOperators.MIN):
						calcVal = Math.min(calcVal, value.longValue());
						break;
	
				}				
			}			
		}

		return new Long(calcVal);
	}

	
	/**
	 * Mirrors the long fold, and the casts need inputs promoted with DOUBLE. Dividing by 0.0 gives
	 * Infinity or NaN instead of throwing, so such results come back as ordinary values.
	 */
	protected Object performCalculationForDouble(Vector vInputs, int oper) {
 
		double calcVal = 0;
		boolean first = true;

		int size = vInputs.size();
		for(int i=0; i<size; i++) {

			Double value = (Double) vInputs.elementAt(i);
			if(value == null) continue;
			
			if(first) {
				first = false;
				calcVal = value.doubleValue();
				
			} else {
				switch(oper) {				
	
					case(DerivationOperators.ADDITION):
						calcVal += value.doubleValue();
						break;
				
					case(DerivationOperators.MULTIPLICATION):
						calcVal *= value.doubleValue();
						break;
	
					case(DerivationOperators.DIVISION):
						calcVal /= value.doubleValue();
						break;
	
					case(DerivationOperators.SUBTRACTION):
						calcVal -= value.doubleValue();
						break;
	
					case(DerivationOperators.MAX):
						calcVal = Math.max(calcVal, value.doubleValue());
						break;
	
					case(DerivationOperators.MIN):
						calcVal = Math.min(calcVal, value.doubleValue());
						break;
	
				}				
			}			
		}
		
		return new Double(calcVal);
	}


	/**
	 * Narrowing follows Java casts: a Long 70000 sent to SMALLINT becomes Short 4464, and a Double
	 * 3.9 sent to INTEGER becomes 3. TINYINT also yields a Short, and any other destination code,
	 * including DOUBLE, returns a Double.
	 */
	protected Object convertNumberToDesiredType(Object value, int orgType, int destType) {

		Number num = null;

		if(value != null) {
			switch(destType) {
			
				case(Types.TINYINT):
				case(Types.SMALLINT):
					if(orgType == PrimitiveDataTypes.LONG) {
						num = new Short(((Long)value).shortValue());
					} else if (orgType == PrimitiveDataTypes.DOUBLE) {
						num = new Short(((Double)value).shortValue());
					} 
					break;
					
				case(Types.INTEGER):
					if(orgType == PrimitiveDataTypes.LONG) {
						num = new Integer(((Long)value).intValue());
					} else if (orgType == PrimitiveDataTypes.DOUBLE) {
						num = new Integer(((Double)value).intValue());
					} 
					break;
	
				case(Types.BIGINT):
					if(orgType == PrimitiveDataTypes.LONG) {
						num = new Long(((Long)value).longValue());
					} else if (orgType == PrimitiveDataTypes.DOUBLE) {
						num = new Long(((Double)value).longValue());
					} 
					break;
	
				case(Types.REAL):
				case(Types.FLOAT):
					if(orgType == PrimitiveDataTypes.LONG) {
						num = new Float(((Long)value).floatValue());
					} else if (orgType == PrimitiveDataTypes.DOUBLE) {
						num = new Float(((Double)value).floatValue());
					} 
					break;
	
				default:
					num = new Double(((Number)value).doubleValue());
					break;
	
			} 
		}

		return num;
	} 

}
