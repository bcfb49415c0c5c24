/*
 * Names a model and gives indexed access to its member descriptions.
 */
package symantec.itools.db.beans.binding;

public interface PersistentObjectModel
{
	String getModelName();

	int getMemberCount();

	PersistentObjectMemberModel getMemberModel(int index);
}
