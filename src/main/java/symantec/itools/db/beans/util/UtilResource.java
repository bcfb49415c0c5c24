/*
 * Message texts for the util package, each key mapping to the same English text.
 */
package symantec.itools.db.beans.util;

import java.util.ListResourceBundle;

/**
 * Messages of the util package.
 */
public class UtilResource extends ListResourceBundle {
	/**
	 * Key and value are equal, so a lookup returns its own key.
	 */
	static final Object[][] contents = {
		{"Parse Exception while converting string to number", "Parse Exception while converting string to number"},
	};

	protected Object[][] getContents() {
		return contents;
	}
}
