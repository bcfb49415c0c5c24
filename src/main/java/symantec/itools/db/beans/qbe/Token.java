package symantec.itools.db.beans.qbe;

/**
 * One token from JavaCCQBEtoSQLxlator_usTokenManager: its kind, its text and where it stands.
 */
public class Token {
    /** The kind, one of the constants in JavaCCQBEtoSQLxlator_usConstants. */
    public int kind;
    public int beginLine, beginColumn, endLine, endColumn;
    /** The text of the token, after the lexer's rewrites. */
    public String image;
    /** The token that follows this one, once the parser has read it. */
    public Token next;
    /** A token skipped before this one; this lexer keeps none. */
    public Token specialToken;

    public static final Token newToken(int ofKind) {
        return new Token();
    }

    public String toString() {
        return image;
    }
}
