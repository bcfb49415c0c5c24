package symantec.itools.db.pro;

import java.sql.SQLException;

/**
 * A named view of a relation that the application hands to a data-aware component. Its name is
 * the alias part of the binding.
 */
public interface RelationView
{
    public String getName() throws SQLException;
}
