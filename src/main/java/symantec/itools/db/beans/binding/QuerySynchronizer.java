package symantec.itools.db.beans.binding;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/** The QuerySynchronizer class enforces referential integrity during
  * navigation and saves of Synchronizable objects  structured as a tree hierarchy. It contains
  * the methods needed to run navigate and save operations, connection handling, tree construction,
  * and analysis. A single QuerySynchronizer object controls the operation of an entire structure
  * of Synchronizable objects. The QuerySynchronizer class does not have a
  * public constructor; synchronizers are created while Synchronizable objects are added.
  *
  * Digging the Synchronizer
  * ------------------------
  *
  * The QuerySynchronizer keeps the structure of Synchronizable objects as a tree hierarchy. Each
  * SynchronizerNode contains a SynchronizerLink. The SynchronizerLink contains a Synchronizable,
  * its alias name and the alias name of its master.
  */
public class QuerySynchronizer {
  /**
   * Shared by all instances; supplies the localized exception messages.
   */
  private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance();
  private static ResourceBundle MyResource = resourceLoader.getBundle();

  /**
   * Message of the RelationshipPendingException thrown when the user cancels the save prompt in
   * navigate, so callers can tell a cancel from an open relationship.
   */
  public final static String EASY_WAY_OUT = "Easy way out";

  // All synchronizers currently in use
  private static QuerySynchronizer m_AllSynchronizers[] = new QuerySynchronizer[255];
  /**
   * Alias name to SynchronizerLink for every tree at once, so an alias name must be unique across
   * all synchronizers.
   */
  private static Hashtable m_AllLinks = new Hashtable();

  private SynchronizerTree m_Tree;
  private SynchronizerLink m_RootLink;
  /**
   * Connection to reference count; built on the first enumerateConnections call and kept from then
   * on.
   */
  private Hashtable m_AllConnections;
  private SaveChangesDialog m_SaveChangesWindow;

  // Constant which define save and navigate code
  private final static int SAVE_DELETED_CHILDREN = 1;
  private final static int SAVE_CURRENT = 2;
  private final static int SAVE_DELETED = 3;
  private final static int SAVE_NEW_OR_MODIFIED_CHILDREN = 4;
  private final static int COMMIT_STATE = 5;
  private final static int QUERY_CHILDREN = 6;
  /**
   * Only assigned inside orderAndProcessNodes when a query cannot run; no branch there handles it,
   * so its nodes get saveAll(4).
   */
  private final static int CLEAR_CHILDREN = 7;
  private final static int SAVE_NEW_OR_MODIFIED = 8;
  private final static int UNDO_DATA = 10;
  private final static int CLOSE = 9;

  /**
   * Every instance registers itself in m_AllSynchronizers so merge can later find and unregister
   * it.
   */
  private QuerySynchronizer() {
    addSynchronizer(this);
  }

  /**
   * Debug aid that prints every registered synchronizer with its node list.
   */
  static void testTrees() {
    System.out.println("Testing trees!");
    for(int i=0; i<m_AllSynchronizers.length; i++) {
      if(m_AllSynchronizers[i]!=null) {
        System.out.println(m_AllSynchronizers[i].toString());

      }
    }
  }

  /** Constructs the QuerySynchronizer tree one Synchronizable object at a time.
    * Checks the tree structure for illegal relationships.
    *
    * @param    s                the Synchronizable to add
    * @exception IllegalRelationshipException thrown if the Synchronizable is its own master,
    * or if it was already added with a different master.
    */
  static synchronized void addSynchronizable(Synchronizable s) throws IllegalRelationshipException {
    // An alias may not be its own master. If the alias is already in the tree it must keep
    // the same master unless its link is open, and it is moved under the master's link when
    // that differs from its parent. A new alias whose master is unknown starts a new tree
    // whose root link takes the master alias.

    // Determine the constraints of the current object
    String name = s.getAliasName();
    // A missing master is treated as an empty master, which makes this alias a root.
    String m = s.getMasterAliasName();

    if (m==null) m = "";

    if (name.equals(m)) {
      throw new IllegalRelationshipException(MyResource.getString("QuerySynch_IllegalRelation1"));
    }

    // Find the current link associated with the object passed in
    SynchronizerLink currentLink = findLink(name);
    SynchronizerLink parentLink;

    // Find the link associated with the master
    if (m.length()!=0) {
      parentLink = findLink(m);
    }
    else {
      parentLink = null;
    }

    if (currentLink!=null)
    {
      // The master must stay the same unless the link is open
      if (!currentLink.isOpen() && !m.equals(currentLink.getMasterAlias())) {
        throw new IllegalRelationshipException(MyResource.getString("QuerySynch_IllegalRelation2"));
      }
      // Re-adding under a different known master moves this link's node under that master's node.
      if (parentLink!=null && currentLink.getParentLink()!=parentLink) {
        merge(parentLink,currentLink);
      }
    }
    else
    {
      QuerySynchronizer synchronizer;
      // The master isn't in the tree yet - start a new tree
      if (parentLink==null) {
        // The constructor registers the new synchronizer in the global array.
        synchronizer = new QuerySynchronizer();
        SynchronizerNode node = new SynchronizerNode();
        SynchronizerTree tree = new SynchronizerTree(node);
        SynchronizerLink link = new QueryNavigatorLink();

        synchronizer.m_Tree = tree;
        synchronizer.m_RootLink = link;
        node.setUserObject(link);
        link.setNode(node);
        link.setSynchronizer(synchronizer);
      }
      else {
        synchronizer = null;
      }

      if (m.length()==0) {
        // With no master, parentLink is null here, so a new tree was just built and the
        // Synchronizable becomes its root link.
        currentLink = synchronizer.m_RootLink;
      }
      else
      {
        // Construct the new pieces required for the tree
        SynchronizerNode incomingNode = new SynchronizerNode();
        // The new link has no synchronizer until it is attached below.
        SynchronizerLink incomingLink = new QueryNavigatorLink();
        incomingNode.setUserObject(incomingLink);
        incomingLink.setNode(incomingNode);
        currentLink = incomingLink;

        if (parentLink==null) {
          SynchronizerLink rootLink = synchronizer.m_RootLink;

          // Set the alias of the root link to the master of the incoming element
          rootLink.setAlias(m);
          SynchronizerNode node = (SynchronizerNode)rootLink.getNode();
          node.add((SynchronizerNode)incomingLink.getNode());
          incomingLink.setSynchronizer(synchronizer);
        }
        else {
          // This is a child link
          merge(parentLink,incomingLink);
        }
      }
    }

    // Done on every path, whether the link is reused, moved or new, so the Synchronizable and its
    // link always point at each other.
    currentLink.setSynchronizable(s);
    s.setLink(currentLink);
  }

  /**
   * Returns null for an alias that has no entry in the global link table.
   */
  private static SynchronizerLink findLink(Object alias) {
    SynchronizerLink value;

    if(m_AllLinks.containsKey(alias)) {
      value = (SynchronizerLink)m_AllLinks.get(alias);
    }
    else {
      value = null;
    }

    return value;
  }

  /**
   * Uses the first empty slot; when all are full the array grows by 255 and the entry takes the
   * first new slot. Example: with 255 slots full, the array becomes 510 long and the entry goes at
   * index 255.
   */
  private static synchronized void addSynchronizer(QuerySynchronizer newvalue) {
    int x = 0;
    boolean found = false;

    while(x<m_AllSynchronizers.length && !found) {
      if(m_AllSynchronizers[x]==null) {
        found = true;
        m_AllSynchronizers[x] = newvalue;
      }
      x++;
    }

    if(!found) {
      // Increase the size of the array to fit this entry
      QuerySynchronizer temp[] = new QuerySynchronizer[m_AllSynchronizers.length+255];
      System.arraycopy(m_AllSynchronizers,0,temp,0,m_AllSynchronizers.length);
      temp[m_AllSynchronizers.length] = newvalue;
      m_AllSynchronizers = temp;
    }
  }

  /**
   * Frees the synchronizer's slot for reuse; its links stay registered, as merge moves their nodes
   * into another tree. Does nothing if the synchronizer isn't registered.
   */
  private static synchronized void removeSynchronizer(QuerySynchronizer value) {
    int x = 0;
    boolean found = false;

    while(x<m_AllSynchronizers.length && !found) {
      if(m_AllSynchronizers[x]==value) {
        found = true;
        m_AllSynchronizers[x] = null;
      }
      x++;
    }
  }

  /**
   * Registers the link under the alias it has at call time, so the alias must be set first. An
   * alias that is registered already keeps its link.
   */
  static synchronized void addLink(SynchronizerLink newvalue) {
    String alias = newvalue.getAlias();

    if(!m_AllLinks.containsKey(alias)) {
      m_AllLinks.put(alias,newvalue);
    }
  }

  /**
   * A node with a parent is closed per CLOSE and detached; close errors are ignored so it is
   * detached anyway. A root node only loses its table entry.
   */
  static synchronized void removeLink(SynchronizerLink value) {
    // Remove the node from the tree
    SynchronizerNode node = (SynchronizerNode)value.getNode();
    SynchronizerNode parentNode = (SynchronizerNode)node.getParent();
    QuerySynchronizer sync = value.getSynchronizer();

    m_AllLinks.remove(value.getAlias());

    if(parentNode!=null) {
      try
      {
        sync.orderAndProcessNodes(node,CLOSE);
      }
      catch(SQLException e)
      {
      }

      parentNode.remove(node);
    }
  }

  /**
   * Puts incomingLink's node under link's node and gives it and the nodes under it link's
   * synchronizer. The old synchronizer of another tree is unregistered.
   */
  private static synchronized void merge(SynchronizerLink link, SynchronizerLink incomingLink) {
    // Remove the synchronizer that goes with the old tree, unless the link is moved within its own
    QuerySynchronizer sync = incomingLink.getSynchronizer();
    if(sync!=null && sync!=link.getSynchronizer())
      removeSynchronizer(sync);

    SynchronizerNode parentNode = (SynchronizerNode)link.getNode();
    SynchronizerNode incomingNode = (SynchronizerNode)incomingLink.getNode();

    // Link the node to the incoming node
    parentNode.add(incomingNode);

    // Set back references
    incomingLink.setSynchronizer(link.getSynchronizer());

    // Munge through the descendants and set their synchronizers correctly
    Enumeration children = incomingNode.preorderEnumeration();
    while(children.hasMoreElements()) {
      SynchronizerNode node = (SynchronizerNode)children.nextElement();
      SynchronizerLink nodeLink = (SynchronizerLink)node.getUserObject();

      nodeLink.setSynchronizer(link.getSynchronizer());
    }
  }

  /** Returns the Synchronizables on the path from the root of the tree
    * down to the given one.
    */
  public static Enumeration pathFromRootEnumeration(Synchronizable child) {
    // One entry per level, root first; the given Synchronizable comes last.
    Vector pathFromRoot = new Vector();
    SynchronizerLink link = child.getLink();
    SynchronizerNode node = (SynchronizerNode)link.getNode();
    Enumeration links = node.pathFromRootEnumeration();

    while(links.hasMoreElements()) {
      SynchronizerNode parentNode = (SynchronizerNode)links.nextElement();
      link = (SynchronizerLink)parentNode.getUserObject();
      pathFromRoot.addElement(link.getSynchronizable());
    }

    return pathFromRoot.elements();
  }

  /** Forces a saveTree on the record and all of those under it.
    */
  boolean saveAll(SynchronizerLink initialLink) throws RelationshipPendingException,ParentInvalidRecordException {
    boolean committed = saveTree((SynchronizerNode)initialLink.getNode(),true);
    // After a commit, navigate with SAVE_NEW_OR_MODIFIED_CHILDREN requeries this node against its
    // parent's current record and then requeries its children.
    if(committed) {
      // Requery the saved records
      navigate(initialLink,SAVE_NEW_OR_MODIFIED_CHILDREN,null);
    }

    return committed;
  }

  /** Forces a saveTree on the highest point on the tree.
    */
  boolean saveAllLevels(SynchronizerLink initialLink) throws RelationshipPendingException,ParentInvalidRecordException {
    // The given link is ignored; the save always starts at the tree root.
    SynchronizerNode node = (SynchronizerNode)m_Tree.getRoot();
    initialLink = (SynchronizerLink)node.getUserObject();

    return saveAll(initialLink);
  }

  /** Saves the given link's node and its descendants, then requeries the children.
    */
  boolean save(SynchronizerLink initialLink) throws RelationshipPendingException,ParentInvalidRecordException {
    // The node itself gets a single SAVE_CURRENT pass and only the children are requeried. A
    // failed requery is ignored and the save still counts as committed.
    boolean committed = saveTree((SynchronizerNode)initialLink.getNode(),false);

    if(committed) {
      try
      {
        orderAndProcessNodes((SynchronizerNode)initialLink.getNode(),QUERY_CHILDREN);
      }
      catch(SQLException ignore)
      {
      }
    }

    return committed;
  }

  /** Undoes the unsaved data of the link's node.
    */
  void clear(SynchronizerLink initialLink) throws RelationshipPendingException,ParentInvalidRecordException {
    try
    {
      // SQL errors from the undo are ignored.
      orderAndProcessNodes((SynchronizerNode)initialLink.getNode(),UNDO_DATA);
    }
    catch(SQLException ignore)
    {
    }
  }

  /** Does a hierachical save of the given node and the nodes under it. All the
    * connections of the tree are put into a transaction for the duration of the save.
    * An SQLException denotes failure and rolls the transactions back.
    */
  private boolean saveTree(SynchronizerNode node, boolean mirror) throws RelationshipPendingException,ParentInvalidRecordException {
    // Refuses while a relationship is open or the parent is on a new record. Otherwise deleted
    // children are saved before the node and new or modified children after it, keeping child
    // deletes ahead of the parent and child inserts behind it.
    if(isOpen()) {
      throw new RelationshipPendingException(MyResource.getString("QuerySynch_RelationPend1"));
    }
    else if(isParentOnNewRecord((SynchronizerLink)node.getUserObject())) {
      throw new ParentInvalidRecordException(MyResource.getString("QuerySynch_ParentInvalid1"));
    }
    else {
      // Create any transactions that are necesary for the entire tree hierarchy
      beginAllTransactions();
      boolean commit = false;

      try
      {
        orderAndProcessNodes(node,SAVE_DELETED_CHILDREN);

        if(mirror) {
          orderAndProcessNodes(node,SAVE_DELETED);
          orderAndProcessNodes(node,SAVE_NEW_OR_MODIFIED);
        }
        else
        {
          orderAndProcessNodes(node,SAVE_CURRENT);
        }

        orderAndProcessNodes(node,SAVE_NEW_OR_MODIFIED_CHILDREN);
        commit=true;
        orderAndProcessNodes(node,COMMIT_STATE);
      }
      catch(SQLException x) {
        System.out.println(MyResource.getString("QuerySynch_TransactionFail"));
        commit=false;
      }
      catch(Exception x) {
        commit=false;
      }

      // Every connection's transaction ends with the same outcome: rollback after any exception,
      // otherwise commit.
      endAllTransactions(commit);
      return commit;
    }
  }

  /** The primary function used to run the navigation methods of the descendant nodes.
    * If any of the affected records hold unsaved changes, the user is asked whether to
    * save them, discard them or cancel the navigation. After navigating, the children
    * are requeried.
    */
  synchronized void navigate(SynchronizerLink initialLink, int operation, Integer direction) throws RelationshipPendingException,ParentInvalidRecordException {
    // Both checks throw before anything is read or prompted.
    if(isOpen()) {
      throw new RelationshipPendingException(MyResource.getString("QuerySynch_RelationPend2"));
    }
    else if(isParentOnNewRecord(initialLink)) {
      throw new ParentInvalidRecordException(MyResource.getString("QuerySynch_ParentInvalid1"));
    }
    else {
      SynchronizerNode node = (SynchronizerNode)initialLink.getNode();

      // True indicates that the present information hasn't been saved
      DirtyNode saveRootData = isDirty(initialLink,operation);
      boolean save = saveRootData.isDirty;

      if(save) {
        Synchronizable target = saveRootData.target;

        // Determine which save changes dialog box to use
        String dialogToUse = target.getSaveChangesWindowClass();

        try {
          // The named class is created with its no-argument constructor and must implement
          // SaveChangesDialog; any failure falls back to the default window.
          m_SaveChangesWindow = (SaveChangesDialog)Class.forName(dialogToUse).newInstance();
        }
        catch (Exception ignore) {
          // No custom class specified or fulfilled
          m_SaveChangesWindow = new SaveChangesWindow();
        }
      }

      if(save && m_SaveChangesWindow!=null) {
        m_SaveChangesWindow.setMessage(saveRootData.target.getDirtySaveMessage());
        int returnValue = m_SaveChangesWindow.run();

        switch(returnValue) {
          case SaveChangesWindow.CANCEL:
                                        // Nothing is navigated after a cancel.
                                        throw new RelationshipPendingException(EASY_WAY_OUT);
          case SaveChangesWindow.YES:
                                        // If the save does not commit, the navigation is abandoned
                                        // without moving.
                                        if(!this.saveAll(initialLink)) {
                                          return;
                                        }
                                        break;
          case SaveChangesWindow.NO:
                                            // Discard the unsaved data before requerying the children
                                            if(operation==QUERY_CHILDREN) {
                                              clear(initialLink);
                                            }
                                            break;
        }
      }

      try
      {
        Synchronizable s = ((SynchronizerLink)node.getUserObject()).getSynchronizable();

        // Rerun the query against the current record of the parent
        if(operation==SAVE_NEW_OR_MODIFIED_CHILDREN) {
          SynchronizerNode parentNode = (SynchronizerNode)node.getParent();
          Synchronizable parent;

          if(parentNode!=null) {
            // This is not a root - get the parent data
            parent = ((SynchronizerLink)parentNode.getUserObject()).getSynchronizable();
          }
          else {
            // This is a root
            parent = null;
          }

          // A root is queried with a null parent.
          s.executeQuery(parent);
        }
        else {
          // This is a navigation event
          s.navigate(operation,direction);
        }

        // Children are requeried after the move, or cleared when the new current record is missing
        // or new.
        orderAndProcessNodes(node,QUERY_CHILDREN);
      }
      catch(SQLException e)
      {
        // abort
      }
    }
  }

  public String toString() {
    Enumeration nodes = ((SynchronizerNode)m_Tree.getRoot()).enumerateNodes(SynchronizerNode.TOP_DOWN_INCLUSIVE);
    String string = super.toString();
    string+="\nQuerySynchronizer nodes: ";

    while(nodes.hasMoreElements()) {
        string+="\n\t"+nodes.nextElement().toString();
    }

    return string;
  }

  /**
   * The whole tree counts as open when its root link is open.
   */
  private boolean isOpen() {
    SynchronizerLink test = (SynchronizerLink)((SynchronizerNode)m_Tree.getRoot()).getUserObject();
    return test.isOpen();
  }

  /**
   * Result of isDirty: the first dirty Synchronizable found and whether it sits at the tree root.
   */
  class DirtyNode {
    public boolean isRoot;
    public boolean isDirty;
    public Synchronizable target;

    public DirtyNode() {
    }
  }

  /**
   * Requery operations enumerate with mode 0, navigation with mode 1. Only the first dirty node is
   * reported. isRoot uses the tree level, so it is true only for the tree root, not for the given
   * link.
   */
  private DirtyNode isDirty(SynchronizerLink link, int operation) {
    DirtyNode result = new DirtyNode();
    SynchronizerNode rootNode = (SynchronizerNode)link.getNode();
    Enumeration nodes;

    if(operation==QUERY_CHILDREN || operation==SAVE_NEW_OR_MODIFIED_CHILDREN) {
        nodes = rootNode.enumerateNodes(SynchronizerNode.TOP_DOWN_INCLUSIVE);
    }
    else {
        nodes = rootNode.enumerateNodes(SynchronizerNode.TOP_DOWN_EXCLUSIVE);
    }

    // We iterate through the node and return immediately if one of them is dirty
    while(nodes.hasMoreElements()) {
      SynchronizerNode currentNode = (SynchronizerNode)nodes.nextElement();
      Synchronizable currentBean = ((SynchronizerLink)currentNode.getUserObject()).getSynchronizable();
      if(currentBean.isDirty()) {
        result.target = currentBean;
        result.isDirty = true;

        // Denote whether the root is dirty or child
        if(currentNode.getLevel()==0) {
          result.isRoot = true;
        }

        return result;
      }
    }

    result.isDirty = false;
    return result;
  }

  /**
   * One call per distinct connection, since the table keys are the connections.
   */
  private void beginAllTransactions() {
    Enumeration e = enumerateConnections();
    while(e.hasMoreElements()) {
      Connection c = (Connection)e.nextElement();
      c.beginTransaction();
    }
  }

  private void endAllTransactions(boolean mode) {
    Enumeration e = enumerateConnections();
    while(e.hasMoreElements()) {
      Connection c = (Connection)e.nextElement();
      c.endTransaction(mode);
    }
  }

  /**
   * The first add stores 1, and each later add of the same connection adds 1. Example: three nodes
   * sharing one connection give one key with a count of 3.
   */
  private synchronized void addConnection(Connection value) {
    Integer refCount;

    if(m_AllConnections.containsKey(value)) {
      Integer oldCount = (Integer)m_AllConnections.get(value);
      m_AllConnections.remove(value);
      refCount = new Integer(oldCount.intValue()+1);
    }
    else {
      refCount = new Integer(1);
    }

    m_AllConnections.put(value,refCount);
  }

  /**
   * The connection must have been added before, because a missing key gives a null count. The key
   * is dropped when its count reaches 0.
   */
  private synchronized void removeConnection(Connection value) {
    Integer oldCount = (Integer)m_AllConnections.get(value);
    m_AllConnections.remove(value);
    Integer refCount = new Integer(oldCount.intValue()-1);

    // If the reference doesn't drop to 0 put it back into the table
    if(refCount.intValue()>0) {
      m_AllConnections.put(value, refCount);
    }
  }

  /**
   * Built once from every node in the tree and then cached; nodes attached later are not included.
   */
  private Enumeration enumerateConnections() {
    if(m_AllConnections==null) {
      m_AllConnections = new Hashtable();
      Enumeration e = ((SynchronizerNode)m_Tree.getRoot()).enumerateNodes(SynchronizerNode.TOP_DOWN_INCLUSIVE);

      while(e.hasMoreElements()) {
        SynchronizerNode node = (SynchronizerNode)e.nextElement();
        SynchronizerLink link = (SynchronizerLink)node.getUserObject();
        Synchronizable s = link.getSynchronizable();
        Connection c = s.getConnection();
        addConnection(c);
      }
    }

    return m_AllConnections.keys();
  }

  /**
   * removeLink also closes and detaches every node that has a parent.
   */
  void removeAllLinks() {
    Enumeration nodes = ((SynchronizerNode)m_Tree.getRoot()).enumerateNodes(SynchronizerNode.TOP_DOWN_INCLUSIVE);

    while(nodes.hasMoreElements()) {
        SynchronizerLink value = (SynchronizerLink)((SynchronizerNode)nodes.nextElement()).getUserObject();
        removeLink(value);
    }
  }

  /**
   * True only when the link's parent has a current record that is marked new; saves and navigation
   * are refused under such a parent.
   */
  boolean isParentOnNewRecord(SynchronizerLink link) {
    DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)((SynchronizerNode)link.getNode()).getParent();
    boolean result;

    if(parentNode!=null) {
      PersistentObject parent = (PersistentObject)((SynchronizerLink)parentNode.getUserObject()).getSynchronizable().getCurrentObject();

      if(parent==null) {
        result = false;
      }
      else if(parent.getMarkedAsNew()) {
        result = true;
      }
      else {
        result = false;
      }
    }
    else {
      result = false;
    }

    return result;
  }

  /**
   * Maps an order code to an enumeration mode and the opcode passed to saveAll, then applies it to
   * each enumerated node. COMMIT_STATE, CLOSE, UNDO_DATA and QUERY_CHILDREN call their own
   * methods; every other order calls saveAll(opcode).
   */
  private void orderAndProcessNodes(SynchronizerNode node, int order) throws SQLException
  {
    // Each order selects how the nodes are enumerated and which save code is passed on
    int mode;
    int opcode;

    switch(order)
    {
      case SAVE_DELETED_CHILDREN:
                                 mode = SynchronizerNode.BOTTOM_UP;
                                 opcode = PersistentDataSource.SAVE_DELETED_DIRTY_DATA;
                                 break;

      case SAVE_DELETED:
                                 mode = SynchronizerNode.CURRENT_NODE_ONLY;
                                 opcode = PersistentDataSource.SAVE_DELETED_DIRTY_DATA;
                                 break;

      case SAVE_CURRENT:
                                 mode = SynchronizerNode.CURRENT_NODE_ONLY;
                                 opcode = PersistentDataSource.SAVE_CURRENT_RECORD;
                                 break;

      case SAVE_NEW_OR_MODIFIED_CHILDREN:
                                 mode = SynchronizerNode.TOP_DOWN_EXCLUSIVE;
                                 opcode = PersistentDataSource.SAVE_ALL_DIRTY_DATA;
                                 break;

      case SAVE_NEW_OR_MODIFIED:
                                 mode = SynchronizerNode.CURRENT_NODE_ONLY;
                                 opcode = PersistentDataSource.SAVE_ALL_DIRTY_DATA;
                                 break;

      case CLOSE:
                                 mode = SynchronizerNode.TOP_DOWN_EXCLUSIVE;
                                 opcode = 9;
                                 break;

      case COMMIT_STATE:
                                 mode = SynchronizerNode.TOP_DOWN_INCLUSIVE;
                                 opcode = PersistentDataSource.SAVE_CURRENT_RECORD;
                                 break;

      case UNDO_DATA:
                                 mode = SynchronizerNode.TOP_DOWN_INCLUSIVE;
                                 opcode = PersistentDataSource.CLEAR_ALL_DATA;
                                 break;

      // This is the default case - query
      default:
                                 // A query needs a persisted current record. If there is none, or
                                 // it is new, the order switches to CLEAR_CHILDREN and the nodes
                                 // get opcode 4 instead.
                                 mode = SynchronizerNode.TOP_DOWN_EXCLUSIVE;
                                 Synchronizable s = ((SynchronizerLink)node.getUserObject()).getSynchronizable();

                                 if(s.getCurrentObject()!=null &&
                                    !((PersistentObject)s.getCurrentObject()).getMarkedAsNew()) {
                                        opcode = 6;
                               }
                               else {
                                        order = CLEAR_CHILDREN;
                                        opcode = PersistentDataSource.CLEAR_ALL_DATA;
                               }
    }

    Enumeration nodes = node.enumerateNodes(mode);

    while(nodes.hasMoreElements()) {
      // Get the synchronizer
      SynchronizerNode currentNode = (SynchronizerNode)nodes.nextElement();
      SynchronizerLink link = (SynchronizerLink)currentNode.getUserObject();

      Synchronizable currents = link.getSynchronizable();

      // Make the call on the synchronizable
      if(order==COMMIT_STATE) {
        currents.commitState();
      }
      else if(order==CLOSE) {
        link.close();
      }
      else if(order==UNDO_DATA) {
        currents.saveAll(PersistentDataSource.CLEAR_ALL_DATA);
      }
      else if(order==QUERY_CHILDREN) {
        SynchronizerNode currentParent = (SynchronizerNode)currentNode.getParent();

        // Nodes without a parent are not queried.
        if(currentParent!=null) {
          currents.executeQuery(((SynchronizerLink)currentParent.getUserObject()).getSynchronizable());
        }

      }
      else
        currents.saveAll(opcode);
    }
  }
}
