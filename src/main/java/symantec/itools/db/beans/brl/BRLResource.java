/*
 * Supplies the business-rule messages as a ListResourceBundle whose keys are the English texts
 * themselves, so a lookup returns its key's text unless a localized bundle gives another.
 */
package symantec.itools.db.beans.brl;

import java.util.ListResourceBundle;

/**
 * Messages of the business rules packages.
 */
public class BRLResource extends ListResourceBundle {
	static final Object[][] contents = {
		{"( {column/constant} {operator} {column/constant} )", "( {column/constant} {operator} {column/constant} )"},
		{"<Calculation Failed>", "<Calculation Failed>"},
		{"Exception while performing calculation:", "Exception while performing calculation:"},
		{"Exception while validating data", "Exception while validating data"},
		{"Inputs to date validation should be of date type", "Inputs to date validation should be of date type"},
		{"Validation could not be performed due to exception while ", "Validation could not be performed due to exception while "},
		{"converting data. Check the datatype for inputs to the ", "converting data. Check the datatype for inputs to the "},
		{"validation formula.", "validation formula."},
	};

	/**
	 * Hands back the shared array itself; ListResourceBundle reads it once to build its lookup
	 * table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
