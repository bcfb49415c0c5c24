/*
 * Checks what LocalizedValueGenerator, DataTypeHelper and LogWindowHelper give back for sample
 * inputs. The tests expect the default locale to be en-US. One test switches the default to France
 * and loads a second copy of the generator class, then puts the old locale back when it ends. The
 * dialog test finds the window that the helper opened, clicks its button, and checks that the
 * window and its owner are both gone.
 */
package symantec.itools.db.beans.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Types;
import java.text.ParseException;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** Runs with the en-US locale that the build sets. */
class UtilTest {

	@Test
	void numbersAreFormattedAndParsed() throws Exception {
		// The boolean turns grouping on or off: true gives "1,234.5" and false gives "1234.5".
		assertEquals("1,234.5", LocalizedValueGenerator.formatValue(Double.valueOf(1234.5), true));
		assertEquals("1234.5", LocalizedValueGenerator.formatValue(Double.valueOf(1234.5), false));
		// The SQL type picks the result class: DECIMAL and NUMERIC give a BigDecimal, DOUBLE gives
		// a Double and INTEGER gives an Integer.
		assertEquals(new BigDecimal("12.25"), LocalizedValueGenerator.parseNumberValue("12.25", Types.DECIMAL));
		assertEquals(Double.valueOf(0.000001), LocalizedValueGenerator.parseNumberValue("0.000001", Types.DOUBLE));
		assertEquals(new BigDecimal("0.0001"), LocalizedValueGenerator.parseNumberValue("0.0001", Types.NUMERIC));
		assertEquals(Integer.valueOf(42), LocalizedValueGenerator.parseNumberValue("42", Types.INTEGER));
		// An empty string parses to zero and does not throw.
		assertEquals(Integer.valueOf(0), LocalizedValueGenerator.parseNumberValue("", Types.INTEGER));
		ParseException bad = assertThrows(ParseException.class,
				() -> LocalizedValueGenerator.parseNumberValue("12abc", Types.INTEGER));
		assertEquals("Parse Exception while converting string to number", bad.getMessage());
		// 3000000000 is larger than Integer.MAX_VALUE (2147483647), so it fails as an INTEGER even
		// though every character is a digit.
		assertThrows(ParseException.class, () -> LocalizedValueGenerator.parseNumberValue("3000000000", Types.INTEGER));
	}

	@Test
	void fractionsAreKeptUnderACommaDecimalLocale() throws Exception {
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.FRANCE);
		try {
			// the generator reads the locale when its class loads, so a fresh copy of it is loaded
			URL classes = LocalizedValueGenerator.class.getProtectionDomain().getCodeSource().getLocation();
			// The parent is the platform loader, so this loader defines its own copy of the class
			// and runs that copy's static setup under FRANCE. That copy is a different Class from
			// the compiled type, so the calls below must go through reflection.
			Class<?> generator = new URLClassLoader(new URL[] { classes }, ClassLoader.getPlatformClassLoader()).loadClass(LocalizedValueGenerator.class.getName());
			// In France the decimal separator is a comma, so 1.25 is written as "1,25" and read
			// back from it.
			assertEquals("1,25", generator.getMethod("formatValue", Object.class, boolean.class).invoke(null, Double.valueOf(1.25), false));
			assertEquals(Double.valueOf(1.25), generator.getMethod("parseNumberValue", String.class, int.class).invoke(null, "1,25", Types.DOUBLE));
		} finally {
			// The old default is restored so later tests still run under en-US.
			Locale.setDefault(before);
		}
	}

	@Test
	void datesAreFormattedAndParsed() throws Exception {
		java.sql.Date date = java.sql.Date.valueOf("1999-12-31");
		String text = (String) LocalizedValueGenerator.formatValue(date, false);
		assertEquals("December 31, 1999", text);
		// The long form made by formatValue and the ISO form "1999-12-31" both parse back to the
		// same millisecond value.
		assertEquals(date.getTime(), LocalizedValueGenerator.parseDateValue(text, Types.DATE).getTime());
		assertEquals(date.getTime(), LocalizedValueGenerator.parseDateValue("1999-12-31", Types.DATE).getTime());
		java.sql.Timestamp stamp = java.sql.Timestamp.valueOf("2001-02-03 04:05:06");
		String stampText = (String) LocalizedValueGenerator.formatValue(stamp, false);
		assertEquals(stamp.getTime(), LocalizedValueGenerator.parseDateValue(stampText, Types.TIMESTAMP).getTime());
		assertThrows(ParseException.class, () -> LocalizedValueGenerator.parseDateValue("not a date", Types.DATE));
	}

	@Test
	void typeNamesAndStringsBecomeValues() {
		assertEquals(Types.VARCHAR, DataTypeHelper.getDataType("VARCHAR"));
		assertEquals("INTEGER", DataTypeHelper.getDataTypeDescription(Types.INTEGER));
		assertEquals(Integer.valueOf(7), DataTypeHelper.getJavaObjectForType("7", Types.INTEGER));
		assertEquals(new BigDecimal("2.5"), DataTypeHelper.getJavaObjectForType("2.5", Types.NUMERIC));
		assertEquals(java.sql.Date.valueOf("2000-01-02"), DataTypeHelper.getJavaObjectForType("2000-01-02", Types.DATE));
		// DataTypeHelper returns null on text it cannot convert, while the generator throws
		// ParseException.
		assertNull(DataTypeHelper.getJavaObjectForType("seven", Types.INTEGER));
		assertNull(DataTypeHelper.getJavaObjectForType("not a date", Types.DATE));
		assertNull(DataTypeHelper.getJavaObjectForType("not a time", Types.TIME));
		assertNull(DataTypeHelper.getJavaObjectForType("not a time", Types.TIMESTAMP));
	}

	@Test
	void messageDialogLeavesNoWindowBehind() throws Exception {
		// The test expects this call to return while a dialog titled "Message" is still showing.
		LogWindowHelper.getInstance().displayMsgDialog("Done");
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().equals("Message")) {
				// The button is taken to be the dialog's second child, at index 1.
				Button ok = (Button) ((Dialog) w).getComponent(1);
				// The click is sent on the event dispatch thread, and the test waits for it, so
				// the close has finished before the asserts run.
				EventQueue.invokeAndWait(() -> ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK")));
				assertFalse(w.isDisplayable());
				// The owner window must be released as well, or a window would be left behind.
				assertFalse(w.getOwner().isDisplayable());
				return;
			}
		// This line runs only when no showing dialog titled "Message" was found.
		fail("no message dialog");
	}
}
