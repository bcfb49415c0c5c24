/*
 * Checks a rule of the form left, operator, right for numbers, strings or dates and returns
 * whether it holds. Operator text is mapped to a code through ValidationOperators, and the values
 * are compared as long, double, String or Date. When a check cannot convert or look up its inputs,
 * it logs the exception, shows the dialog built by getValidNotPerformedMsg and throws
 * ValidationException with VALIDATION_NOT_PERFORMED. A rule that simply does not hold returns
 * false.
 */
package symantec.itools.db.beans.brl.validation;

import java.util.Date;
import java.util.ResourceBundle;

import symantec.itools.db.beans.brl.BRLResourceLoader;
import symantec.itools.db.beans.brl.CompColInputMember;
import symantec.itools.db.beans.brl.ConstantMember;
import symantec.itools.db.beans.brl.DataBoundColMember;
import symantec.itools.db.beans.brl.ValidationException;
import symantec.itools.db.beans.brl.derivation.DerivationHelper;
import symantec.itools.db.beans.brl.derivation.PrimitiveDataTypes;
import symantec.itools.db.beans.util.DataTypeHelper;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

public class ValidationHelper extends DerivationHelper {

	private static BRLResourceLoader loader = BRLResourceLoader.getInstance(); 
	private static ResourceBundle bundle = loader.getBundle(); 

	/**
	 * Hides DerivationHelper's EXCPTITLE, so the inherited logWinHelper logs validation errors
	 * under this title.
	 */
	protected static String EXCPTITLE = bundle.getString("Exception while validating data");
	protected static String DATEEXCPTITLE = bundle.getString("Inputs to date validation should be of date type");


	/**
	 * Inputs that are neither constants nor bound columns yield null.
	 */
	public Object getObjectValue(CompColInputMember input) {

		Object value = null;

		if(input instanceof ConstantMember) {
			value = ((ConstantMember)input).getValue();

		} else if(input instanceof DataBoundColMember) {
			value = ((DataBoundColMember)input).getValue();
		}

		return value;
	}


	/**
	 * A null value from getObjectValue makes toString throw NullPointerException.
	 */
	public String getStringValue(CompColInputMember input) {

		Object value = getObjectValue(input);
		return value.toString();
	}


	public boolean validateNumber(Object leftSideVal, String operator, Object rightSideVal)
		throws ValidationException {

		boolean rc = false;

		try {
			// A null left side counts as the rule not holding and raises no exception.
			if(leftSideVal == null) {
				rc = false;
				
			} else {

				int valType1 = PrimitiveDataTypes.getPrefTypeForNumberCalculations(leftSideVal);
				int valType2 = PrimitiveDataTypes.getPrefTypeForNumberCalculations(rightSideVal);
	
				// Either side preferring DOUBLE makes the comparison double: Integer 5 against
				// String "5.5" gives LONG and DOUBLE, so 5.0 < 5.5 is tested.
				int prefType = Math.max(valType1, valType2);
	
				if(prefType == PrimitiveDataTypes.LONG) {
					long val1 = 0;
					long val2 = 0;
					if(leftSideVal instanceof Number && rightSideVal instanceof Number) {
						val1 = ((Number)leftSideVal).longValue();
						val2 = ((Number)rightSideVal).longValue();
					} else {					
						val1 = LocalizedValueGenerator.parseNumberValue(leftSideVal.toString(), java.sql.Types.BIGINT).longValue();
						val2 = LocalizedValueGenerator.parseNumberValue(rightSideVal.toString(), java.sql.Types.BIGINT).longValue();
					}
					
					rc = applyOperator(val1, operator, val2);
	
				} else if(prefType == PrimitiveDataTypes.DOUBLE) {
					double val1 = 0;
					double val2 = 0;
					if(leftSideVal instanceof Number && rightSideVal instanceof Number) {
						val1 = ((Number)leftSideVal).doubleValue();
						val2 = ((Number)rightSideVal).doubleValue();
					} else {					
						// A side that is already a Number keeps its value; only text is parsed.
						val1 = leftSideVal instanceof Number ? ((Number)leftSideVal).doubleValue() : LocalizedValueGenerator.parseNumberValue(leftSideVal.toString(), java.sql.Types.DOUBLE).doubleValue();
						val2 = rightSideVal instanceof Number ? ((Number)rightSideVal).doubleValue() : LocalizedValueGenerator.parseNumberValue(rightSideVal.toString(), java.sql.Types.DOUBLE).doubleValue();
					}
	
					rc = applyOperator(val1, operator, val2);
				}
			}
		} catch(Exception e) {
			logWinHelper.displayMsgToLog(EXCPTITLE, e.getMessage());
			logWinHelper.displayMsgDialog(getValidNotPerformedMsg());
			throw new ValidationException(ValidationException.VALIDATION_NOT_PERFORMED);
		}

		return rc;
	}


	public boolean validateString(String leftSideVal, String operator, String rightSideVal)
		throws ValidationException {

		boolean rc = false;

		try {
			// An operator other than equals or contains, or a null left side, throws here and ends
			// as ValidationException.
			int oper = ValidationOperators.getKeyForStringOperator(operator);

			switch(oper) {

				case ValidationOperators.STRING_EQUALS_OP :
				    if(leftSideVal.equals(rightSideVal)) rc = true;
					break;

				case ValidationOperators.STRING_CONTAINS_OP :
				    // indexOf returns 0 for an empty right side, so any left string contains "".
				    if(leftSideVal.indexOf(rightSideVal) != -1) rc = true;
					break;
			}

		} catch(Exception e) {
			logWinHelper.displayMsgToLog(EXCPTITLE, e.getMessage());
			logWinHelper.displayMsgDialog(getValidNotPerformedMsg());
			throw new ValidationException(ValidationException.VALIDATION_NOT_PERFORMED);
		}

		return rc;
	}
	

	public boolean validateDate(Object leftSideVal, String operator, Object rightSideVal)
		throws ValidationException {

		boolean rc = false;

		try {
			// java.sql.Date and Timestamp pass as subclasses of Date; any other input, including a
			// String, reaches the catch as an Exception carrying DATEEXCPTITLE.
			if(leftSideVal instanceof Date && rightSideVal instanceof Date) {
				int oper = ValidationOperators.getKeyForDateOperator(operator);
	
				Date date1 = (Date) leftSideVal;
				Date date2 = (Date) rightSideVal;
	
				switch(oper) {
	
					case ValidationOperators.DATE_EQUALS_OP :
						rc = date1.equals(date2);
						break;
	
					case ValidationOperators.DATE_AFTER_OP :
						rc = date1.after(date2);
						break;
	
					case ValidationOperators.DATE_BEFORE_OP :
						rc = date1.before(date2);
						break;
				}
	
			} else {
				throw new Exception(DATEEXCPTITLE);  
			}

		} catch(Exception e) {
			logWinHelper.displayMsgToLog(EXCPTITLE, e.getMessage());
			logWinHelper.displayMsgDialog(getValidNotPerformedMsg());
			throw new ValidationException(ValidationException.VALIDATION_NOT_PERFORMED);
		}

		return rc;
	}


	/**
	 * Converts the right side with DataTypeHelper before comparing; if the conversion does not
	 * give a Date, the Object overload rejects it as above.
	 */
	public boolean validateDate(Object leftSideVal, String operator, String rightSideVal)
		throws ValidationException {

		Object dateObj = DataTypeHelper.getJavaObjectForType(rightSideVal, java.sql.Types.DATE);
		// dateObj has the static type Object, so this calls the Object overload rather than
		// itself.
		return validateDate(leftSideVal, operator, dateObj);
	}


	/**
	 * Shares the number operator table with the double overload; an unknown operator throws
	 * NullPointerException to the caller.
	 */
	protected boolean applyOperator(long lhsValue, String operator, long rhsValue) {

		boolean result = false;

		int opKey = ValidationOperators.getKeyForNumberOperator(operator);

		switch(opKey) {

			case ValidationOperators.NUMBER_GREATER_OP :
				if(lhsValue > rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_LESSER_OP :
				if(lhsValue < rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_EQUALITY_OP :
				if(lhsValue == rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_GREATER_OR_EQUALTO_OP :
				if(lhsValue >= rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_LESSER_OR_EQUALTO_OP :
				if(lhsValue <= rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_NOT_EQUAL_TO :
				if(lhsValue != rhsValue) result = true;
				break;

		}

		return result;
	}


	/**
	 * With NaN on either side only != returns true, because every other comparison with NaN is
	 * false.
	 */
	protected boolean applyOperator(double lhsValue, String operator, double rhsValue) {

		boolean result = false;

		int opKey = ValidationOperators.getKeyForNumberOperator(operator);

		switch(opKey) {

			case ValidationOperators.NUMBER_GREATER_OP :
				if(lhsValue > rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_LESSER_OP :
				if(lhsValue < rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_EQUALITY_OP :
				if(lhsValue == rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_GREATER_OR_EQUALTO_OP :
				if(lhsValue >= rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_LESSER_OR_EQUALTO_OP :
				if(lhsValue <= rhsValue) result = true;
				break;

			case ValidationOperators.NUMBER_NOT_EQUAL_TO :
				if(lhsValue != rhsValue) result = true;
				break;

		}

		return result;
	}


	/**
	 * The message is built from three bundle entries, each looked up by its own English fragment
	 * as the key.
	 */
	protected String getValidNotPerformedMsg() {

		StringBuffer excpMsg = new StringBuffer();
		excpMsg.append(bundle.getString("Validation could not be performed due to exception while "));
		excpMsg.append(bundle.getString("converting data. Check the datatype for inputs to the "));
		excpMsg.append(bundle.getString("validation formula."));
		return excpMsg.toString();
	}

} // End of class
