package symantec.itools.db.pro;

import java.sql.SQLException;

/**
 * The callbacks a ProjBinder makes on the component it binds.
 */
public interface ProjLink
{
    public void init(ProjBinder projBinder);

    /** Returns true if data was set. */
    public boolean notifySetData(ProjBinder projBinder) throws SQLException;

    public void notifyDataChange(ProjBinder projBinder);
}
