package symantec.itools.db.beans.qbe;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class QBEResourceLoader
{

  private static QBEResourceLoader instance = null;
  
  /** holds the ResourceBundle objects */
  private ResourceBundle bundle;
  /** 
   * return a QBEResourceLoader object. This is a singleton class 
   * @return QBEResourceLoader object
   */ 
  public synchronized static QBEResourceLoader getInstance()
  {
    // Synchronized, so concurrent first calls still create only one instance.
    if (instance == null)
    {
        instance = new QBEResourceLoader();
    }

    return instance;
  }
  /** 
   * Loads the resource file based on the default locale. 
   * Base filename is "QBEResource" 
   */ 
  private QBEResourceLoader()
  {

    // load up one ResourceBundle object for the default locale.
    String FN;
    FN = "symantec.itools.db.beans.qbe.QBEResource";
    try
    {
      bundle = ResourceBundle.getBundle (FN);
    }
    catch (MissingResourceException ex)
    {
      // A missing bundle is only reported. getBundle then returns null for the life of the
      // singleton, and every class that caches it gets null too.
      System.err.println ("Could not load [" + FN + "]" + "\n" + ex);
    }
  }

  // return the instance of the ResourceBundle object
  public ResourceBundle getBundle ()
  {
    return bundle;
  }

  public static void main (String args[])
  {
    QBEResourceLoader mr = QBEResourceLoader.getInstance ();
    ResourceBundle rb = mr.getBundle ();
  }

}
