/*
 * A set whose elements are read by integer position.
 */
package symantec.itools.db.beans.binding;

public interface ExpandableSet {

	public Object getElementAt(int i) throws symantec.itools.db.beans.binding.PositionOutOfRangeException;

} // end-of-interface ExpandableSet
