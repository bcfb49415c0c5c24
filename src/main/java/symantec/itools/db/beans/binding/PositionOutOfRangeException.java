package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;

/**
 *Exception of position out of recordset bounds. It 
 *is thrown from "move to..." methods of results if desired change
 *is out of bounds. For instance, if we call "moveFirst"
 *command and the set has zero records this exception will be fired.
*/
public class PositionOutOfRangeException extends Exception
{
/**
 * Loaded once per class, so every instance uses the same bundle.
 */
private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance();
  private static ResourceBundle MyResource = resourceLoader.getBundle();

/**
 Constructs exception.
*/
public PositionOutOfRangeException() 
{
   // ResourceBundle.getString throws MissingResourceException if the key is absent, so
   // construction itself would fail.
   super(MyResource.getString("PositionExcep_Message"));
}
} // end of the PositionOutOfRangeException class
