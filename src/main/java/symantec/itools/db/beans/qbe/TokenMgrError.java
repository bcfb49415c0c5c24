package symantec.itools.db.beans.qbe;

/**
 * Thrown by JavaCCQBEtoSQLxlator_usTokenManager for input that no token matches.
 */
public class TokenMgrError extends Error {
    /** No token matches the input. */
    static final int LEXICAL_ERROR = 0;
    /** A lexical state that does not exist was asked for. */
    static final int INVALID_LEXICAL_STATE = 2;

    /** One of the reasons above. */
    int errorCode;

    public TokenMgrError(String message, int reason) {
        super(message);
        errorCode = reason;
    }

    public TokenMgrError(boolean EOFSeen, int lexState, int errorLine, int errorColumn, String errorAfter, char curChar, int reason) {
        this("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
             + (EOFSeen ? "<EOF>" : "\"" + curChar + "\" (" + (int) curChar + ")")
             + " after \"" + errorAfter + "\"", reason);
    }
}
