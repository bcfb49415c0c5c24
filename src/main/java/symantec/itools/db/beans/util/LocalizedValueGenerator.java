package symantec.itools.db.beans.util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Utility class to localize numbers and dates.
 */
public class LocalizedValueGenerator {
    
    /** flag to indicate whether localization is to be performed */
    public static final boolean	PERFORM_LOCALIZATION = true;
    
    /** debugging flag */
    public static final boolean debug = false;

    /**
     * defaultDecimalFormat - decimal format to be used for conversions,
     * taken from the default locale.
     */    
    private static DecimalFormat defDecimalFormat;
    
    /** default Locale used, the Locale of the current hardware/OS */
    private static Locale     defLocale;
    
    /** static references to the current date, time and date-time formats */
    private static DateFormat defDateFormat;
    private static DateFormat defTimeFormat;
    private static DateFormat defDateTimeFormat;

    /** PARSE_EXCP_MESSAGE - parse exception message while generating numbers */
    private static String PARSE_EXCP_MESSAGE;    
    
    /** defFractionDigits - holds the number of fraction digits required */
    private static int defFractionDigits;

    /** style value that resets the date formats to their defaults */
    private static final int DEFAULT_VALUES = 100;
    
    /** resource bundle reference */
    private static UtilResourceLoader   resourceLoader;
    private static ResourceBundle       MyResource;
	
	/** zero and non-breaking space characters */
	private static final char ZERO_CHAR = 48;
	private static final char NBS_CHAR  = 160;
	
	/** start pos is used for parsing operations */
	private static final int START_POS = 0;
	
    /** zero strings for integer and decimal values */
	private static final String INT_ZERO_STRING = "0";
	private static String DEC_ZERO_STRING = "";
	
	/** Vector holding the possible styles for date and time fields */
	private static Vector styleVector = new Vector();
    
	/**
	* converter used to form number strings from parsed values
	*/
    private static NumberConverter numberConv = new NumberConverter();


	static {        
        // Order matters here: defDecimalFormat must exist before defFractionDigits and
        // DEC_ZERO_STRING read from it, and styleVector must be filled before the first date parse
        // pops from it.
        resourceLoader  = UtilResourceLoader.getInstance();
        MyResource  = resourceLoader.getBundle();
	    defLocale = Locale.getDefault();
        defDecimalFormat  = (DecimalFormat )NumberFormat.getNumberInstance(
            defLocale);
        // This value is restored after every temporary scale change in formatValue; for a default
        // number instance it is usually 3.
        defFractionDigits = defDecimalFormat.getMaximumFractionDigits();
        defDateFormat = DateFormat.getDateInstance();
        defTimeFormat = DateFormat.getTimeInstance();
        defDateTimeFormat = DateFormat.getDateTimeInstance();
        initializeStyleVector();
        PARSE_EXCP_MESSAGE  = 
            MyResource.getString("Parse Exception while converting string to number");
		
		// Appending a char to a String adds the character itself, not its numeric code. This
		// builds "0", the locale decimal separator, then "0": for example "0.0", or "0,0" where
		// the separator is a comma.
		DEC_ZERO_STRING += ZERO_CHAR;
		DEC_ZERO_STRING += defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
		DEC_ZERO_STRING += ZERO_CHAR;
		
	}

    /** 
     * Constructor for LocalizedValueGenerator.  This is private and
     * cannot be instantiated.
     */
    private LocalizedValueGenerator() {
    
    }
    
    /**
     * method for formatting Objects to localized formats.
     * @param obj Number or date object obtained from a query
     * @param usePrecision whether grouping separators are used for numbers
     * @return Object the localized string representing the object
     */
    public static synchronized Object formatValue(Object obj, boolean usePrecision) {
        Object localizedStr = null;
        if (isObjToBeLocalized(obj)) {
            try {
                if (!isObjOfNumberType(obj)) {
                  // if the field is not a number use DateFormat to get the string
                  changeStyleOfDate(DateFormat.LONG);
                  if (obj != null) {
                        // Time and Timestamp are not subclasses of java.sql.Date, so only a real
                        // java.sql.Date takes this branch.
                        if (obj instanceof Date) {
                            java.sql.Date dateObj = (java.sql.Date )obj;
                            localizedStr = defDateFormat.format(dateObj);
                        } else if (obj instanceof Time) {
                                Time timeObj = (Time )obj;
                                localizedStr = defTimeFormat.format(timeObj);
                        } else if (obj instanceof Timestamp) {
                                Timestamp timeStampObj = (Timestamp )obj;
                                localizedStr = defDateTimeFormat.format(timeStampObj);
                        }
                    }
                    // reset style of date in any case
                    changeStyleOfDate(DEFAULT_VALUES);
                } else if (obj != null){
                    // This flag stays on the shared format after the call. DecimalFormat only
                    // accepts grouping separators while parsing when grouping is on, so this flag
                    // also governs the parse in parseNumberValue. For non-empty input, that method
                    // leaves grouping off through its formatValue(retVal, false) call.
                    defDecimalFormat.setGroupingUsed(usePrecision);
                    if (obj instanceof Float) {
                        Float dtFloat = (Float )obj;
                        // The scale comes from the Float's own string, so 0.1f, whose double
                        // widening is 0.10000000149..., still prints as "0.1".
                        int scale = getScaleForNumber(dtFloat);
                        defDecimalFormat.setMaximumFractionDigits(scale);
                        localizedStr = defDecimalFormat.format(dtFloat.floatValue());
                        defDecimalFormat.setMaximumFractionDigits(defFractionDigits);
                    } else if (obj instanceof Double) {
                        Double dbl = (Double )obj;
                        int scale = getScaleForNumber(dbl);
                        defDecimalFormat.setMaximumFractionDigits(scale);
                        localizedStr = defDecimalFormat.format(dbl.doubleValue());
                        defDecimalFormat.setMaximumFractionDigits(defFractionDigits);
                    } else if (obj instanceof BigDecimal) {
                        BigDecimal bigdec = (BigDecimal )obj;
                        int scale = getScaleForNumber(bigdec);
                        defDecimalFormat.setMaximumFractionDigits(scale);
                        // Formatting goes through doubleValue, so digits beyond a double's
                        // precision are not kept.
                        localizedStr = defDecimalFormat.format(bigdec.doubleValue());
                        defDecimalFormat.setMaximumFractionDigits(defFractionDigits);
                    } else if (obj instanceof Short) { 
                        Short shortObj = (Short )obj;
                        localizedStr = defDecimalFormat.format(shortObj.longValue());
                    } else if (obj instanceof Integer) {
                        Integer intObj = (Integer )obj;
                        localizedStr = defDecimalFormat.format(intObj.longValue());
                    } else if (obj instanceof Long) {
                        Long longObj = (Long )obj;
                        localizedStr = defDecimalFormat.format(longObj.longValue());
                    } else {
                        // Other Number subclasses go through their string form. One that
                        // BigDecimal cannot read throws, is caught below and yields null.
                        BigDecimal bigdec = new BigDecimal(obj.toString());
                        int scale = getScaleForNumber(bigdec);
                        defDecimalFormat.setMaximumFractionDigits(scale);
                        localizedStr = defDecimalFormat.format(bigdec.doubleValue());
                        defDecimalFormat.setMaximumFractionDigits(defFractionDigits);
                    }                                
                }    
            } catch (Exception exp) {
                System.out.println("Exception: " + exp.getMessage() );
            }
        } else {
            // Anything that is neither a Number nor one of the three java.sql date types,
            // including null, is returned unchanged.
            localizedStr = obj;
        }
        return localizedStr;
    }
    
    /**
     * method for checking if the obj specified is to be localized.
     * @param obj object to be checked
     * @return boolean true if the object is of type Number, Date, 
     * Time or Timestamp
     */
    public static synchronized boolean isObjToBeLocalized(Object obj) {
        boolean retval = false;
        if (isObjOfNumberType(obj)     ||
            isObjOfDateType(obj)) {
                retval = true;
        }

        return retval;
    }

    /**
    * method for parsing a number of the specified field type and returning
    * a Number object which represents the localized numeric string obtained from
    * the result set.
    * @param localizedNum String representing the localized num string obtained 
    * in non-group change mode
    * @param fieldType constant from java.sql.Types indicating the field type
    * @return Object Number object to be represented in field
    */
    public static synchronized Number parseNumberValue(
            String localizedNum, int fieldType) throws ParseException {
        Number retVal = null;
        // checkLeadingZeros stays true for every type. checkFractionalDigits becomes true only for
        // non-integer types, so an integer column accepts "12.0": formatNumber makes it "12.", and
        // then the trailing separator is dropped. "12.5" fails the round trip because 12 formats
        // as "12".
        boolean checkLeadingZeros = true;
        boolean checkFractionalDigits = false;
        String parsedVal = null;
        boolean zeroLength = false;
        // localizedNum must not be null. An empty string parses as a zero of the column's type.
        if (localizedNum.length() == 0) {
            // set localized num to 0.0 or 0, depending on type
            zeroLength = true;
            if (isNumberOfIntegerType(fieldType)) {
                localizedNum = INT_ZERO_STRING;
            } else {
                localizedNum = "0.0";
            }
        } 
        String formattedString = formatNumber(localizedNum);
        Number newlyParsedVal = defDecimalFormat.parse(formattedString);
        
        switch (fieldType) {
            
            case Types.BIGINT :
                retVal = new Long(newlyParsedVal.longValue());
                break;
            
            case Types.DECIMAL :
                if (zeroLength) {
                    retVal = new BigDecimal(newlyParsedVal.doubleValue());
                } else {
                    parsedVal = numberConv.form(newlyParsedVal.doubleValue());
                    retVal = new BigDecimal(parsedVal);
                }
                checkFractionalDigits = true;
                break;
                
            case Types.NUMERIC :
                if (zeroLength) {
                    retVal = new BigDecimal(newlyParsedVal.doubleValue());
                } else {
                    parsedVal = numberConv.form(newlyParsedVal.doubleValue());
                    retVal = new BigDecimal(parsedVal);
                }
                checkFractionalDigits = true;
                break;
                
            case Types.INTEGER :
                retVal = new Integer(newlyParsedVal.intValue());
                break;
                
            case Types.SMALLINT : // deliberate fall-through
            case Types.TINYINT :
                // TINYINT is returned as a Short as well.
                retVal = new Short(newlyParsedVal.shortValue());
                break;
                
            case Types.REAL :
                if (zeroLength) {
                    retVal = new Float(newlyParsedVal.floatValue());
                } else {
                    parsedVal = numberConv.form(newlyParsedVal.doubleValue());
                    retVal = new Float(parsedVal);
                }
                checkFractionalDigits = true;
                break;
                
            case Types.DOUBLE : // deliberate fall through
            case Types.FLOAT :
                if (zeroLength) {
                    retVal = new Double(newlyParsedVal.doubleValue());
                } else {
                    parsedVal = numberConv.form(newlyParsedVal.doubleValue());
                    retVal = new Double(parsedVal);
                }
                checkFractionalDigits = true;
                break;

            default:
                if (zeroLength) {
                    retVal = new Double(newlyParsedVal.doubleValue());
                } else {
                    parsedVal = numberConv.form(newlyParsedVal.doubleValue());
                    retVal = new Double(parsedVal);
                }
                checkFractionalDigits = true;
            }
        
        if (!zeroLength) {
            // DecimalFormat.parse stops at the first character it cannot use, so the parsed value
            // is formatted back without grouping and compared with the normalized input. For
            // example, "12abc" parses to 12, "12" differs from "12ABC", and a ParseException is
            // thrown. Narrowing is caught the same way: "3000000000" for INTEGER becomes
            // -1294967296, which formats differently. Empty input skips this check.
            Object stringToCompare = formatValue(retVal, false); 
            Object stringToCompare2;
			// A result that formats as exactly "0" or DEC_ZERO_STRING is accepted without
			// comparison.
			if ((!stringToCompare.equals(INT_ZERO_STRING)) &&
			   (!stringToCompare.equals(DEC_ZERO_STRING))) {
                String checkingString = 
                    prepareOldValueForComparision(formattedString, checkLeadingZeros, 
                                                  checkFractionalDigits);
                String checkingString2 = 
                    prepareNewValueForComparision(stringToCompare.toString());
                stringToCompare2 = 
                    prepareOldValueForComparision(checkingString2, checkLeadingZeros,
                                                  checkFractionalDigits);
                // throw to indicate that the parsed version is unequal to the local version.
                if (isScientificNotation(checkingString)){
                    ; // Do nothing
                } else if (!checkingString.equals(stringToCompare2)) {
                    throw new ParseException(PARSE_EXCP_MESSAGE, START_POS);
                }
            }
		}

        return retVal;
    }

    /**
    * method that removes trailing zeros after the decimal separator and
    * normalizes the exponent part of a number string, returning a new string.
    * @param origString the string of the input Number
    */
    public static String formatNumber(String origString) {
        // Upper-casing lets a lower-case "e" count as the exponent marker.
        String retString = origString.toUpperCase();
        char decChar = defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
        int indexOfDec = retString.indexOf(decChar);
		
		/* if you are dealing with a grouping separator that is also a space character -
		 * then replace it by the NBS character so that the comparison of the
		 * strings works.
		 */
		if (Character.isSpaceChar(defDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator())) {
			// Every space character in the string is replaced, not only those in grouping
			// positions.
			retString = replaceSpaceWithNBS(retString);	
		}

        // Exponent strings are left to the steps below; stripping trailing zeros here would eat
        // exponent digits, turning "1.5E10" into "1.5E1".
        if (!isScientificNotation(retString)) {
            int endIndex = retString.length();
            // Trailing zeros are removed only when a decimal separator is present, so "100" stays
            // as it is and "12.50" becomes "12.5". "12.0" ends as "12.", with the separator kept.
            if ((indexOfDec > -1)	&& ((endIndex - 1) == retString.lastIndexOf(ZERO_CHAR))) {
				while ((endIndex - 1) == retString.lastIndexOf(ZERO_CHAR)) {
					endIndex--;
					retString = retString.substring(0, endIndex);
				}
		    }
        }
        
        // Worked example: "1.50E+05" becomes "1.50E05", then "1.50E5", then "1.5E5".
        int indexOfE = retString.lastIndexOf('E');
        if (indexOfE > -1 && indexOfE < (retString.length() - 2) && 
            (retString.charAt(indexOfE + 1) == '+')) {
            retString = retString.substring(0, indexOfE + 1) + 
                retString.substring(indexOfE + 2, retString.length());
        } 
        
        // Leading zeros of the exponent are dropped, but its last character always stays, so
        // "1E00" becomes "1E0".
        while (indexOfE > -1 && indexOfE < (retString.length() - 2) &&
               (retString.charAt(indexOfE + 1) == '0')) {
            retString = retString.substring(0, indexOfE + 1) + 
                retString.substring(indexOfE + 2, retString.length());
        }
        
        if (indexOfDec > -1) {
            while ((indexOfE > (indexOfDec + 1)) && 
                   (retString.charAt(indexOfE - 1) == '0')) {
                retString = retString.substring(0, indexOfE - 1) + 
                    retString.substring(indexOfE, retString.length());
                indexOfE = retString.lastIndexOf('E');
            }
        }
  
        return (retString);
    }

    /**
    * method for parsing a date of the specified field type and returning
    * a <code> java.util.Date </code>
    * which represents the localized date string obtained from
    * the result set.
    * @param localizedDate String representing the date in localized format
    * @param fieldType constant from java.sql.Types indicating the field type
    * @return Object Date object to be represented in field
    */
    public static synchronized java.util.Date parseDateValue(String localizedDate, int fieldType)
            throws ParseException { 
        return parseDateValue(localizedDate, fieldType, DateFormat.LONG);
    }

	/**
	* getLocalizationStatus
	* @return boolean whether localization is performed
	*/
	public static synchronized boolean getLocalizationStatus(){
		return PERFORM_LOCALIZATION;
	}

    /**
    * internal protected method that does the parsing of a date and implements style changes
    * if the parsing fails initially.
    */    
    protected static synchronized java.util.Date parseDateValue(String localizedDate, 
                                                                int fieldType, int styleToUse)
                                                                    throws ParseException {
        java.util.Date retDate = null;
        // A null or empty string returns null without any parsing, and an unknown fieldType also
        // returns null. The first try uses the formats of styleToUse.
        if ((localizedDate != null) && (localizedDate.length() > 0)) {
           try {
            changeStyleOfDate(styleToUse);
        
            switch (fieldType) {
                case Types.DATE : 
                    try {
                        // first try JDBC escape for sql date
                        retDate = java.sql.Date.valueOf(localizedDate);
                    } catch (IllegalArgumentException illegalArg) {
                        // then DateFormat stuff
                        try {
                            retDate = defDateFormat.parse(localizedDate);
                        } catch (ParseException dateException) {
                            try {
                                // then the date + time combination
                                retDate = defDateTimeFormat.parse(localizedDate);
                            } catch (ParseException dateTimeException) {
                                // finally the time format
                                retDate = defTimeFormat.parse(localizedDate);
                            }
                        }
                    }
                    break;
                    
                case Types.TIME :
                    try {
                        // first try JDBC escape for sql time
                        retDate = java.sql.Time.valueOf(localizedDate);
                    } catch (IllegalArgumentException illegalArg) {
                        // then DateFormat stuff
                        try {
                            retDate = defTimeFormat.parse(localizedDate);
                        } catch (ParseException timeException) {
                            try {
                                // then the date + time combination
                                retDate = defDateTimeFormat.parse(localizedDate);
                            } catch (ParseException dateTimeException) {
                                // finally the date format
                                retDate = defDateFormat.parse(localizedDate);
                            }
                        }
                    }					
                    break;
                    
                case Types.TIMESTAMP :
                    try {
                        // try JDBC escape for sql timestamp
                        retDate = java.sql.Timestamp.valueOf(localizedDate);
                    } catch (IllegalArgumentException illegalArg) {
                        try {
                            // try the date + time combination
                            retDate = defDateTimeFormat.parse(localizedDate);
                        } catch (ParseException dateTimeException) {
                            try {
                                retDate = defDateFormat.parse(localizedDate);
                            } catch (ParseException dateException) {
                                retDate = defTimeFormat.parse(localizedDate);
                            }                
                        }
					}
                    break;
                
                default :
                    break;
           } // end of switch statement
           // Both exits restore the full style list and the default formats, so the next call
           // again starts from the defaults with all four retry styles available.
           initializeStyleVector();
           changeStyleOfDate(DEFAULT_VALUES);
          } catch (ParseException parseExcp) {
            if (styleVector.isEmpty()) {
                // if everything is empty throw the exception
                initializeStyleVector();
                changeStyleOfDate(DEFAULT_VALUES);
                throw parseExcp;
            } else {
                // try parsing the date using a different style
                int newStyleToUse = ((Integer )styleVector.elementAt(0)).intValue();
                styleVector.removeElementAt(0);
                changeStyleOfDate(newStyleToUse);
                // The retry sits inside the catch block, so a failure in the recursive call goes
                // straight to the caller and is not caught here again. Each level pops one style,
                // so there are at most five attempts: first the formats of styleToUse,
                // then FULL, LONG, MEDIUM and SHORT.
                retDate = parseDateValue(localizedDate, fieldType, newStyleToUse);
            }
          } // end of try .. catch block
        } // end of if
        return retDate;
    }

    /**
    * method for parsing a number of the specified field type.
    * This method is not necessary and will return null.
    * @param numString String representing the num string obtained 
    * @param fieldType indicating the field type
    * @return Object always null
    */
    protected static synchronized Number getNumberFromString(String numString, int fieldType) {
        return null;
    }

    /**
    * method for checking if the obj specified is a number type.
    * @param obj object to be checked
    * @return boolean true if the object is Long, Short, Float, Double, BigDecimal etc.
    */
    protected static synchronized boolean isObjOfNumberType(Object obj) {
        boolean retval = false;
        if (obj instanceof Number) {
            retval = true;
        }
        return retval;
    }
    
    /**
    * method for checking if the obj specified is a date.
    * @param obj object to be checked
    * @return boolean true if the object is Date, Time or Timestamp
    */
    protected static synchronized boolean isObjOfDateType(Object obj) {
        boolean retval = false;
        if ((obj instanceof java.sql.Date) ||
            (obj instanceof Time)          ||
            (obj instanceof Timestamp)) {
                retval = true;
        }
        return retval;
    }

    /**
    * method for parsing a date string of the specified field type.
    * This method is not necessary and will return null.
    * @return java.util.Date always null
    */
    protected static synchronized java.util.Date getDateFromString(String dateString, int fieldType) {
        return null;
    }

    /**
    * method that changes the date and time styles according to the different styles 
    * of dates that are passed. The styles are specified in the java.text.DateFormat
    * class; DEFAULT_VALUES resets the formats to their defaults.
    * @param styleOfDate constant from DateFormat of the style of the Date to be changed
    */
    protected static synchronized void changeStyleOfDate(int styleOfDate) {
        if (styleOfDate == DEFAULT_VALUES) {
            // With DEFAULT_VALUES the formats use the locale that is the default at the time of
            // the call, while the styled branch uses defLocale, fixed when the class was loaded.
            // DEFAULT_VALUES lies outside DateFormat's style constants, which run from 0 to 3.
            defDateFormat = DateFormat.getDateInstance();
            defTimeFormat = DateFormat.getTimeInstance();
            defDateTimeFormat = DateFormat.getDateTimeInstance();
        } else {
            defDateFormat = DateFormat.getDateInstance(styleOfDate, defLocale);
            defTimeFormat = DateFormat.getTimeInstance(styleOfDate, defLocale);
            defDateTimeFormat = DateFormat.getDateTimeInstance(styleOfDate, styleOfDate, defLocale);
        }
    } 

    /**
    * method that initializes the style vector with the values in the java.text.DateFormat class
    * which specify the styles FULL, LONG, MEDIUM and SHORT
    */
    protected static synchronized void initializeStyleVector() {
        // Clearing first keeps the list at exactly these four entries, however many a failed parse
        // has already popped.
        styleVector.removeAllElements();
        styleVector.addElement(new Integer(DateFormat.FULL));
        styleVector.addElement(new Integer(DateFormat.LONG));
        styleVector.addElement(new Integer(DateFormat.MEDIUM));
        styleVector.addElement(new Integer(DateFormat.SHORT));
    }

     
    /**
    * method that prepares the old value; removes any grouping seperators, leading
    * zeros and trailing fractional zeros.
    * Call this method if the old value is obtained in non-group change mode.
    * @param oldString old value of the string before being parsed
    * @return String new string representing old value that is in numeric format
    */
    protected static synchronized String prepareOldValueForComparision(String oldString, boolean checkLeadingZeros, boolean checkFractionalDigits) {
        String retString = stripGroupingSep(oldString);
        
        // check for leading zeros
        if (checkLeadingZeros) {
            // Only zeros at the very start are removed, so "-007" keeps its zeros. "0.5" loses its
            // zero here and gets it back below.
            while (retString.indexOf(ZERO_CHAR) == START_POS){
                retString = retString.substring(retString.indexOf(ZERO_CHAR) + 1,
                                                retString.length());
            }
        }
        
        // check for fractional digits
        int endIndex = retString.length();  
        char decChar = defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
        if (checkFractionalDigits && !isScientificNotation(retString)) {
            if (retString.indexOf(decChar) != -1) {
                // With a separator present, trailing zeros go, so "12.50" becomes "12.5".
                while ((endIndex - 1) == retString.lastIndexOf(ZERO_CHAR)) {
                    endIndex--;                       
                    retString = retString.substring(0, endIndex);
                } 
			}
        }
        
        // A trailing separator is dropped, so "12." becomes "12". "0.", whose leading zero is
        // already gone, becomes "" and then "0" below.
        if ((endIndex - 1) == retString.lastIndexOf(decChar)) {
            retString = retString.substring(0, endIndex - 1);
            endIndex = retString.length();
        }
		
        if (retString.length() > 0) {
			if (decChar == retString.charAt(0)) {
            	retString = String.valueOf(0) + retString;
        	}
		} else {
            retString += String.valueOf(0);
        }
        
        return retString;
    }

    /**
    * method that prepares the new value, defaults it to a number format.
    * Call this method if the new value is obtained in non-group change mode.
    * @param newString new value of the string before being parsed
    * @return String new string representing new value that is in numeric format
    */
    protected static synchronized String prepareNewValueForComparision(String newString) {
        String retString;
		char thouChar;
		
        thouChar = defDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator();
        if (newString.length() > 0) {
            if (thouChar == newString.charAt(0)) {
                // A string starting with the grouping separator gets a "0" in front; an empty one
                // becomes "0".
                retString = String.valueOf(0) + newString;
            } else {
                retString = newString;
            } 
        } else {
            retString = "";
            retString += String.valueOf(0);
        }
   
        return retString;
    }
    
    /**
    * method that removes grouping separators from a localized number string.
    * @param localizedNum String localized representation of the Number.
    * @return String numeric representation of the localized number string
    */
    protected static synchronized String stripGroupingSep(String localizedNum) {
        StringBuffer retBuffer = new StringBuffer();
		// A null string yields an empty string.
		if (localizedNum != null) {
            char thouChar = defDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator();
            for (int index = 0; index < localizedNum.length(); index++) {
                char c = localizedNum.charAt(index);
                if (c != thouChar) {
                    retBuffer.append(c);
                }
            }
        }
        return retBuffer.toString();
    }

    /**
    * method for returning the scale (number of digits that follow the decimal point)
    * of the number to be displayed.  For a Float or Double it is taken from the
    * string form of the number, for a BigDecimal the value of BigDecimal.scale()
    * is used.  The result is at most 8.
    */
    protected static synchronized int getScaleForNumber(Number num) {
        // Worked examples: 1.25 gives "1.25" and scale 2. 1.5E-5 has digits "5E-5" with E at 1 and
        // exponent -5, so scale is 1 - (-5) = 6. 1.0E10 gives 1 - 10, raised to 0. 1.0E-9 gives
        // 10, capped to 8 below, so it shows as 0.
        int scale = defFractionDigits;
        if ((num instanceof Float) || (num instanceof Double)) {
            String theNumber = num.toString().toUpperCase();
            // NaN and Infinity get scale 0. The string always has a '.' decimal point, whatever
            // the locale.
            if (Double.isNaN(num.doubleValue()) || Double.isInfinite(num.doubleValue())) {
                return 0;
            }
            int indexOfDec = theNumber.indexOf('.');
            if ((indexOfDec != -1) && (indexOfDec != (theNumber.length() - 1))) {
                String digits = theNumber.substring(indexOfDec + 1); 
                int indexOfSci = digits.indexOf('E');
                if (indexOfSci > -1) {
                    // Scientific notation
                    String sciNum;
                    int exp = 0;
                    if (indexOfSci < (digits.length() - 1)) {
                        sciNum = digits.substring(indexOfSci + 1);
                        try {
                            exp = Integer.parseInt(sciNum);
                        } catch (NumberFormatException exc) {
                            // fail silently and don't touch zeros
                        }
                    }
                    scale = indexOfSci - exp;
                    scale = Math.max(scale, 0); 
                } else {
                    // Non-scientific notation
                    scale = digits.length();
                }
            } else {
                scale = 0;
            }
        } else if (num instanceof BigDecimal) {
            // For a BigDecimal the stored scale is used. For example, new BigDecimal("1.500") has
            // scale 3 but prints "1.5", since the format adds no trailing zeros.
            scale = ((BigDecimal )num).scale();
        }      
        return Math.min(scale, 8);
    }

	/**
	* isScientificNotation
	* @param scientificNotNum String
	* @return boolean
	*/
	protected static synchronized boolean isScientificNotation(String scientificNotNum){
    	boolean retVal = false;
    	String number = scientificNotNum.toUpperCase();
    	int indexOfFirstE = number.indexOf("E");
    	int indexOfLastE = number.lastIndexOf("E");
    	int indexOfFirstDec = number.indexOf(".");
    	int indexOfLastDec = number.lastIndexOf(".");
    	int endOfString = number.length() - 1;
    
    	/* number is in scientific format if:
	   * 1) E occurs after position 0.
	   * 2) The first E and last E are the same.
	   * 3) The E is not at the end of the String.
	   * 4) The decimal after the first digit.
	   * 5) The first . and last . are the same decimal.
	   * 6) The decimal is not the last character in the string.
	   */
	  	if ((indexOfFirstE > 0) && (indexOfFirstE == indexOfLastE) 
	      		&& (indexOfLastE < endOfString) 
	      		&& (indexOfFirstDec == 1)
	      		&& (indexOfFirstDec == indexOfLastDec)
	      		&& (indexOfLastDec < endOfString)) {
	      		if (isNumber(number)) {
	        			retVal = true;
	      		}
      		}
    	return retVal;	
	}

	/**
	* isNumber
	* @param num String
	* @return boolean
	*/
	protected static synchronized boolean isNumber(String num) {
    	boolean	retVal = true;
    	String scientificNum = num.toUpperCase();
    	char decimalSep = defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
    	char minusSign = defDecimalFormat.getDecimalFormatSymbols().getMinusSign();
    	char plusSign = '+';
    	char groupingSep = defDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator();
		if (Character.isSpaceChar(groupingSep)) {
			/* the NBS constant is assigned to the groupingSep 
			 * if you are dealing with the space character, since
			 * spaces are replaced by it before comparison.
			 */
			groupingSep = NBS_CHAR;
		}
    	int numLength = scientificNum.length();
    	/* Make sure all characters are a digit, decimal, E, sign or grouping separator */
    	for (int i = 0; i < numLength; i++) {
      		char eachChar = scientificNum.charAt(i);
      		// Only the set of characters is checked, not their order or count; an empty string
      		// yields true.
      		if (!Character.isDigit(eachChar) 
      				&& (eachChar != decimalSep)
      				&& (eachChar != 'E')
      				&& (eachChar != minusSign)
      				&& (eachChar != plusSign)
					&& (eachChar != groupingSep)) {
        		retVal = false;
        		break;
      		}
    	}
    	return retVal;
    }
    
    /**
     * method that replaces space characters with non-breaking space characters
     * before the comparison of strings is made.
     * @param orig original string.
     */
    protected static String replaceSpaceWithNBS(String orig) {
        StringBuffer retString = new StringBuffer();
        if (orig != null) {
            for(int i = 0; i < orig.length(); i++) {
                char ch = orig.charAt(i);
                if (Character.isSpaceChar(ch)) {
                    retString.append(NBS_CHAR);
                } else {
                    retString.append(ch);
                }
            }
        }
        return retString.toString();
    }

    /**
    * This method checks if a number is of type 
    * Integer, Long, Short or Byte.
    */
    protected static boolean isNumberOfIntegerType(int fieldType) {
        boolean res = false;
        switch (fieldType) {
            
            case Types.BIGINT: // the deliberate fall through
            case Types.INTEGER: // the deliberate fall through
            case Types.SMALLINT: // the deliberate fall through
            case Types.TINYINT:
                // The fall-through into default only reaches its break, so the result stays true.
                res = true;
            default:
                break;
        }
    
        return res;
    }

}
