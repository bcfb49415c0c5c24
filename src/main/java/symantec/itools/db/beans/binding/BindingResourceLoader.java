/*
 * Gives the binding package one shared ResourceBundle: getInstance creates the single loader on
 * its first call, the constructor loads the bundle once, and getBundle hands that same bundle to
 * every caller.
 */
package symantec.itools.db.beans.binding;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  BindingResourceLoader is a singleton type class which has
 *  the resource bundle instance
 */

public final class BindingResourceLoader
{
    private static BindingResourceLoader instance = null;

    //  the real ResourceBundle
    private ResourceBundle bundle = null; 
    
    public static synchronized BindingResourceLoader getInstance()
    {
        if (instance == null) 
        {
            instance = new BindingResourceLoader();
        }
        return instance;
    }

    /**
     * If the bundle is missing, the error is only printed and bundle stays null, so getBundle then
     * returns null to every caller.
     */
    private BindingResourceLoader()
    {   
        try 
        {
            bundle = ResourceBundle.getBundle("symantec.itools.db.beans.binding.BindingResource");
        } catch (MissingResourceException ex) {
            System.err.println("Could not load [symantec.itools.db.beans.binding.BindingResource]\n"+ex);
        }
    }

    public ResourceBundle getBundle()
    {
        return bundle;
    }

    //  internal test method
    // *********************
    public static void main(String[] args)
    {
        BindingResourceLoader instance = getInstance();
        ResourceBundle bundle = instance.getBundle();
    }
}
