/*
 * Binds one Synchronizable into a QuerySynchronizer tree by recording its alias, master alias and
 * the tree node that holds it. Save and navigate requests are forwarded to the synchronizer with
 * this link as the argument. Setting the alias registers the link through
 * QuerySynchronizer.addLink, and close unregisters it. The link listens to its Synchronizable,
 * closes itself when that fires "close", and then fires its own "close" event. A link with no
 * Synchronizable counts as open.
 */
package symantec.itools.db.beans.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

final class QueryNavigatorLink implements SynchronizerLink, PropertyChangeListener
{
    // variables
    private String m_Alias = "";
    private String m_MasterAlias = "";
    private TreeNode m_Node;
    private Synchronizable m_Synchronizable;
    private QuerySynchronizer m_Synchronizer;

	/**
	 * Carries only the "close" event that close fires, going from false to true.
	 */
	private PropertyChangeSupport closes=new PropertyChangeSupport(this); 


    // access methods
    synchronized public String getAlias()
    {
        return m_Alias;
    }

    synchronized public String getMasterAlias()
    {
        return m_MasterAlias;
    }

    synchronized public TreeNode getNode()
    {
        return m_Node;
    }
    synchronized public Synchronizable getSynchronizable()
    {
        return m_Synchronizable;
    }
    synchronized public QuerySynchronizer getSynchronizer()
    {
        return m_Synchronizer;
    }
    /**
     * Registers the link on every call, so each alias change registers it again.
     */
    synchronized public void setAlias(String alias)
    {
        m_Alias = alias;
	  QuerySynchronizer.addLink(this);
    }

    synchronized public void setMasterAlias(String alias)
    {
        m_MasterAlias = alias;
    }

    synchronized public void setNode(TreeNode node)
    {
        m_Node = node;
    }
    /**
     * syn must be non-null. Both aliases are copied from it before the link subscribes to its
     * events.
     */
    synchronized public void setSynchronizable(Synchronizable syn)
    {
        m_Synchronizable = syn;
	 setAlias(m_Synchronizable.getAliasName());
	 setMasterAlias(m_Synchronizable.getMasterAliasName());

        m_Synchronizable.addPropertyChangeListener(this);
    }
    
    synchronized public void setSynchronizer(QuerySynchronizer synchronizer)
    {
        m_Synchronizer = synchronizer;
    }

    /**
     * True when no Synchronizable is attached, either because none was ever set or because close
     * has run.
     */
    synchronized public boolean isOpen()
    {
        if (m_Synchronizable==null)
            return true;
        else
            return false;
    }

    public String toString()
    {
        if (isOpen())
            return "\t\tOPEN\t\t" + m_Alias;
        else
            return m_Synchronizable.toString();
    }
    
    // interface methods
    public void saveAll()
        throws RelationshipPendingException, ParentInvalidRecordException
    {
        m_Synchronizer.saveAll(this);
    }
    public void saveAllLevels()
        throws RelationshipPendingException, ParentInvalidRecordException
    {
        m_Synchronizer.saveAllLevels(this);
    }
    public void save()
        throws RelationshipPendingException, ParentInvalidRecordException
    {
        m_Synchronizer.save(this);
    }
    public void navigate(int command, Integer row)
        throws ParentInvalidRecordException, RelationshipPendingException
    {
        m_Synchronizer.navigate(this, command, row);
    }
    public void close()
    {
	   // Unregisters, unsubscribes and notifies listeners before dropping the reference, so
	   // m_Synchronizable is still set while the event fires.
	   QuerySynchronizer.removeLink(this);
        m_Synchronizable.removePropertyChangeListener(this);
	   closes.firePropertyChange("close",  new Boolean(false), new Boolean(true));
        m_Synchronizable = null;
    }
    synchronized public SynchronizerLink getParentLink()
    {
        SynchronizerLink returnValue = null;
        // The node must be a SynchronizerNode, and its parent's user object is the parent link; a
        // root node gives null.
        DefaultMutableTreeNode parentNode = (SynchronizerNode)((SynchronizerNode)getNode()).getParent();
        if (parentNode != null)
        {
            returnValue = (SynchronizerLink)parentNode.getUserObject();
        }
        return returnValue;
    }
    
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
    closes.addPropertyChangeListener(l);
  }
  
  public void removePropertyChangeListener(PropertyChangeListener l) {
    closes.removePropertyChangeListener(l);
  }
  
public void propertyChange(PropertyChangeEvent evt) {
	//close this link when the synchronizable closes
	if (evt.getPropertyName()=="close")
	close();
   } 
}
