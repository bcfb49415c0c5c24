/*
 * Signals an illegal relationship. The no-argument form reads its message from the shared binding
 * resource bundle under the key IllegalExp_Exception.
 */
package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;

public class IllegalRelationshipException extends SynchronizerException {

	private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance();
	private static ResourceBundle MyResource = resourceLoader.getBundle();


public IllegalRelationshipException(String s) {
		super(s);
		} // end-of-constructor (String)

public IllegalRelationshipException() {
	super(MyResource.getString("IllegalExp_Exception"));
	} // end-of-constructor ()
}
