package symantec.itools.db.pro;

import java.sql.SQLException;

/**
 * Binds one projection of a RelationView to a component.
 */
public interface ProjBinder
{
    /** True when the component may write its data back. */
    public boolean isWritable() throws SQLException;
}
