/*
 * Holds the jdbc package's messages in a ListResourceBundle. Keys that start with a class name map
 * to short English fragments, and the later keys are their own English text. Several fragments
 * read as one sentence once values fill the gaps between them: BaseRecordDefinition_InvalidSize, a
 * column name, BaseRecordDefinition_Is and a size give "The value is too long for column NAME: the
 * maximum size is 20". SQLRecordDefinition_Help1 to Help3 work the same way around an action and a
 * method name.
 */
package symantec.itools.db.beans.jdbc;

import java.util.ListResourceBundle;

/**
 * Messages of the jdbc package.
 */
public class JdbcResource extends ListResourceBundle {
	/**
	 * Each entry is a key and text pair; getString with a key that is in neither this table nor a
	 * parent bundle throws MissingResourceException.
	 */
	static final Object[][] contents = {
		{"BaseRecordDefinition_Unexpected", "Unexpected error in "},
		{"BaseRecordDefinition_Overridden", "The following method must be overridden: "},
		{"BaseRecordDefinition_MismatchResult", "The result set does not match the data model"},
		{"BaseRecordDefinition_InvalidDatatype", "Invalid data type"},
		{"BaseRecordDefinition_WrongDate", "Wrong date format"},
		{"BaseRecordDefinition_InvalidSize", "The value is too long for column "},
		{"BaseRecordDefinition_Is", ": the maximum size is "},
		{"SQLRecordDefinition_NotApply", "The following method is not applicable to "},
		{"SQLRecordDefinition_NoSQL", "There is no SQL statement"},
		{"SQLRecordDefinition_NoResult", "The SQL statement returned no result"},
		{"SQLRecordDefinition_Help1", "To "},
		{"SQLRecordDefinition_Help2", " a record, override "},
		{"SQLRecordDefinition_Help3", " in your subclass of SQLRecordDefinition: "},
		{"SQLRecordDefinition_Help4", ""},
		{"Duplicated parameter's indeces", "Duplicated parameter's indeces"},
		{"Invalid parameter index.", "Invalid parameter index."},
		{"More than 1 parameters with the same index.", "More than 1 parameters with the same index."},
		{"More than one return values.", "More than one return values."},
		{"The ResultSet column names must be unique.", "The ResultSet column names must be unique."},
		{"The name of a ResultSet column is not supported (not a Java identifier). The column index is: ", "The name of a ResultSet column is not supported (not a Java identifier). The column index is: "},
		{"The name of a parameter is not supported (not a Java identifier). The parameter index is: ", "The name of a parameter is not supported (not a Java identifier). The parameter index is: "},
		{"The number of '?' in the SQL text does not match the number of parameters in the meta data", "The number of '?' in the SQL text does not match the number of parameters in the meta data"},
		{"The parameter names must be unique.", "The parameter names must be unique."},
		{"There is a parameter with an index greater than the total number of parameters", "There is a parameter with an index greater than the total number of parameters"},
		{"There is no JdbcConnection", "There is no JdbcConnection"},
		{"There is no SQL text", "There is no SQL text"},
		{"There is no metadata for the parameter with index: ", "There is no metadata for the parameter with index: "},
		{"Unknown parameter type.", "Unknown parameter type."},
	};

	/**
	 * Returns the static array itself, not a copy; ListResourceBundle builds its lookup from it on
	 * first use.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
