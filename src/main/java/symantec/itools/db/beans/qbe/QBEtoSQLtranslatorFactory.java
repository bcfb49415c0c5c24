/*
 * Picks a QBE-to-SQL translator by the default locale's country. It builds the name
 * QBEtoSQLtranslator_ plus the lowercase country code, loads that class by reflection, and
 * instantiates it through its constructor that takes a java.io.Reader, passing an empty
 * StringReader. Any failure falls back to QBEtoSQLtranslator_us, so getQBEtoSQLtranslator never
 * returns null. The loaded class is cached per factory instance, and the Reader class is cached
 * statically.
 */
package symantec.itools.db.beans.qbe;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.Locale;

public class QBEtoSQLtranslatorFactory {

    private static boolean debug = false;
    /**
     * Read once when the factory is created, so later changes to the default locale do not affect
     * this instance.
     */
    private Locale currentLocale = Locale.getDefault();
    private Class retClass = null; //cache
    static Class readerClass;

    /**
     * Constructor (void). Takes no parameters.
     */
    public QBEtoSQLtranslatorFactory() 
    {
    }

    /**
     * Returns the QBEtoSQLtranslator Class for the given Locale.
     * @return QBEtoSQLtranslator Class
     */
    public Class getQBEtoSQLtranslatorClass() 
    {
        // A failed lookup leaves retClass null, so the Class.forName attempt is repeated on every
        // call.
        if (retClass != null) 
        {
            return retClass;
        }
        String prefix = "symantec.itools.db.beans.qbe.QBEtoSQLtranslator_";
        String localeCountry = 
                currentLocale.getCountry().toLowerCase();
        // A default locale with country "US" yields the name ending in QBEtoSQLtranslator_us,
        // while an empty country code yields a name ending in the bare underscore.
        String fullyQualifiedName = prefix + localeCountry;
        try 
        {
            retClass = Class.forName(fullyQualifiedName);
        } 
        catch(Exception e)
        {
            if (debug) 
            {
               e.printStackTrace();
            }
        }
        return retClass;
    }


    /**
     * Returns the QBEtoSQLtranslator object for the given Locale.
     * @return QBEtoSQLtranslator object
     */
    public QBEtoSQLtranslator getQBEtoSQLtranslator(){
        QBEtoSQLtranslator ltranslator = null;
        Class QBEtoSQLtranslatorClass = getQBEtoSQLtranslatorClass();
        if (QBEtoSQLtranslatorClass != null){
            try {
                Constructor constructor = QBEtoSQLtranslatorClass.getConstructor(
                                   new Class[] {readerClass != null ? readerClass : (readerClass = loadClass ("java.io.Reader"))} );
                ltranslator = (QBEtoSQLtranslator)constructor.newInstance(
                        new Object[] {new StringReader(new String(""))} );
            } 
            catch (Exception e) {
                if (debug) 
                {
                   e.printStackTrace();
                }
            }
        }
        if (ltranslator == null)
        {
          ltranslator = new QBEtoSQLtranslator_us(new StringReader(new String("")));
        }
        return ltranslator;
    }

    /**
     * Loads the Class dynamically.
     * @return Class
     * name Name of the class
     */
    static Class loadClass(String name)
    {
       try 
       {
          return Class.forName(name);
       }
       catch (ClassNotFoundException e) 
       {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }
}
