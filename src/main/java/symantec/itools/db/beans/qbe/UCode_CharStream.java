package symantec.itools.db.beans.qbe;

import java.io.IOException;
import java.io.Reader;

/**
 * The characters of one QBE entry for the lexer, with the line and column of each. The whole
 * reader is taken in at once; an entry is one short line.
 */
public final class UCode_CharStream {
    private char[] buffer = new char[0];
    /** line[i] and column[i] are the position of buffer[i]; the last entry is just past the end. */
    private int[] line, column;
    /** Index of the last character read, and of the first character of the current token. */
    private int bufpos, tokenBegin;

    public UCode_CharStream(Reader stream, int startline, int startcolumn) {
        ReInit(stream, startline, startcolumn);
    }

    public void ReInit(Reader stream, int startline, int startcolumn) {
        StringBuffer text = new StringBuffer();
        try {
            for (int c = stream.read(); c != -1; c = stream.read())
                text.append((char) c);
        } catch (IOException e) {
            // what was read so far is the input
        }
        buffer = text.toString().toCharArray();
        line = new int[buffer.length + 1];
        column = new int[buffer.length + 1];
        int l = startline, col = startcolumn;
        for (int i = 0; i <= buffer.length; i++) {
            line[i] = l;
            column[i] = col++;
            if (i < buffer.length && buffer[i] == '\n') {
                l++;
                col = 1;
            }
        }
        bufpos = tokenBegin = -1;
    }

    /** The next character; IOException at the end of the input. */
    public final char readChar() throws IOException {
        if (bufpos + 1 >= buffer.length)
            throw new IOException("end of input");
        return buffer[++bufpos];
    }

    /** Starts a new token with the next character. */
    public final char BeginToken() throws IOException {
        tokenBegin = bufpos + 1;
        return readChar();
    }

    /** Gives back the last amount characters read. */
    public final void backup(int amount) {
        bufpos -= amount;
    }

    public final String GetImage() {
        return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
    }

    /** The last len characters read. */
    public final char[] GetSuffix(int len) {
        char[] ret = new char[len];
        System.arraycopy(buffer, bufpos - len + 1, ret, 0, len);
        return ret;
    }

    private int at(int index) {
        return Math.max(0, Math.min(index, buffer.length));
    }

    public final int getBeginLine() {
        return line[at(tokenBegin)];
    }

    public final int getBeginColumn() {
        return column[at(tokenBegin)];
    }

    public final int getEndLine() {
        return line[at(bufpos)];
    }

    public final int getEndColumn() {
        return column[at(bufpos)];
    }
}
