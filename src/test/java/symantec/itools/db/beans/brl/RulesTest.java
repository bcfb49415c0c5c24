package symantec.itools.db.beans.brl;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;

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
		assertEquals(Integer.valueOf(6), helper.calculate(row(1, 2, 3), Types.INTEGER, DerivationOperators.ADDITION));
		assertEquals(Double.valueOf(5), helper.calculate(row(2, 3), Types.DOUBLE, DerivationOperators.ADDITION));
		assertEquals(Double.valueOf(7.5), helper.calculate(row(3, 2.5), Types.DOUBLE, DerivationOperators.MULTIPLICATION));
		assertEquals(Integer.valueOf(9), helper.calculate(row(4, 9, 2), Types.INTEGER, DerivationOperators.MAX));
		assertTrue(helper.calculate(row(1, 0), Types.INTEGER, DerivationOperators.DIVISION) instanceof CalculationFailedValue);
	}

	@Test
	void numberValidationPassesOrFails() throws Exception {
		ValidationRow row = row(10);
		row.addComparisionOperator(new OperatorMember(">"));
		row.addTargetColumnMember(new ConstantMember(5, Types.INTEGER));
		new NumberValidation().validate(row);

		ValidationRow failing = row(3);
		failing.addComparisionOperator(new OperatorMember(">"));
		failing.addTargetColumnMember(new ConstantMember(5, Types.INTEGER));
		assertThrows(ValidationException.class, () -> new NumberValidation().validate(failing));

		ValidationHelper helper = new ValidationHelper();
		assertTrue(helper.validateNumber("2.5", "<=", "2.5"));
		assertFalse(helper.validateNumber(Integer.valueOf(1), "==", Integer.valueOf(2)));
		assertTrue(helper.validateString("Research", "contains", "search"));
		assertFalse(helper.validateString("Research", "equals", "research"));
		assertTrue(helper.validateDate(java.sql.Date.valueOf("2000-01-02"), "after", java.sql.Date.valueOf("2000-01-01")));
		assertThrows(ValidationException.class, () -> helper.validateDate("2000-01-02", "after", java.sql.Date.valueOf("2000-01-01")));
		assertThrows(ValidationException.class, () -> helper.validateNumber("abc", ">", "1"));
	}
}
