/*
 * Checks that the derivation helper folds a row's source values into a typed result, and that the
 * validation helpers compare numbers, strings and dates, passing, failing or throwing on values of
 * the wrong kind. row() builds a ValidationRow from plain values, each wrapped as a ConstantMember
 * of type OTHER. One test loads a second copy of ValidationHelper under the French default locale
 * to compare a Double with a comma-decimal string.
 */
package symantec.itools.db.beans.brl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Types;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import symantec.itools.db.beans.brl.derivation.DerivationHelper;
import symantec.itools.db.beans.brl.derivation.DerivationOperators;
import symantec.itools.db.beans.brl.validation.ValidationHelper;
import symantec.itools.db.beans.brl.validation.number.NumberValidation;

/** Computed values and validation rules. Runs with the en-US locale that the build sets. */
class RulesTest {

	static ValidationRow row(Object... sources) {
		ValidationRow row = new ValidationRow();
		for (Object source : sources)
			row.addSourceColumnMember(new ConstantMember(source, Types.OTHER));
		return row;
	}

	@Test
	void calculationsCombineTheSourceColumns() {
		DerivationHelper helper = new DerivationHelper();
		// ADDITION folds every source: 1 + 2 + 3 gives 6, returned as an Integer for an INTEGER
		// target. A DOUBLE target gives 5.0 from 2 + 3, and MAX over 4, 9, 2 gives 9.
		assertEquals(Integer.valueOf(6), helper.calculate(row(1, 2, 3), Types.INTEGER, DerivationOperators.ADDITION));
		assertEquals(Double.valueOf(5), helper.calculate(row(2, 3), Types.DOUBLE, DerivationOperators.ADDITION));
		assertEquals(Double.valueOf(7.5), helper.calculate(row(3, 2.5), Types.DOUBLE, DerivationOperators.MULTIPLICATION));
		assertEquals(Integer.valueOf(9), helper.calculate(row(4, 9, 2), Types.INTEGER, DerivationOperators.MAX));
		// Division by zero yields a CalculationFailedValue instead of throwing.
		assertTrue(helper.calculate(row(1, 0), Types.INTEGER, DerivationOperators.DIVISION) instanceof CalculationFailedValue);
		// a null source is left out of the fold
		assertEquals(Double.valueOf(5), helper.calculate(row(null, 2, 3), Types.DOUBLE, DerivationOperators.ADDITION));
	}

	@Test
	void aNumberComparedWithTextUnderACommaDecimalLocaleKeepsItsValue() throws Exception {
		// The old default is restored in finally so later tests keep the build's locale.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.FRANCE);
		try {
			// the number formats are read when their classes load, so fresh copies of them are loaded
			URL classes = ValidationHelper.class.getProtectionDomain().getCodeSource().getLocation();
			// With the platform loader as parent, the application classes are not found there. So
			// ValidationHelper and the classes it loads come fresh from the same code location and
			// read their formats under Locale.FRANCE.
			Class<?> helper = new URLClassLoader(new URL[] { classes }, ClassLoader.getPlatformClassLoader()).loadClass(ValidationHelper.class.getName());
			// Reflection is needed because the fresh class is not the type the test was compiled
			// against. The check passes only if "2,5" is read as 2.5.
			assertEquals(Boolean.TRUE, helper.getMethod("validateNumber", Object.class, String.class, Object.class)
					.invoke(helper.getConstructor().newInstance(), Double.valueOf(2.5), "==", "2,5"));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	void membersAreFoundByNameAndRowsSurviveSerialization() throws Exception {
		ValidationRow row = row(null, 2);
		row.addTargetColumnMember(new ConstantMember(null, Types.OTHER));
		row.addTargetColumnMember(new ConstantMember(5, Types.INTEGER));
		// A member is also found by the string form of its value: "2" finds the second source and
		// "5" the second target.
		assertSame(row.getSourceColumnMember(2), row.getSourceColumnMember("2"));
		assertSame(row.getTargetColumnMember(2), row.getTargetColumnMember("5"));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(row);
		ValidationRow back = (ValidationRow) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The copy reports no source columns, yet it still takes new members and validates them.
		assertEquals(0, back.getNumberOfSourceColumns());
		back.addSourceColumnMember(new ConstantMember(10, Types.INTEGER));
		back.addComparisionOperator(new OperatorMember(">"));
		back.addTargetColumnMember(new ConstantMember(5, Types.INTEGER));
		new NumberValidation().validate(back);
	}

	@Test
	void numberValidationPassesOrFails() throws Exception {
		ValidationRow row = row(10);
		row.addComparisionOperator(new OperatorMember(">"));
		row.addTargetColumnMember(new ConstantMember(5, Types.INTEGER));
		// 10 > 5 holds, so validate returns without throwing; the failing row below, 3 > 5, throws
		// ValidationException.
		new NumberValidation().validate(row);

		ValidationRow failing = row(3);
		failing.addComparisionOperator(new OperatorMember(">"));
		failing.addTargetColumnMember(new ConstantMember(5, Types.INTEGER));
		assertThrows(ValidationException.class, () -> new NumberValidation().validate(failing));

		ValidationHelper helper = new ValidationHelper();
		// Numbers given as strings are parsed before they are compared.
		assertTrue(helper.validateNumber("2.5", "<=", "2.5"));
		assertFalse(helper.validateNumber(Integer.valueOf(1), "==", Integer.valueOf(2)));
		assertTrue(helper.validateString("Research", "contains", "search"));
		// "equals" is case-sensitive, so "Research" does not equal "research".
		assertFalse(helper.validateString("Research", "equals", "research"));
		assertTrue(helper.validateDate(java.sql.Date.valueOf("2000-01-02"), "after", java.sql.Date.valueOf("2000-01-01")));
		// A value that is not of the expected kind throws instead of returning false, both for a
		// date given as text and for non-numeric text.
		assertThrows(ValidationException.class, () -> helper.validateDate("2000-01-02", "after", java.sql.Date.valueOf("2000-01-01")));
		assertThrows(ValidationException.class, () -> helper.validateNumber("abc", ">", "1"));
	}
}
