/*
 * Maps operator text to integer codes for number, string and date validations, and lists the
 * accepted texts. The three tables are filled once during class initialization and only read
 * afterwards. getOperatorType picks the validation family from a class name suffix.
 */
package symantec.itools.db.beans.brl.validation;

import java.util.Enumeration;
import java.util.Hashtable;

public class ValidationOperators {

	/**
	 * Only this table is created at its declaration; the other two are created in the static
	 * block, which runs before any static method can read them.
	 */
	private static Hashtable h_numberOpers = new Hashtable();
	private static Hashtable h_stringOpers;
	private static Hashtable h_dateOpers;

	public static final int UNKNOWN_VALIDATION = -1;
	public static final int STRING_VALIDATION = 0;
	public static final int NUMBER_VALIDATION = 1;
	public static final int DATE_VALIDATION = 2;

	/**
	 * Codes restart at 1 in each family, so 1 means greater, equals or equals depending on which
	 * table it came from.
	 */
	public static final int NUMBER_GREATER_OP = 1;
	public static final int NUMBER_LESSER_OP = 2;
	public static final int NUMBER_EQUALITY_OP = 3;
	public static final int NUMBER_GREATER_OR_EQUALTO_OP = 4;
	public static final int NUMBER_LESSER_OR_EQUALTO_OP = 5;
	public static final int NUMBER_NOT_EQUAL_TO = 6;
	
	public static final int STRING_EQUALS_OP = 1;
	public static final int STRING_CONTAINS_OP = 2;

	public static final int DATE_EQUALS_OP = 1;
	public static final int DATE_AFTER_OP = 2;
	public static final int DATE_BEFORE_OP = 3;

	// Iff class name is modified for these three validations, update the same in this condition.
	private static final String STRING_VALID_CLASS = "StringValidation";
	private static final String NUMBER_VALID_CLASS = "NumberValidation";
	private static final String DATE_VALID_CLASS = "DateValidation";

	static {
		h_numberOpers.put(">"  , new Integer(NUMBER_GREATER_OP));
		h_numberOpers.put("<"  , new Integer(NUMBER_LESSER_OP));
		h_numberOpers.put("=="  , new Integer(NUMBER_EQUALITY_OP));
		h_numberOpers.put(">="  , new Integer(NUMBER_GREATER_OR_EQUALTO_OP));
		h_numberOpers.put("<="  , new Integer(NUMBER_LESSER_OR_EQUALTO_OP));
		h_numberOpers.put("!="  , new Integer(NUMBER_NOT_EQUAL_TO));

		h_stringOpers = new Hashtable();
		h_stringOpers.put("equals", new Integer(STRING_EQUALS_OP));
		h_stringOpers.put("contains", new Integer(STRING_CONTAINS_OP));

		h_dateOpers = new Hashtable();
		h_dateOpers.put("equals", new Integer(DATE_EQUALS_OP));
		h_dateOpers.put("after", new Integer(DATE_AFTER_OP));
		h_dateOpers.put("before", new Integer(DATE_BEFORE_OP));
	}
	

	public static String[] getOpersListForNumber() {
		return convHashKeysToArray(h_numberOpers);
	}


	public static String[] getOpersListForString() {
		return convHashKeysToArray(h_stringOpers);
	}


	public static String[] getOpersListForDate() {
		return convHashKeysToArray(h_dateOpers);
	}
	

	/**
	 * Unknown text makes get return null so intValue throws NullPointerException, and a null
	 * operator throws from Hashtable.get itself.
	 */
	public static int getKeyForNumberOperator(String operator) {
		Integer key = (Integer) h_numberOpers.get(operator);
		return key.intValue();
	}
	

	public static int getKeyForStringOperator(String operator) {
		Integer key = (Integer) h_stringOpers.get(operator);
		return key.intValue();
	}


	public static int getKeyForDateOperator(String operator) {
		Integer key = (Integer) h_dateOpers.get(operator);
		return key.intValue();
	}


	/**
	 * Suffixes are tested in string, number, date order, so a class named pkg.NumberValidation
	 * gives NUMBER_VALIDATION; a null class or no match gives UNKNOWN_VALIDATION.
	 */
	public static int getOperatorType(Class templateClass) {

		int operatorClassKey = UNKNOWN_VALIDATION;

		if(templateClass != null) {
			String name = templateClass.getName();

			if(name.endsWith(STRING_VALID_CLASS))
				operatorClassKey = STRING_VALIDATION;

			else if(name.endsWith(NUMBER_VALID_CLASS))
				operatorClassKey = NUMBER_VALIDATION;
	
			else if(name.endsWith(DATE_VALID_CLASS))
				operatorClassKey = DATE_VALIDATION;
		}

		return operatorClassKey;
	}

	private ValidationOperators () {}

	/**
	 * The array follows the Hashtable's enumeration order, not the order of insertion, so callers
	 * must not rely on any order; a null table yields null.
	 */
	private static String[] convHashKeysToArray(Hashtable hashList) {

		String[] operList = null;

		if(hashList != null) {
			operList = new String[hashList.size()];

			Enumeration keys = hashList.keys();
			int i=0;
			while(keys.hasMoreElements()) {
				String element = new String((String) keys.nextElement());
				operList[i++] = element;
			}

		}

		return operList;
    }

} // End of class
