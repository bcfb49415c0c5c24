package symantec.itools.db.beans.binding;

import java.beans.PropertyChangeListener;

import javax.swing.tree.TreeNode;

/**
 * Package-private link tying a Synchronizable to its tree node and to the QuerySynchronizer.
 */
interface SynchronizerLink {
    /**
     * The name of the IToolsPreparedQuery this node holds for us.
     **/
    String getAlias();
    void setAlias(String alias);

    /**
     * The alias of the master the synchronized node should synch with.
     **/
    String getMasterAlias();
    void setMasterAlias(String masterName);

    TreeNode getNode();
    void setNode(TreeNode node);

    Synchronizable getSynchronizable();
    void setSynchronizable(Synchronizable s);

    QuerySynchronizer getSynchronizer();
    void setSynchronizer(QuerySynchronizer s);

    /**
     * Saving and navigating can be refused with RelationshipPendingException or
     * ParentInvalidRecordException, so callers must handle both.
     */
    void saveAll() throws RelationshipPendingException, ParentInvalidRecordException;
    void saveAllLevels() throws RelationshipPendingException, ParentInvalidRecordException;
    void save() throws RelationshipPendingException, ParentInvalidRecordException;
    void navigate(int recordAction, Integer recordData) throws ParentInvalidRecordException, RelationshipPendingException;
    boolean isOpen();
    void close();

    /**
     * The link held by the parent side in the synchronizer tree.
     */
    public SynchronizerLink getParentLink();

    /**
     * This method allows the calling application to be notified
     * when the load state changes.  (i.e. query or synchronizer
     * availability.)
     */
    void addPropertyChangeListener(PropertyChangeListener l);
    void removePropertyChangeListener(PropertyChangeListener l);
}
