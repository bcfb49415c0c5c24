package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;

/**
 * SynchronizerException is an exception that occurs in the
 * Synchronizer Layer
 */
public class SynchronizerException extends DataBindingException {
	/**
	 * The bundle is loaded once, when the class initialises. The no-argument constructor takes its
	 * default message from key "SynchronizerExcept_String".
	 */
	private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance();
	private static ResourceBundle MyResource = resourceLoader.getBundle();

    /**
     * Constructs a SynchronizerException
     */
    public SynchronizerException() {
	    super(MyResource.getString("SynchronizerExcept_String"));
    }

    /**
     * Constructs a SynchronizerException with the specified detail
     * @param s a string detailing the exception
     */
    public SynchronizerException(String s) {
	    super(s);
    }
}
