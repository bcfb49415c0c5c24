/*
 * Checks how QBExlator turns query-by-example text into SQL conditions: xlatField for a single
 * column, and xlatForm for "name:type:text" entries joined with AND. With the default engine every
 * value is quoted; eEngPointbase leaves the INTEGER value unquoted, and xlatForm's flag decides
 * whether WHERE is prepended. Bad input raises QBExlatException carrying the parser's syntax or
 * lexical message.
 */
package symantec.itools.db.beans.qbe;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class QBExlatorTest {

	/**
	 * An instance is needed for xlatForm and setEngine; xlatField is static.
	 */
	QBExlator xlator = new QBExlator();

	@Test
	void fieldEntriesBecomeConditions() {
		// Operators carry over, with != becoming <>. A bare value means equality, * becomes %, ?
		// becomes _, and a backslash keeps a star literal. | is OR, & is AND, ! is NOT, and .. is
		// BETWEEN.
		assertEquals("price > '5'", QBExlator.xlatField(">5", "price"));
		assertEquals("price <> '4'", QBExlator.xlatField("!= 4", "price"));
		assertEquals("name = 'Smith'", QBExlator.xlatField("Smith", "name"));
		assertEquals("name = 'Smith'", QBExlator.xlatField("= Smith", "name"));
		assertEquals("n BETWEEN '1' AND '9'", QBExlator.xlatField("'1'..'9'", "n"));
		assertEquals("name LIKE 'Sm%'", QBExlator.xlatField("like Sm*", "name"));
		assertEquals("name = 'Sm*'", QBExlator.xlatField("Sm\\*", "name"));
		assertEquals("name LIKE 'S_ith'", QBExlator.xlatField("S?ith", "name"));
		assertEquals("NOT (name = 'x')", QBExlator.xlatField("!(x)", "name"));
		assertEquals("(name = 'a') OR (name = 'b')", QBExlator.xlatField("a|b", "name"));
		assertEquals("(((n = '1') OR (n = '2'))) AND (n > '0')", QBExlator.xlatField("(1|2)&>0", "n"));
		// Empty input gives an empty condition rather than an error.
		assertEquals("", QBExlator.xlatField("", "n"));
	}

	@Test
	void syntaxAndLexicalErrorsAreReported() {
		QBExlator.QBExlatException syntax = assertThrows(QBExlator.QBExlatException.class,
				() -> QBExlator.xlatField("(x", "name"));
		// The parser sees the end of the input as a newline, so an unclosed parenthesis fails at
		// column 3.
		assertTrue(syntax.getMessage().startsWith("Syntax error: Encountered \"\\n\" at line 1, column 3"), syntax.getMessage());
		assertThrows(QBExlator.QBExlatException.class, () -> QBExlator.xlatField(">", "name"));
		QBExlator.QBExlatException lexical = assertThrows(QBExlator.QBExlatException.class,
				() -> QBExlator.xlatField(",", "name"));
		assertTrue(lexical.getMessage().contains("Lexical error"), lexical.getMessage());
	}

	@Test
	void formEntriesMakeOneWhereClause() {
		Vector<String> form = new Vector<String>();
		form.add("price:" + Types.INTEGER + ":>5");
		form.add("name:" + Types.VARCHAR + ":Sm*");
		assertEquals("WHERE ((price > '5') AND (name LIKE 'Sm%'))", xlator.xlatForm(form, true));

		xlator.setEngine(QBExlator.eEngPointbase);
		try {
			// With eEngPointbase the INTEGER value 5 is unquoted, and false leaves off the WHERE.
			assertEquals("((price >  5 ) AND (name LIKE 'Sm%'))", xlator.xlatForm(form, false));
		} finally {
			xlator.setEngine(QBExlator.eEngNull);
		}

		// an entry with a syntax error fails the whole form, not only the conditions after it
		form.add("city:" + Types.VARCHAR + ":(x");
		assertThrows(QBExlator.QBExlatException.class, () -> xlator.xlatForm(form, true));
	}
}
