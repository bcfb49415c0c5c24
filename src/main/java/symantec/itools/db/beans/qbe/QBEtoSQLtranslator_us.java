package symantec.itools.db.beans.qbe;

import java.io.Reader;

public class QBEtoSQLtranslator_us extends JavaCCQBEtoSQLxlator_us
{
   /**
     * Constructor.
     * @param is Reader object
     */
    public QBEtoSQLtranslator_us(Reader is) 
    {
        // The factory finds this constructor by its Reader parameter type, so the signature must
        // stay Reader.
        super(is); 
    }
} 

// END OF CLASS QBEtoSQLtranslator_us \\
