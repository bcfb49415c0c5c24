/*
 * Supplies the translator's message fragments; the ParseException_getMessage keys read as parts of
 * one parse error text, with the token, line and column placed between them.
 */
package symantec.itools.db.beans.qbe;

import java.util.ListResourceBundle;

/**
 * Messages of the query-by-example translator.
 */
public class QBEResource extends ListResourceBundle {
    static final Object[][] contents = {
        {"QBExlator_SYNTAXERROR", "Syntax error: "},
        {"ParseException_getMessage1", "Encountered "},
        {"ParseException_getMessage2", " at line "},
        {"ParseException_getMessage3", ", column "},
        {"ParseException_getMessage4", "Was expecting:"},
        {"ParseException_getMessage5", "Was expecting one of:"},
    };

    protected Object[][] getContents() {
        return contents;
    }
}
