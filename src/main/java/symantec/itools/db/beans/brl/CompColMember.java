package symantec.itools.db.beans.brl;

import java.io.Serializable;

/**
 * This interface defines the required behavior for all the members which
 * are added to the lists in compute rows.
 */

public interface CompColMember extends Serializable
{
    /**
     * Implementations may return null, as ConstantMember does for a null value.
     */
    public String toString();
    public Object getValue();
}
