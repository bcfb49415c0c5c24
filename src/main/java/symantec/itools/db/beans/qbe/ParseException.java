package symantec.itools.db.beans.qbe;

import java.util.ResourceBundle;

/**
 * This exception is thrown when parse errors are encountered.
 */
public class ParseException extends Exception {
  private static QBEResourceLoader resourceLoader = QBEResourceLoader.getInstance();
  private static ResourceBundle MyResource;

  /**
   * Loaded once per class. Parser-built messages in getMessage need this bundle to be non-null.
   */
  static
  {
      MyResource = resourceLoader.getBundle ();
  }

  /**
   * This variable determines which constructor was used to create
   * this object and thereby affects the semantics of the
   * "getMessage" method (see below).
   */
  protected boolean specialConstructor;

  /**
   * This is the last token that has been consumed successfully.  If
   * this object has been created due to a parse error, the token
   * followng this token will (therefore) be the first error token.
   */
  public Token currentToken;

  /**
   * Each entry in this array is an array of integers.  Each array
   * of integers represents a sequence of tokens (by their ordinal
   * values) that is expected at this point of the parse.
   */
  public int[][] expectedTokenSequences;

  /**
   * This is a reference to the "tokenImage" array of the generated
   * parser within which the parse error occurred.  This array is
   * defined in the generated ...Constants interface.
   */
  public String[] tokenImage;

  /**
   * The end of line string for this machine.
   */
  protected String eol = System.getProperty("line.separator", "\n");
  
  /**
   * Calling this constructor generates
   * a new object of this type with the fields "currentToken",
   * "expectedTokenSequences", and "tokenImage" set.  The boolean
   * flag "specialConstructor" is also set to true to indicate that
   * this constructor was used to create this object.
   * This constructor calls its super class with the empty string
   * to force the "toString" method of parent class "Throwable" to
   * print the error message in the form:
   *     ParseException: <result of getMessage>
   */
  public ParseException(Token currentTokenVal, 
                        int[][] expectedTokenSequencesVal, 
                        String[] tokenImageVal)
  {
    // Empty rather than null message, because getMessage assembles the real text on demand from
    // the token fields.
    super("");
    specialConstructor = true;
    currentToken = currentTokenVal;
    expectedTokenSequences = expectedTokenSequencesVal;
    tokenImage = tokenImageVal;
  }

  /**
   * Constructing the exception in this 
   * manner makes the exception behave in the normal way - i.e., as 
   * documented in the class "Throwable".  The fields "currentToken", 
   * "expectedTokenSequences", and "tokenImage" do not contain 
   * relevant information.
   */

  public ParseException() {
    super();
    specialConstructor = false;
  }

  public ParseException(String message) {
    super(message);
    specialConstructor = false;
  }

  /**
   * This method has the standard behavior when this object has been
   * created using the standard constructors.  Otherwise, it uses 
   * "currentToken" and "expectedTokenSequences" to generate a parse 
   * error message and returns it.
   */
  public String getMessage() {
    // Exceptions made by the standard constructors have no token data, so the plain Throwable
    // message is returned.
    if (!specialConstructor) {
      return super.getMessage();
    }
    String expected = "";

    int maxSize = 0;
    for (int i = 0; i < expectedTokenSequences.length; i++) {
      if (maxSize < expectedTokenSequences[i].length) {
        maxSize = expectedTokenSequences[i].length;
      }
      for (int j = 0; j < expectedTokenSequences[i].length; j++) {
        expected += tokenImage[expectedTokenSequences[i][j]] + " ";
      }
      // A sequence not ending in kind 0, end of file, could continue, so "..." marks it as a
      // prefix. For example, {4, 10} prints "=" <STRINGCONST> ...
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
        expected += "...";
      }
      expected += eol + "    ";
    }
    String retval =  MyResource.getString ("ParseException_getMessage1") + "\"";
    // Echoes up to maxSize tokens after the last good one, the length of the longest expected
    // sequence, stopping at end of file. currentToken.next must be non-null.
    Token tok = currentToken.next;
    for (int i = 0; i < maxSize; i++) {
      if (i != 0) retval += " ";
      if (tok.kind == 0) {
        retval += tokenImage[0];
        break;
      }
      retval += add_escapes(tok.image);
      tok = tok.next; 
    }
    // The reported position is the start of the first token that failed.
    retval += "\"" + MyResource.getString ("ParseException_getMessage2") + currentToken.next.beginLine +  MyResource.getString ("ParseException_getMessage3")  + currentToken.next.beginColumn;
    retval += "." + eol;
    // A single expected sequence and several sequences use different localized lead-ins.
    if (expectedTokenSequences.length == 1) {
      retval += MyResource.getString ("ParseException_getMessage4") + eol + "    ";
    } else {
      retval += MyResource.getString ("ParseException_getMessage5") + eol + "    ";
    }
    retval += expected;
    return retval;
  }

  /**
   * Used to convert raw characters to their escaped version
   * when these raw version cannot be used as part of an ASCII
   * string literal.
   */
  protected String add_escapes(String str) {
      StringBuffer retval = new StringBuffer();
      char ch;
      for (int i = 0; i < str.length(); i++) {
        switch (str.charAt(i))
        {
           // NUL characters are dropped, not escaped.
           case 0 :
              continue;
           case '\b':
              retval.append("\\b");
              continue;
           case '\t':
              retval.append("\\t");
              continue;
           case '\n':
              retval.append("\\n");
              continue;
           case '\f':
              retval.append("\\f");
              continue;
           case '\r':
              retval.append("\\r");
              continue;
           case '\"':
              retval.append("\\\"");
              continue;
           case '\'':
              retval.append("\\\'");
              continue;
           case '\\':
              retval.append("\\\\");
              continue;
           default:
              if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
                 String s = "0000" + Integer.toString(ch, 16);
                 retval.append("\\u" + s.substring(s.length() - 4, s.length()));
              } else {
                 retval.append(ch);
              }
              continue;
        }
      }   
      return retval.toString();
   }

}
