/*
 * Declares the naming and status contract for data items; EXISTING, MODIFIED and NEW are the
 * values passed to setStatusFlag.
 */
package symantec.itools.db.beans.binding;

public interface DataItemAddition {

    /**
     * Status values for setStatusFlag.
     */
    public static final int EXISTING = 0;
    public static final int MODIFIED = 1;
    public static final int NEW = 2;

    public void setStatusFlag(int s);
	public int getStatusFlag();
    public void setName(String name);
    public String getName();
    public void cleanUp();
}
