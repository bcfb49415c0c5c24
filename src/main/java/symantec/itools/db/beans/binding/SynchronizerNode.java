/*
 * Tree node that lists its own subtree in one of the four orders named by the constants below.
 * Leaves take a simpler path, since they have no subtree to walk.
 */
package symantec.itools.db.beans.binding;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>
 * This class models each node in the synchronizer tree
 *</p>
 */
class SynchronizerNode extends DefaultMutableTreeNode {
    final static int TOP_DOWN_INCLUSIVE = 0;
    final static int TOP_DOWN_EXCLUSIVE = 1;
    final static int BOTTOM_UP          = 2;
    final static int CURRENT_NODE_ONLY  = 3;

    /**
     * Walks from the tree root down to this node, with the root first.
     */
    Enumeration pathFromRootEnumeration() {
        return pathFromAncestorEnumeration(getRoot());
    }

    Enumeration enumerateNodes(int order) {
        if (isLeaf()) return getSimpleEnumeration(order);

        Enumeration e;
        switch (order) {
        case TOP_DOWN_INCLUSIVE:
            e = preorderEnumeration();
            break;
        case TOP_DOWN_EXCLUSIVE:
            e = preorderEnumeration();
            // Preorder yields this node first, so skipping one element leaves only its
            // descendants.
            e.nextElement();
            break;
        case BOTTOM_UP:
            e = postorderEnumeration();
            // leave out this node itself, which comes last in postorder
            Vector v = new Vector();
            int excess = 0;
            while (e.hasMoreElements()) {
                v.addElement(e.nextElement());
                excess++;
            }
            // After the loop, excess equals the element count, so --excess indexes the last
            // element. For example, with two leaf children A and B, postorder gives A, B, this,
            // and removing index 2 drops this.
            v.removeElementAt(--excess);
            e = v.elements();
            break;
        case CURRENT_NODE_ONLY:
        default:
            Vector v2 = new Vector();
            v2.addElement(this);
            e = v2.elements();
        }
        return e;
    }

    /**
     * For a leaf, the exclusive orders have nothing left, so they return an empty enumeration;
     * unlisted codes do too.
     */
    Enumeration getSimpleEnumeration(int order) {
        Vector v = new Vector();
        switch (order) {
        case TOP_DOWN_INCLUSIVE:
        case CURRENT_NODE_ONLY:
            v.addElement(this);
            break;
        case TOP_DOWN_EXCLUSIVE:
        case BOTTOM_UP:
            break;
        default:
        }
        return v.elements();
    }
}
