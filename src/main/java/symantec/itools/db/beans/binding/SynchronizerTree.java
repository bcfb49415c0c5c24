package symantec.itools.db.beans.binding;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model of the synchronizer nodes that also holds the QuerySynchronizer.
 */
final class SynchronizerTree extends DefaultTreeModel {
    /**
     * Read and written only through the synchronized accessors, under this model's lock.
     */
    private QuerySynchronizer	m_Synchronizer;

    SynchronizerTree(TreeNode node) {
        super(node);
    }

    synchronized QuerySynchronizer getSynchronizer() {
        return m_Synchronizer;
    }

    synchronized void setSynchronizer(QuerySynchronizer s) {
        m_Synchronizer = s;
    }
}
