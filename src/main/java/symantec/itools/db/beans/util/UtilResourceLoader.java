/*
 * Loads the util message bundle once, on the first getInstance call, and gives every caller that
 * same bundle.
 */
package symantec.itools.db.beans.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UtilResourceLoader {
	private static UtilResourceLoader instance=null;
	private ResourceBundle bundle;

	public synchronized static UtilResourceLoader getInstance() {
		if (instance==null)
			instance=new UtilResourceLoader();
		return instance;
	}

	private UtilResourceLoader() {
		try {
			bundle = ResourceBundle.getBundle("symantec.itools.db.beans.util.UtilResource");
		} catch (MissingResourceException ex) {
			System.err.println("Could not load [symantec.itools.db.beans.util.UtilResource]"+
				"\n"+ex);
		}
	}

	public ResourceBundle getBundle()		{ return bundle; }
}
