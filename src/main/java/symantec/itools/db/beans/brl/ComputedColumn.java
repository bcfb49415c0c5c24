package symantec.itools.db.beans.brl;

import java.io.Serializable;

/**
 * This interface defines the required behavior for all the computed
 * columns.
 */

public interface ComputedColumn extends Serializable
{
    /**
     * Text shown for the computed result.
     */
    public String getDisplayString();
}
