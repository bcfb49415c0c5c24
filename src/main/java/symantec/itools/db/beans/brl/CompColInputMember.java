/*
 * Compute-row member with a position index, a data type code and a status taking one of the three
 * state constants.
 */
package symantec.itools.db.beans.brl;

public interface CompColInputMember extends CompColMember
{
    public final static int UNINITIALIZED = 0;
    public final static int INITIALIZED   = 1;
    public final static int MODIFIED      = 2;

    public int getMemberIndex();
    public void setMemberIndex(int memberIndex);

    public int getDataType();
    public void setDataType(int type);

    public int getStatus();
}
