/*
 * Lazily creates a single synchronized instance that loads the JdbcResource bundle. If the bundle
 * is missing, an error is printed and getBundle returns null.
 */
package symantec.itools.db.beans.jdbc;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class JdbcResourceLoader {
	private static JdbcResourceLoader instance=null;
	private ResourceBundle bundle;

	public synchronized static JdbcResourceLoader getInstance() {
		if (instance==null)
			instance=new JdbcResourceLoader();
		return instance;
	}

	private JdbcResourceLoader() {
		try {
			bundle = ResourceBundle.getBundle("symantec.itools.db.beans.jdbc.JdbcResource");
		} catch (MissingResourceException ex) {
			System.err.println("Could not load [symantec.itools.db.beans.jdbc.JdbcResource]"+
				"\n"+ex);
		}
	}

	public ResourceBundle getBundle()		{ return bundle; }

	// Loads the resource bundle.
	public static void main(String[] args) {
		// Only forces that one-time load.
		JdbcResourceLoader.getInstance().getBundle();
	}
}
