package symantec.itools.db.beans.binding;

import java.sql.SQLException;
import java.util.ResourceBundle;

/** 
* The DataBindingException is the SQLException used by the binding package. 
*/ 
public class DataBindingException extends SQLException 
{ 
    /**
     * Must precede MyResource; static fields initialize in textual order.
     */
    private static BindingResourceLoader resourceLoader = 
        BindingResourceLoader.getInstance(); 
 
    private static ResourceBundle MyResource = resourceLoader.getBundle(); 
 
    /**
    	Constructs a DataBindingException with the specified detail message. 
    */
    public DataBindingException(String reason) 
    { 
        super(reason); 
    } 
 
    /**
    	Constructs a DataBindingException with the default "no reason" message. 
     */
    public DataBindingException() 
    { 
        // The text comes from the resource bundle, so it follows the bundle loaded for the default
        // locale.
        super( MyResource.getString("DataBindEx_Noreason")); 
    } 
}
