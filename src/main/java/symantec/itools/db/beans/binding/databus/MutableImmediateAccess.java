/*
 * A single-value data item whose value can be set from another one.
 */
package symantec.itools.db.beans.binding.databus;

public interface MutableImmediateAccess extends ImmediateAccess
{
    public void setValue(ImmediateAccess ia);


}
