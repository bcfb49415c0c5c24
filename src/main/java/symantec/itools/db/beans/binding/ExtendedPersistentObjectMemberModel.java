/*
 * A persistent object member model that also reports an index.
 */
package symantec.itools.db.beans.binding;

public interface  ExtendedPersistentObjectMemberModel
      extends  PersistentObjectMemberModel {

	public int  getIndex();

	} // end-of-interface ExtendedPersistentObjectMemberModel
