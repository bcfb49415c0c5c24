package symantec.itools.db.beans.brl;

import java.util.ResourceBundle;

/**
 * The CalculationFailedValue class stands for the result of a failed
 * calculation and displays the localized failure text.
 */

public class CalculationFailedValue {
	private static BRLResourceLoader loader = BRLResourceLoader.getInstance();
	private static ResourceBundle bundle = loader.getBundle();
	/**
	 * Read once at class initialization. If the bundle or key is missing, the class fails to
	 * initialize.
	 */
	private static String DISPLAY_STR = bundle.getString("<Calculation Failed>");

	public String toString(){ return DISPLAY_STR; }
}
