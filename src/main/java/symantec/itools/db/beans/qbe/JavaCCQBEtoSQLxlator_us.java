package symantec.itools.db.beans.qbe;

import java.io.Reader;
import java.io.StringReader;

/**
 * Parses one query-by-example entry from the tokens of JavaCCQBEtoSQLxlator_usTokenManager and
 * gives it back as a SQL condition on a field.
 *
 *   entry     := term ((AND | OR) term)* newline
 *   term      := [NOT] ( "(" entry ")" | condition )
 *   condition := (RELOP | "=") value | value [".." value] | LIKESPEC
 *
 * Values are trimmed and single-quoted, for example "&gt;5" on price gives price &gt; '5'. Tokens
 * that hold only blanks are passed over.
 */
public class JavaCCQBEtoSQLxlator_us implements QBEtoSQLtranslator, JavaCCQBEtoSQLxlator_usConstants
{
    UCode_CharStream jj_input_stream;
    public JavaCCQBEtoSQLxlator_usTokenManager token_source;
    /** The last token consumed; its next field is the one being looked at. */
    public Token token;
    /** The field the entry is about. */
    String field;

    public JavaCCQBEtoSQLxlator_us(Reader stream)
    {
        jj_input_stream = new UCode_CharStream(stream, 1, 1);
        token_source = new JavaCCQBEtoSQLxlator_usTokenManager(jj_input_stream);
    }

    public String main(StringReader source, String fieldName) throws ParseException
    {
        jj_input_stream.ReInit(source, 1, 1);
        token_source.ReInit(jj_input_stream);
        token = new Token();
        field = fieldName;
        String condition = entry();
        consume(29);
        return condition;
    }

    String entry() throws ParseException
    {
        String first = term();
        String result = first;
        while (peek().kind == AND || peek().kind == OR)
        {
            String connector = consume(peek().kind).kind == AND ? " AND " : " OR ";
            if (result == first)
                result = "(" + first + ")";
            result = result + connector + "(" + term() + ")";
        }
        return result;
    }

    String term() throws ParseException
    {
        if (peek().kind == NOT)
        {
            consume(NOT);
            return "NOT (" + primary() + ")";
        }
        if (peek().kind == 30)
            return "(" + primary() + ")";
        return condition();
    }

    /** A bracketed entry without its brackets, or a condition. */
    String primary() throws ParseException
    {
        if (peek().kind != 30)
            return condition();
        consume(30);
        String inner = entry();
        consume(31);
        return inner;
    }

    String condition() throws ParseException
    {
        switch (peek().kind)
        {
            case RELOP:
            case EQUAL:
                String operator = consume(peek().kind).image.trim();
                return field + " " + operator + " " + value();
            case LIKESPEC:
                String pattern = consume(LIKESPEC).image.trim();
                if (pattern.regionMatches(true, 0, "like", 0, 4))
                    pattern = pattern.substring(4);
                return field + " LIKE " + quote(pattern);
            default:
                String low = value();
                if (peek().kind != RANGE)
                    return field + " = " + low;
                consume(RANGE);
                return field + " BETWEEN " + low + " AND " + value();
        }
    }

    String value() throws ParseException
    {
        int kind = peek().kind;
        if (kind != NUMBER && kind != DATE && kind != TIME)
            kind = STRINGCONST;
        String image = consume(kind).image;
        // the lexer's ESCAPE: a backslash makes the next character literal
        if (kind == STRINGCONST)
            image = image.replaceAll("\\\\(.)", "$1");
        return quote(image);
    }

    static String quote(String value)
    {
        return "'" + value.trim().replace("'", "''") + "'";
    }

    /** The next token that is not only blanks, read once. */
    Token peek()
    {
        while (token.next == null || isBlank(token.next))
        {
            if (token.next != null)
                token = token.next;
            token.next = token_source.getNextToken();
        }
        return token.next;
    }

    static boolean isBlank(Token t)
    {
        return t.kind == STRINGCONST && t.image.trim().length() == 0;
    }

    /** Takes the next token, which must be of the kind given. */
    Token consume(int kind) throws ParseException
    {
        if (peek().kind != kind)
            throw new ParseException(token, new int[][] { { kind } }, tokenImage);
        token = token.next;
        return token;
    }
}
