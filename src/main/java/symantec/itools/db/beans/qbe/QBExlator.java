package symantec.itools.db.beans.qbe;

import java.io.StringReader;
import java.sql.Types;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/** 
 * Query by Example(QBE) Translator translates QBE form fragments to
 * SQL where clause.
 */

public class QBExlator
{
    private static QBEResourceLoader resourceLoader = QBEResourceLoader.getInstance();
    /**
     * Resolved once when the class loads. It is null if QBEResourceLoader could not load the
     * bundle.
     */
    private static ResourceBundle MyResource = resourceLoader.getBundle();

    /**
     * QBEtype constants.
     */
    public static final int texttype = 0;
    public static final int numbtype = 1;
    public static final int datetype = 2;
    public static final int binarytype = 3;
    /**
     * Engine type constants.
     */
    public static final int eEngNull       = 0;
    public static final int eEngSQLAnywhere = 1;
    public static final int eEngMSAccess   = 2;
    public static final int eEngMSSQLServer = 3;
    public static final int eEngSybase = 4;
    public static final int eEngOracle = 5;
    public static final int eEngInformix = 6;
    public static final int eEngPointbase = 7;

    /**
     * Holds the shared QBE to SQL parser.
     */
    static QBEtoSQLtranslator _parser = null;

    /**
     * Holds the dbms specific enumerated type constant for code
     * generation.
     */
    static int _engine;

    /**
     * Switch for printing debug statements.
     */
    private static boolean debug = false;

    /**
     * The error exception class for xlator
     */
    public static class QBExlatException extends java.lang.Error
    {
        /**
         * Extends Error, so callers of xlatField are not forced to catch it.
         */
        public QBExlatException(String what)
        {
            super(what);
        }
    }

    /**
     * Constructor (void). This constructor takes no arguments. It is the default
     * creator of the QBExlator object.
     */
    public QBExlator()
    {
        // The static xlatField and xlatForm use _parser, so at least one QBExlator must be
        // constructed before either is called.
        init();
    }

    /**
     * Initiates the parser engine.
     * @param qbecode QBE specification for the field
     * @param fieldName name of the field the specification belongs to
     * @return the input fragment converted to a SQL clause
     */
    public static String xlatField(String qbecode, String fieldName) throws QBExlatException
    {
        // qbecode must be non-null. An empty specification skips the parser and is returned
        // unchanged.
        String returnValue = qbecode;

        // an empty specification is returned unchanged
        if (returnValue.length() != 0)
        {
          // terminate the input with a newline
          String appendString = qbecode + "\n";
          StringReader source = new StringReader(appendString);
          try
          {
              // _parser is static and shared by every instance, and nothing here serializes calls
              // to it.
              returnValue = _parser.main(source, fieldName);
          }
          catch (ParseException e)
          {
              // Both failure kinds become the unchecked QBExlatException. Parse errors get the
              // localized syntax-error label as a prefix.
              throw new QBExlatException(MyResource.getString("QBExlator_SYNTAXERROR") + e.getMessage());
          }
          catch (TokenMgrError t)
          {
              throw new QBExlatException(t.getMessage());
          }
        }
        return returnValue;
    }

    /**
     * Initiates the xlatForm call. Accepts a vector of field fragments
     * and converts them to a SQL clause. Takes a boolean which adds a Where
     * prefix if the flag is true.
     * @param fieldEntries QBE specifications for the field
     * @param wherePrefix indicates if a "WHERE" has to be added to the clause
     * @return the input converted to a SQL clause
     */
    public String xlatForm(Vector fieldEntries, boolean wherePrefix)
    {
        int fldlen;
        int indx;
        String returnValue = "";
        int iType;
        StringReader source;

        if (wherePrefix)
        {
            returnValue = returnValue + "WHERE ";
        }
        // each entry has the form "fieldName:sqlType:qbecode"
        fldlen = fieldEntries.size();
        for (indx = 0; indx < fldlen; indx++)
        {
            String fieldEntry = (String) fieldEntries.elementAt(indx);

            // The name ends at the first colon and the type at the second, so the QBE code may
            // itself contain colons. For example, "price:2:>5" gives name price, type 2 and code
            // ">5\n". A missing colon throws StringIndexOutOfBoundsException, and a non-numeric
            // type throws NumberFormatException.
            int fieldNameEnd = fieldEntry.indexOf (':');
            int typeEnd      = fieldEntry.indexOf (':', fieldNameEnd+1);
            String fieldName = fieldEntry.substring (0, fieldNameEnd);
            iType = Integer.parseInt(fieldEntry.substring (fieldNameEnd+1, typeEnd));
            String qbecode = fieldEntry.substring (typeEnd+1) + "\n";

            source = new StringReader(qbecode);
            String fragment;
            try
            {
                // Both failure kinds become the unchecked QBExlatException, as in xlatField, so no
                // partial clause is returned.
                fragment = _parser.main(source, fieldName);
            }
            catch (ParseException pe)
            {
                System.out.println("QBE Parse Error translating form. Entry " + qbecode + " " + pe.getMessage());
                throw new QBExlatException(MyResource.getString("QBExlator_SYNTAXERROR") + pe.getMessage());
            }
            catch (TokenMgrError t)
            {
                throw new QBExlatException(t.getMessage());
            }

            // The first fragment opens an outer paren that is closed after the loop. For every
            // later fragment the else branch always applies.
            if (indx == 0)
            {
                returnValue = returnValue + "(";
            }
            else
            if (indx > 0)
            {
                returnValue = returnValue + " AND ";
            }

            // Put parentheses around each fragment, since fragments may contain AND or OR.
            if (fldlen > 1)
            {
                returnValue = returnValue + "(";
            }

            // POINTBASE specific processing.
            if (getEngine() == QBExlator.eEngPointbase)
            {
                fragment = fixSQLStringForPointbase( fragment, iType );
            }

            returnValue = returnValue + fragment;

            if (fldlen > 1)
            {
                returnValue = returnValue + ")";
            }
        }
        // indx equals fldlen here. Two fields give "WHERE ((a) AND (b))" and one gives "WHERE
        // (a)". An empty vector returns "" or "WHERE " with no parens.
        if (indx > 0)
        {
            returnValue = returnValue + ")";
        }
        // within reason, make sure we have the same number of open and close parens.
        int numOpen  = 0;
        boolean quoted = false;
        for (int i=0; i<returnValue.length(); i++)
        {
            if (returnValue.charAt(i) == '\'') quoted = !quoted;
            if (returnValue.charAt(i) == '(' && !quoted) numOpen++;
        }
        int numClose = 0;
        for (int i=0; i<returnValue.length(); i++)
        {
            if (returnValue.charAt(i) == '\'') quoted = !quoted;
            if (returnValue.charAt(i) == ')' && !quoted) numClose++;
        }
        // Parens inside quoted values in a fragment are not counted.
        if (numOpen > numClose)
        {
            System.out.println("Fixup performed while parsing form, " + (numOpen - numClose) + " few right Paranthesis");
            for (int i=0; i<numOpen - numClose; i++)
            {
                returnValue = returnValue + ')';
            }
        }
        // Excess closing parens are only reported and are left in the result.
        if (numClose > numOpen)
        {
            System.out.println("Ended up with too many right parens while parsing form.");
        }
        return returnValue;
    }

    /**
     * Sets the engine to any one of the QBExlator engine constants.
     * @param engineVal one of the QBExlator constants.
     */
    public void setEngine(int engineVal)
    {
        // _engine is static, so setting it on any instance changes the dialect for all of them.
        _engine = engineVal;
    }

    /**
     * Returns the current engine value.
     * @returns current engine value.
     */
    public static int getEngine()
    {
        return(_engine);
    }


    /**
     * Gets the dbms specific delimiter required.
     */
    public static String getDateDelim()
    {
        // An unset _engine is 0, eEngNull, which gives no delimiter. Access uses #, and every
        // other engine uses a single quote.
        switch (_engine)
        {
            case QBExlator.eEngNull        : return "";

            case QBExlator.eEngSQLAnywhere : return "\'";

            case QBExlator.eEngMSAccess    : return "#";

            case QBExlator.eEngMSSQLServer : return "\'";

            case QBExlator.eEngSybase      : return "\'";

            case QBExlator.eEngOracle      : return "\'";

            case QBExlator.eEngInformix    : return "\'";

            case QBExlator.eEngPointbase   : return "\'";

            default: return "\'";
        }
    }

    /**
     * Obtains the decimal format symbols object.
     */
    public static DecimalFormatSymbols getDecimalFormatSymbols()
    {
        // Read on every call, so the separators follow the current default locale.
        Locale currentLocale = java.util.Locale.getDefault();
        DecimalFormatSymbols ds = new DecimalFormatSymbols(currentLocale);

        return ds;

    }

    /**
     * Obtains the decimal separator.
     */
    public static char getDecimalSeparator()
    {
        return (getDecimalFormatSymbols()).getDecimalSeparator();
    }

    /**
     * Obtains the grouping separator.
     */
    public static char getGroupingSeparator()
    {
        return (getDecimalFormatSymbols()).getGroupingSeparator();
    }

    /**
     * Obtains the minus sign.
     */
    public static char getMinusSign()
    {
        return (getDecimalFormatSymbols()).getMinusSign();
    }


    /**
     * Creates the shared parser if it has not been created yet.
     */
    void init()
    {
        // Only the first construction builds a parser. Later instances reuse it.
        if( _parser == null )
        {
            _parser = new QBEtoSQLtranslatorFactory().getQBEtoSQLtranslator();
        }
    }

    // Method to fix POINTBASE SQL string.  Pointbase has difficulty with SQL constructs that include quoted strings
    private String fixSQLStringForPointbase( String sqlFragment, int type)
    {
        // type is a java.sql.Types code taken from the form entry. Types not listed below return
        // the fragment unchanged.
        String returnVal = new String(sqlFragment);
        switch (type)
        {
            case Types.BIT:
            case Types.TINYINT:
            case Types.BIGINT:
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
                // blank out the quotes around numeric values
                returnVal = returnVal.replace('\'', ' ');
                break;

            case Types.DATE:
                returnVal = insertConstantBeforeString(sqlFragment, " date ");
                break;
            case Types.TIME:
                returnVal = insertConstantBeforeString(sqlFragment, " time ");
                break;
            case Types.TIMESTAMP:
                returnVal = insertConstantBeforeString(sqlFragment, " timestamp ");
                break;

            default:
                break;
        }
    return returnVal;
    }

    //
    // insert a specified constant (datatype delimiter, basically), into the string, before each quoted string.
    //  e.g. "'hello', 'there'" becomes " type_constant 'hello', type_constant 'there'".
    private String insertConstantBeforeString( String xsqlFragment, String constant )
    {
        int length= xsqlFragment.length ();
        // Capacity guess is the fragment plus 10% plus one constant. The StringBuffer grows if
        // several quoted strings each need the constant.
        int length2 = ( constant.length() + (int)(length * 1.1) );
        StringBuffer returnVal = new StringBuffer(length2);
        int fromIndex = 0; // index into xsqlFragment for current substring starting position.
        int firstTick = xsqlFragment.indexOf("'");
        int   lastTick = xsqlFragment.indexOf("'", firstTick+1);
        // Each quote pairs with the next one, from left to right. For example, with " date ", "x =
        // 'a' OR x = 'b'" becomes "x =  date 'a' OR x =  date 'b'". An unmatched last quote ends
        // the loop and is copied through unchanged.
        while( firstTick > -1 && lastTick > -1 && lastTick < length)
        {
            returnVal.append( xsqlFragment.substring( fromIndex, firstTick  ));
            returnVal.append( constant );
            returnVal.append( xsqlFragment.substring( firstTick, lastTick + 1 ));
            fromIndex = lastTick + 1;
            firstTick = xsqlFragment.indexOf( "'", fromIndex );
            if( firstTick > -1 )
            {
                lastTick = xsqlFragment.indexOf( "'", firstTick+1 );
            }
        }
        // appened remainder of string.
        returnVal.append( xsqlFragment.substring( fromIndex, length) );
        return returnVal.toString();
    }


}
// END OF CLASS QBExlator \\
