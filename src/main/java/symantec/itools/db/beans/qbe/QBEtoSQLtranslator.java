package symantec.itools.db.beans.qbe;

import java.io.StringReader;

/* INTERFACE: XLAT PARSER --------------------------------------------------*/
/**
 * This interface contains a single method which initiates the parsing.
 */
public interface QBEtoSQLtranslator
{
    /**
     * Initiates the driver of the parser.
     * @param source StringReader object to of QBE column sequence fragment
     * @param fieldName name of the field the fragment belongs to
     * @return the input fragment converted to a SQL clause
     * @throws ParseException
     */
    public String main(StringReader source, String fieldName) 
        throws ParseException;
}
