/*
 * Checks one validation row by taking the source and target members at index 1, turning each into
 * a value through ValidationHelper, and comparing them with the operator's text. When the helper's
 * validateNumber reports false, a ValidationException is thrown. A row with no source column,
 * operator or target column passes without any check. The display string is a localized template
 * read once from the shared BRL resource bundle.
 */
package symantec.itools.db.beans.brl.validation.number;

import java.util.ResourceBundle;

import symantec.itools.db.beans.brl.BRLResourceLoader;
import symantec.itools.db.beans.brl.CompColInputMember;
import symantec.itools.db.beans.brl.OperatorMember;
import symantec.itools.db.beans.brl.Validation;
import symantec.itools.db.beans.brl.ValidationException;
import symantec.itools.db.beans.brl.ValidationRow;
import symantec.itools.db.beans.brl.validation.ValidationHelper;

public class NumberValidation implements Validation {

	private static BRLResourceLoader loader = BRLResourceLoader.getInstance();
	private static ResourceBundle bundle = loader.getBundle();
	/**
	 * The key passed to getString is the template text itself, so a bundle without that key makes
	 * this static initialization fail.
	 */
	private static String FUNCDESC = bundle.getString("( {column/constant} {operator} {column/constant} )");
	private ValidationHelper helper = new ValidationHelper();

	/**
	 * gets display string.
	 */
	public String getDisplayString() {
		return FUNCDESC;
	}

	/**
	 * implements the validation.
	 */
	public void validate(ValidationRow row) throws ValidationException {
		// If any of the three counts is zero, validate returns normally, so an incomplete row is
		// never rejected here.
		if (row.getNumberOfSourceColumns() > 0 && row.getNumberOfOperators() > 0 && row.getNumberOfTargetColumns() > 0) {
			CompColInputMember sourceMember = row.getSourceColumnMember(1);
			OperatorMember opmember = row.getOperatorAt(1);
			CompColInputMember targetMember = row.getTargetColumnMember(1);
			Object srcObj = helper.getObjectValue(sourceMember);
			Object desObj = helper.getObjectValue(targetMember);
			String opstr = opmember.toString();
			if (!helper.validateNumber(srcObj, opstr, desObj)) {
				throw new ValidationException();
			}
		}
	}

}
