package symantec.itools.db.beans.qbe;

/** Token literal values and constants. */
public interface JavaCCQBEtoSQLxlator_usConstants
{
    /** End of File. */
    int EOF = 0;
    /** RegularExpression Id. */
    int RELOP = 3;
    /** RegularExpression Id. */
    int EQUAL = 4;
    /** RegularExpression Id. */
    int RANGE = 5;
    /** RegularExpression Id. */
    int NOT = 6;
    /** RegularExpression Id. */
    int ESCAPE = 7;
    /** RegularExpression Id. */
    int AND = 8;
    /** RegularExpression Id. */
    int OR = 9;
    /** RegularExpression Id. */
    int STRINGCONST = 10;
    /** RegularExpression Id. */
    int LIKESPEC = 11;
    /** RegularExpression Id. */
    int QSTRING = 12;
    /** RegularExpression Id. */
    int DATE = 13;
    /** RegularExpression Id. */
    int TIME = 14;
    /** RegularExpression Id. */
    int NUMBER = 15;
    /** RegularExpression Id. */
    int TEXTSTRING = 16;
    /** RegularExpression Id. */
    int FLOAT = 17;
    /** RegularExpression Id. */
    int INTEGER = 18;
    /** RegularExpression Id. */
    int POSINT = 19;
    /** RegularExpression Id. */
    int DIGIT = 20;
    /** RegularExpression Id. */
    int LIKEOP = 21;
    /** RegularExpression Id. */
    int DATEDELIM = 22;
    /** RegularExpression Id. */
    int LETTER = 23;
    /** RegularExpression Id. */
    int LIKE = 24;
    /** RegularExpression Id. */
    int DECIMALSEP = 25;
    /** RegularExpression Id. */
    int SPACE = 26;
    /** RegularExpression Id. */
    int SPACES = 27;
    /** RegularExpression Id. */
    int NONALPHANUM = 28;

    /** Lexical state. */
    int DEFAULT = 0;

    /** Literal token values. */
    String[] tokenImage = {
        "<EOF>",
        "\"\\t\"",
        "\"\\r\"",
        "<RELOP>",
        "\"=\"",
        "\"..\"",
        "<NOT>",
        "\"\\\\\"",
        "<AND>",
        "<OR>",
        "<STRINGCONST>",
        "<LIKESPEC>",
        "<QSTRING>",
        "<DATE>",
        "<TIME>",
        "<NUMBER>",
        "<TEXTSTRING>",
        "<FLOAT>",
        "<INTEGER>",
        "<POSINT>",
        "<DIGIT>",
        "<LIKEOP>",
        "<DATEDELIM>",
        "<LETTER>",
        "<LIKE>",
        "\".\"",
        "\" \"",
        "<SPACES>",
        "<NONALPHANUM>",
        "\"\\n\"",
        "\"(\"",
        "\")\"",
    };

}
