/*
 * Holds the BRLResource bundle in one shared loader built on the first getInstance call. A missing
 * bundle is reported to stderr and leaves getBundle returning null for the life of the loader.
 */
package symantec.itools.db.beans.brl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The BRLResourceLoader class is for lazy loading of the Resource Bundle.
 */

public class BRLResourceLoader {
	private static BRLResourceLoader instance = null;
	private ResourceBundle bundle;

	/**
	 * Synchronized so that concurrent first calls still build only one loader.
	 */
	public static synchronized BRLResourceLoader getInstance(){
		if (instance == null){
			instance = new BRLResourceLoader();
		}
		return instance;
	}

	private BRLResourceLoader(){
		try{
			this.bundle = ResourceBundle.getBundle("symantec.itools.db.beans.brl.BRLResource");
	   	} catch (MissingResourceException ep){
			System.err.println("Could not load [symantec.itools.db.beans.brl.BRLResource]\n"+ep);
		}
	}

	public ResourceBundle getBundle(){
		return this.bundle;
	}

	public static void main(String[] args){
		getInstance().getBundle();
	}
}
