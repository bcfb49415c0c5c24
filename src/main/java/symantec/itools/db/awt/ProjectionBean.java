/*
 * Contract for an AWT component whose value a data binding reads with getData and writes with
 * setData.
 */
package symantec.itools.db.awt;

public interface ProjectionBean
{
public void setData( Object data );
public Object getData();
public void setReadOnly( boolean readOnly );
public boolean isTextBased();
public int getScale();
public void registerListeners();
}
