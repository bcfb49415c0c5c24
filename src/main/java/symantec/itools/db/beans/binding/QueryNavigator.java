package symantec.itools.db.beans.binding;

import java.applet.Applet;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.db.beans.binding.event.ColumnDataEvent;
import symantec.itools.db.beans.binding.event.ColumnDataEventListener;
import symantec.itools.db.beans.binding.event.RecordNavigateEvent;
import symantec.itools.db.beans.binding.event.RecordNavigateEventListener;
import symantec.itools.db.beans.binding.event.RecordSaveEvent;
import symantec.itools.db.beans.binding.event.RecordSaveEventExceptionListener;
import symantec.itools.db.beans.binding.event.RecordSaveEventListener;
import symantec.itools.db.beans.binding.event.RecordSaveException;
import symantec.itools.db.beans.binding.taskbus.TaskBus;
import symantec.itools.db.beans.binding.taskbus.TaskBusEvent;
import symantec.itools.db.beans.binding.taskbus.TaskBusEventListener;
import symantec.itools.db.beans.binding.taskbus.TaskBusMember;
import symantec.itools.db.beans.jdbc.ColumnMetaData;
import symantec.itools.db.beans.jdbc.RecordDefinition;
import symantec.itools.db.beans.jdbc.SQLRecordDefinition;
import symantec.itools.db.beans.qbe.QBExlator;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

/**
 * Class QueryNavigator
 */
public class QueryNavigator implements Synchronizable, ExpandableSet, BasicDataSource, ExceptionEventListener, PropertyChangeListener, RecordSaveEventExceptionListener {
	/**
	 * Every message string below is read from this bundle once, when the class is loaded.
	 */
	private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance();
	private static ResourceBundle MyResource = resourceLoader.getBundle();
	
    /**
     * The five row-state labels that getRowState returns for deleted, new, modified, QBE and
     * existing rows.
     */
    public static String markedAsNewString = MyResource.getString("QueryNavigator_MarkAsNew");
    public static String markedAsDeletedString = MyResource.getString("QueryNavigator_MarkAsDeleted");
    public static String markedAsModifiedString = MyResource.getString("QueryNavigator_MarkAsModified");
    public static String markedAsExistingString = MyResource.getString("QueryNavigator_MarkAsExisting");
    public static String markedAsQBEString = MyResource.getString("QueryNavigator_MarkAsQBE");
    /**
     * Prefix of the go_to end message when the target row equals the total row count.
     */
    public static String LAST_ROW = MyResource.getString("QueryNavigator_GotoLast");

    public static String OVERRIDE_MESSAGE = MyResource.getString("QueryNavigator_WarnOverride");
    /**
     * Announced by setAliasName when a different non-null alias is given after one is already set;
     * the first alias is kept.
     */
    private static String WARNING_MESSAGE_ALIAS_NAME = MyResource.getString("QueryNavigator_WarnAlias");
    /**
     * Announced by setMasterAliasName when a second non-null master alias is given; the first one
     * is kept.
     */
    private static String WARNING_MESSAGE_MASTER_ALIAS_NAME = MyResource.getString("QueryNavigator_WarnMaster");

    /**
     * m_QBECursor's focus is the single QBE record. m_CurrentCursor is either that cursor or
     * m_NavigationCursor, and isQBERow compares it against the QBE cursor by reference.
     */
    protected Cursor m_QBECursor;
    protected Cursor m_CurrentCursor;
    /**
     * Scratch cursor that is repositioned to read rows at an offset or an absolute index without
     * moving the shown row.
     */
    private Cursor m_VariableCursor;
    /**
     * Its position is the 0-based index in m_ObjectVector of the shown row, and -1 before any row
     * has been shown.
     */
    private Cursor m_NavigationCursor;

    /**
     * Turns the non-blank QBE entries into the WHERE text in executeQuery.
     */
    protected QBExlator m_Xlator = new QBExlator();

    /**
     * Rows fetched so far. It is null until the first fetch or insert, grows one row at a time
     * through expandPOSet, and is reset to null by executeQuery and CLEAR_ALL_DATA.
     */
    protected java.util.Vector m_ObjectVector;
    //Vector de updateados
    protected java.util.Vector m_UpdatedRecordsVector = new java.util.Vector();
    //Vector para borrar
    protected java.util.Vector m_DeletedRecordsVector = new java.util.Vector();

    /**
     * Source of rows not yet fetched. While it has elements, isExpandable is true and getElementAt
     * keeps pulling from it.
     */
    protected java.util.Enumeration m_ObjectEnumeration;
    /**
     * Name given to setClassName. m_POFactory is the class loaded from it and instantiates both
     * the QBE row and inserted rows.
     */
    protected String m_POClassName = "";
    protected String fullname = "";
    private String m_AliasName;
    protected Class m_POFactory;

    /**
     * Each listener vector is cloned under the lock before an announcement, so listeners can be
     * added or removed while events are being delivered.
     */
    private java.util.Vector listenersExceptions = new java.util.Vector();
    private java.util.Vector listenersRecordNavigate = new java.util.Vector();
    private java.util.Vector listenersColumnData = new java.util.Vector();
    private java.util.Vector listenersRecordSave = new java.util.Vector();
    private java.util.Vector listenersRecordSaveException = new java.util.Vector();

    /**
     * Built in startEngine from the table name when nothing has been set through
     * setDirtySaveMessage.
     */
    private String m_DirtySaveMessage;
    /**
     * onRecordSaveException shows a dialog only when this equals one of the two JFC window names.
     * With this default it rethrows at once, which cancels the save.
     */
    private String m_SaveChangesWindowClass = SAVE_DEFAULT_AWT_WINDOW;

    /**
     * Added to the 0-based position for the RowNumber feature, so index 0 is shown as row 1.
     */
    public final static int BASE_FOR_ROW_NUMBER = 1;
    /**
     * Row number carried by ColumnDataEvents that concern the QBE row.
     */
    public final static int QBE_ROW_NUMBER = -1;
    public final static int SLEEP_TIME = 1000;
    /**
     * Passed to setValueAsQBE so QBE entries are not checked while they are typed.
     * executeQueryByExample checks them before a query runs.
     */
    public final boolean CHECK_QBE_VALUES = false;

    /**
     * Names of the extra columns that follow the record's own columns in the data binding. A
     * column past the record columns is mapped by its position in SpecialFeatures.
     */
    public final static String RowNumber = "RowNumber";
    public final static String RowState = "RowState";
    public final static String NumberOfRows = "NumberOfRows";
    public final static String CurrentDataSource = "CurrentDataSource";
    public final static String QBE_STRING = "QBE.";

    private static final String SAVE_DEFAULT_AWT_WINDOW = "symantec.itools.db.beans.binding.SaveChangesWindow";
    private static final String SAVE_DEFAULT_JFC_WINDOW = "symantec.itools.db.beans.binding.JSaveChangesWindow";
    private static final String SAVE_DEFAULT_JFC11_WINDOW = "symantec.itools.db.beans.javax.swing.JSaveChangesWindow";


    public static final String PROP_EXECUTE = "execute";

    /**
     * The order matters. getValue and setValue compute an index into this array from the column
     * number, and the code compares entries to these constants by reference.
     */
    public static final String[] SpecialFeatures = new String[] {
                                                      RowNumber,
                                                      RowState,
                                                      NumberOfRows,
                                                      CurrentDataSource
                                                   };
    public static final String ROWNUMBER_SPECIALFEATURE = RowNumber;
    public static final String ROWSTATE_SPECIALFEATURE = RowState;
    public static final String NUMOFROWS_SPECIALFEATURE = NumberOfRows;

    public static final String[] AVAILABLE_SPECIAL_FEATURES = new String[]{
                                                                  ROWNUMBER_SPECIALFEATURE,
                                                                  ROWSTATE_SPECIALFEATURE,
                                                                  NUMOFROWS_SPECIALFEATURE
                                                                  };

    /**
     * Always 4, the count of trailing special-feature columns in each binding.
     */
    public final int numberOfSpecialFeatures =  SpecialFeatures.length;

    private boolean autoStart = false;
    /**
     * Mirrors the execute property. startEngine restarts the query only while it is true.
     */
    protected boolean m_Live = false;
    /**
     * Bridge to bound components. Its output is this navigator, and its get and set method names
     * point at getValue and setValue.
     */
    private MediatorDS mediatords;
    private java.util.Vector triggerListeners = new java.util.Vector();


    /**
     * Set by executeQuery. getTotalNumberOfRows then fetches every remaining row once and clears
     * it.
     */
    protected boolean newSet = false;
    /** The WHERE text and master values of the last executeQuery. */
    private String m_LastQuery;

    private boolean isStarted = false;

    private String name;
    private String m_MasterAliasName;
    private SynchronizerLink m_SynchronizerLink;
    /**
     * Static, so it is shared by every navigator in the JVM, and it maps each alias to the
     * navigator registered under it.
     */
    private static Hashtable m_AliasesName = new Hashtable();

    /**
     * Set by value changes and delete, and cleared only by CLEAR_ALL_DATA. isDirty scans rows only
     * while it is true.
     */
    private boolean dataChanged = false;
    /**
     * Set by the navigation methods. isEOF becomes true when no row follows the shown one, and
     * isBOF when none precedes it.
     */
    private boolean isEOF = false;
    private boolean isBOF = false;
    protected TaskAction taskAction;
    protected Applet applet;
    /**
     * save() routes through the link's saveAll when this is 7, and through save() otherwise.
     */
    protected int dbEngineType = 0;

    /**
     * At design time the constructor returns before building cursors, the mediator and the
     * TaskAction, so methods that use them need a run-time instance.
     */
    public QueryNavigator() {
        if (java.beans.Beans.isDesignTime()) {
            return;
        }
        m_QBECursor = new Cursor("QBE", this);
        m_VariableCursor = new Cursor("variable", this);
        m_NavigationCursor = new Cursor("navigation", this);
        // Starts on the empty navigation cursor. startEngine later switches to the QBE cursor.
        m_CurrentCursor = m_NavigationCursor;

        mediatords = new MediatorDS();
        mediatords.setOutput(this);

        // These descriptors tell MediatorDS which methods of this object to call for reads and for
        // writes.
        String[] getMethods = {"getValue(Row,Col)"};
        String[] setMethods = {"setValue(Value,Row,Col)"};

        mediatords.setSetMethods(setMethods);
        mediatords.setGetMethods(getMethods);

        // Registers itself, so every announced exception also reaches handleExceptionEvent, which
        // prints its name.
        addExceptionEventListener(this);

        // announceRecordSaveException calls this navigator after every other listener.
        addRecordSaveEventExceptionListener(this);

        // TaskAction joins the TaskBus in its constructor. Its tb field carries every start and
        // end task message sent here.
        taskAction = new TaskAction();
    }

    public void setApplet(Applet applet) {
        this.applet = applet;
    }

    /**
     * addExceptionListener method
     *
     * @param list
     * @param aliasName
     * @return
     */
    public static void addExceptionListener(ExceptionEventListener list,
                                            String aliasName) {
        // An unknown alias is ignored, and the listener is added to the navigator registered under
        // that alias.
        if (m_AliasesName.containsKey(aliasName)) {
            ((QueryNavigator)m_AliasesName.get(aliasName)).addExceptionEventListener(list);
        }
    }

    /**
     * removeExceptionListener method
     *
     * @param list
     * @param aliasName
     * @return
     */
    public static void removeExceptionListener(ExceptionEventListener list,
                                               String aliasName) {
        // An unknown alias is ignored.
        if (m_AliasesName.containsKey(aliasName)) {
            ((QueryNavigator)m_AliasesName.get(aliasName)).removeExceptionEventListener(list);
        }
    }

    /**
     * At design time the alias is only stored. At run time, giving the current alias again
     * re-registers it, giving a different alias only warns and keeps the old one, and null removes
     * the entry from the table while m_AliasName keeps its value.
     */
    public synchronized void setAliasName(String aliasName) {
        if (java.beans.Beans.isDesignTime()) {
            m_AliasName = aliasName;
            return;
        }

        if ((m_AliasName != null) && (aliasName != null)) {
            if (m_AliasName.equals(aliasName)) {
                // registerAlias closes whatever navigator the table holds under this name before
                // putting this one in its place.
                registerAlias(aliasName);
            } else {
                announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, this.WARNING_MESSAGE_ALIAS_NAME, this, null));
            }
        } else if ((m_AliasName == null) && (aliasName != null)) {
            registerAlias(aliasName);
        } else if ((m_AliasName != null) && (aliasName == null)) {
            m_AliasesName.remove(m_AliasName);
        }
    }

    /**
     * isAutoStart method
     *
     * @return
     */
    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * getExecute method
     *
     * @return
     */
    public boolean getExecute() {
        return m_Live;
    }

    /**
     * execute method
     *
     * @param source
     * @return
     */
    public void execute(boolean source) {
        // Does nothing when the value is unchanged. Setting false only clears the flag and loads
        // nothing, and true starts the engine under the current alias.
        if (m_Live == source) {
            return;
        }

        m_Live = source;

        if (java.beans.Beans.isDesignTime()) {
            return;
        }

        // The flag is set before the design-time check, so the property value is kept at design
        // time too.
        if (m_Live) {
            startEngine(m_AliasName);
        }
    }

    /**
     * A navigator already registered under the name is closed and dropped first, so each alias
     * maps to one navigator. The alias stays registered even when the synchronizer rejects this
     * navigator, and that error is only announced.
     */
    private void registerAlias(String aliasName) {
        if (m_AliasesName.containsKey(aliasName)) {
            ((QueryNavigator)m_AliasesName.get(aliasName)).close();
            m_AliasesName.remove(aliasName);
        }
        m_AliasName = aliasName;
        m_AliasesName.put(aliasName, this);

        try {
            // Adds this navigator to the QuerySynchronizer's relationships, which can raise
            // IllegalRelationshipException.
            QuerySynchronizer.addSynchronizable(this);
        } catch (IllegalRelationshipException e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, null));
        }
    }

    /**
     * Brackets the start-up with applLoad start and end messages. The QBE row is built first so
     * the QBE object and the listeners' data bindings exist before any rows are loaded.
     */
    private void startEngine(String name) {
        if (java.beans.Beans.isDesignTime()) {
            return;
        }

        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applLoad, ApplicationTask.connectingDB, this, ""));

        startQueryByExample();

        // The current cursor is the QBE cursor at this point, so getTableName reads the table name
        // from the QBE object.
        if (m_DirtySaveMessage == null) {
            m_DirtySaveMessage = MyResource.getString("QueryNavigator_DirtySave")+ getTableName();
        }

        // restart asks the link for a RESTART navigation and does nothing when no link is set.
        if (m_Live) {
            restart();
        }

        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applLoad, null, this, ""));
    }

    /**
     * getMasterAliasName method
     *
     * @return
     */
    public String getMasterAliasName() {
        return m_MasterAliasName;
    }

    /**
     * setMasterName method
     *
     * @param aliasName
     * @return
     */
    public synchronized void setMasterName(String aliasName) {
        setMasterAliasName(aliasName);
    }

    /**
     * setMasterAliasName method
     *
     * @param aliasName
     * @return
     */
    public synchronized void setMasterAliasName(String aliasName) {
        // At run time only the first non-null master alias is accepted. A second one is refused
        // with a warning, and null leaves the value unchanged.
        if (java.beans.Beans.isDesignTime()) {
            m_MasterAliasName = aliasName;
            return;
        }
        if ((m_MasterAliasName != null) && (aliasName != null)) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, this.WARNING_MESSAGE_MASTER_ALIAS_NAME, this, null));
        } else if ((m_MasterAliasName == null) && (aliasName != null)) {
            m_MasterAliasName = aliasName;
        } else if ((m_MasterAliasName != null) && (aliasName == null)) {
        }
    }

    /**
     * setLink method
     *
     * @param link
     * @return
     */
    public synchronized void setLink(SynchronizerLink link) {
        // The link must not be null. Registering here means a "close" property change from the
        // link makes propertyChange close this navigator.
        m_SynchronizerLink = link;
        m_SynchronizerLink.addPropertyChangeListener(this);
    }

    /**
     * getLink method
     *
     * @return
     */
    public SynchronizerLink getLink() {
        return m_SynchronizerLink;
    }

    /**
     * Carries out save-all requests given by code. rowsSaved is reset only in the
     * SAVE_DELETED_DIRTY_DATA pass, so when the deleted pass runs before the all-dirty pass, the
     * after-save-all event reports rows from both passes. For example, 2 deletes and then 3
     * updates give 5.
     */
    public int saveAll(int saveAllType) throws SQLException {
        int numberOfRows = 0;
        try {
            if (saveAllType == SAVE_DELETED_DIRTY_DATA) {
                // The before event carries the count from getDirtyRowsNumber, which includes rows
                // marked deleted.
                announceOnBeforeRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ALL, getDirtyRowsNumber(), RecordSaveEvent.RECORDSAVETYPE_UNKNOWN, null));
                rowsSaved = 0;
            }

            switch (saveAllType) {
                case SAVE_DELETED_DIRTY_DATA:
                    numberOfRows = saveDelete();
                    break;
                case SAVE_ALL_DIRTY_DATA:
                    numberOfRows = saveAllIntern(SAVE_ALL_DIRTY_DATA);
                    break;
                case CLEAR_ALL_DATA:
                    // Drops the loaded rows and the pending enumeration and shows the QBE row, so
                    // unsaved edits in those rows are lost. The count returned stays 0.
                    m_ObjectVector = null;
                    m_ObjectEnumeration = null;
                    dataChanged = false;
                    announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_QBE));
                    startQueryByExample();
                    announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_QBE));
                    java.lang.System.gc();
                    break;
                case SAVE_CURRENT_RECORD:
                    numberOfRows = saveIntern();
                    break;
                default:
                    throw new IllegalArgumentException(MyResource.getString("QueryNavigator_SaveAll1"));
            }
            // Only the all-dirty pass ends with the after-save-all event.
            if (saveAllType == SAVE_ALL_DIRTY_DATA) {
                announceOnAfterRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ALL, rowsSaved, RecordSaveEvent.RECORDSAVETYPE_UNKNOWN, null));
            }
        } catch (RelationshipPendingException e) {
            // A pending-relationship exception ends the request, and the count is returned as it
            // stood when the exception was thrown.
            treatPendingException(e);
        }
        return numberOfRows;
    }

    /**
     * isDirty method
     *
     * @return
     */
    public boolean isDirty() {
        // Returns true as soon as one loaded row reports dirty. It returns false whenever
        // dataChanged is false, even if a row is dirty, and rows not yet fetched are never
        // checked.
        boolean answer = false;
        PersistentObject po;

        if (m_ObjectVector != null && dataChanged) {

            java.util.Enumeration en = m_ObjectVector.elements();
            while (en.hasMoreElements()) {
                po = (PersistentObject)en.nextElement();
                answer = po.isDirty();
                if (answer) {
                    break;
                }
            }
        } else {
           answer = false;
        }

        return answer;
    }

    /**
     * True on the QBE row or when no row is current, so saveIntern refuses to save in either case.
     */
    public boolean isEmpty() {
        boolean isEmpty;
        if (getCurrentObject() != m_QBECursor.getFocusObject() &&
            getCurrentObject() != null) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Reads the connection from the QBE object, creating that object first if needed.
     */
    public Connection getConnection() {
      return getQBEObject().getConnection();
    }


/**
 *  navigate method
 *  @param    navigationStyle    navigation operation code
 *  @param    parameter   row number used by the go-to operation
 */

   public synchronized void navigate(int navigationStyle, Integer parameter)
   {
       // Each case runs the *Intern method for that code. Every exception is swallowed, including
       // a boundary PositionOutOfRangeException and a null GOTO parameter, so the caller cannot
       // tell whether the move happened.
       try{
           switch(navigationStyle)
           {
               case NEXT:
                   nextIntern(true);
                   break;
               case PREVIOUS:
                   previousIntern(true);
                   break;
               case FIRST:
                   firstIntern();
                   break;
               case RESTART:
                   restartIntern();
                   break;
               case GOTO:
                   goToIntern(parameter.intValue());
                   break;
               case QBE:
                    startQueryByExample();
                    break;
               case INSERT:
                    insertIntern();
                    break;
               default:
                   throw new IllegalArgumentException(MyResource.getString("QueryNavigator_Navigate1"));
           }
       }catch (Exception e) {
         return;
       }
   }
    /**
     * Runs the query of this navigator's record class and makes its rows the loaded set. The
     * QBE row gives the WHERE text; a master navigator passed as link gives the join on its
     * current record. The first row is then shown, or, when the same rows are queried again (as a
     * save does), the row that was shown before, or the last one when fewer remain.
     */
    public void executeQuery(Synchronizable link) {
        // getQBEObject builds the QBE row when it does not exist yet.
        PersistentObject qbeObject = getQBEObject();
        try {
            // Only validates dirty QBE entries. An invalid entry throws a RuntimeException, which
            // the last catch below announces, and no query runs.
            executeQueryByExample();
            Vector entries = new Vector();
            Vector values = new Vector();
            qbeObject.getQBEObjectValues(entries);
            // each entry is "column:type:value"; a column left blank sets no condition
            for (Enumeration e = entries.elements(); e.hasMoreElements(); ) {
                String entry = (String)e.nextElement();
                // Keeps the entry only when the text after its second colon is non-blank. For
                // example, "NAME:string:Smith" is kept, and "AGE:int: " is dropped.
                if (entry.substring(entry.indexOf(':', entry.indexOf(':') + 1) + 1).trim().length() > 0) {
                    values.addElement(entry);
                }
            }
            // With no conditions, where stays null and querySimilarObjects receives null.
            String where = values.isEmpty() ? null : m_Xlator.xlatForm(values, false);
            MasterJoinList joinList = null;
            // while the master is on its QBE row, the detail holds no rows
            boolean masterOnQBE = link instanceof QueryNavigator && ((QueryNavigator)link).isQBERow();
            if (link instanceof QueryNavigator && !masterOnQBE) {
                joinList = new MasterJoinList((PersistentObject)((QueryNavigator)link).getCurrentObject(), qbeObject.getDataModel());
            }
            // Key that identifies this query. A null where becomes the text "null", so a master
            // with key 5 and no conditions gives "null ID=5".
            String query = where + (joinList == null ? "" : joinList.joinValues);
            // With the same key, the 1-based row to restore is the current 0-based position plus
            // one. For example, index 4 gives row 5. On the QBE row getCurrentRowNumber is 0, so
            // row 1 is used.
            int row = query.equals(m_LastQuery) ? getCurrentRowNumber() + 1 : 1;
            m_LastQuery = query;
            // An empty enumeration makes firstIntern find no rows, which announces NOROWS and
            // switches to the QBE row.
            m_ObjectEnumeration = masterOnQBE ? new Vector().elements() : qbeObject.querySimilarObjects(where, joinList, null);
            m_ObjectVector = null;
            // The vector and position are reset so getElementAt fetches only from the new
            // enumeration.
            m_NavigationCursor.setPosition(-1);
            newSet = true;
            // Throws PositionOutOfRangeException when nothing was found, and the catch below
            // leaves it silent.
            firstIntern();
            if (row > 1) {
                // getTotalNumberOfRows fetches every row here because newSet is true. If 5 rows
                // were shown before and only 3 remain, the navigator goes to row 3.
                goToRow(Math.min(row, getTotalNumberOfRows()));
            }
        } catch (PositionOutOfRangeException e) {
            // no rows: firstIntern has announced it
        } catch (Exception e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

    /**
     * Joins a detail to its master's current record on the master's key columns that the detail
     * also has.
     */
    static class MasterJoinList extends Synchronizable.JoinRecordList {
        Vector joinRecords = new Vector();
        String joinValues = "";

        /**
         * For each detail column whose same-named master column is a primary key, adds an equality
         * on the master's modified value. For example, detail ORDER_ID and LINE with master key
         * ORDER_ID=12 give one record and joinValues " ORDER_ID=12". A null master adds nothing.
         */
        MasterJoinList(PersistentObject master, PersistentObjectModel detailModel) {
            for (int i = 0; master != null && i < detailModel.getMemberCount(); i++) {
                String name = detailModel.getMemberModel(i).getName();
                int masterColumn = master.getColumnIndex(name);
                if (masterColumn >= 0 && master.getDataModel().getMemberModel(masterColumn) instanceof ColumnMetaData
                        && ((ColumnMetaData)master.getDataModel().getMemberModel(masterColumn)).isPrimaryKey()) {
                    // The modified value is used, so a key edited but not yet saved is already
                    // joined on its new value.
                    Object value = master.getValueAsObject(masterColumn, PersistentObject.MODIFIED_VALUE);
                    joinRecords.addElement(new MasterJoinRecord(name, i, value));
                    // This text is only part of the query key that executeQuery compares, and the
                    // SQL join comes from joinRecords.
                    joinValues += " " + name + "=" + value;
                }
            }
        }

        public Enumeration getJoinRecords() {
            return joinRecords.elements();
        }
    }

    /**
     * Holds one detail column and the master value it must equal. getOperator always returns "=".
     */
    static class MasterJoinRecord extends Synchronizable.JoinRecord {
        String detailColumnName;
        int detailColumnNumber;
        Object masterValue;

        MasterJoinRecord(String name, int number, Object value) {
            detailColumnName = name;
            detailColumnNumber = number;
            masterValue = value;
        }

        public Object getMasterCurrentValue() { return masterValue; }
        public String getDetailColumnName() { return detailColumnName; }
        public int getDetailColumnNumber() { return detailColumnNumber; }
        public String getOperator() { return "="; }
    }

    /**
     * getRowState method
     *
     * @param pobj
     * @return
     */
    protected String getRowState(PersistentObject pobj) {
        // Checks run in this order, so a new row that is also marked deleted reports the deleted
        // label.
        if (pobj != null) {
            if (pobj.getMarkedAsDeleted()) {
                return markedAsDeletedString;
            } else if (pobj.getMarkedAsNew()) {
                return markedAsNewString;
            } else if (pobj.getMarkedAsModified()) {
                return markedAsModifiedString;
            } else if (pobj.getMarkedAsQBE()) {
                return markedAsQBEString;
            } else {
                return markedAsExistingString;
            }
        } else {
            return MyResource.getString("QueryNavigator_NoRows");
        }
    }

    /**
     * getRowState method
     *
     * @return
     * @exception PositionOutOfRangeException
     */
    public String getRowState() throws PositionOutOfRangeException {
        // The shown row is read through the scratch cursor at the current position, which leaves
        // the navigation cursor where it is.
        if (isQBERow()) {
            return markedAsQBEString;
        }
        m_VariableCursor.setPosition(m_CurrentCursor.getPosition());
        PersistentObject pobj = (PersistentObject)m_VariableCursor.getFocusObject();
        return getRowState(pobj);
    }

    /**
     * getCurrentRowNumber method
     *
     * @return
     */
    public int getCurrentRowNumber() {
        // Returns the 0-based index, so both the QBE row and the first data row give 0, and -1
        // before any row is shown. Callers use isQBERow to tell them apart.
        if (isQBERow()) {
            return 0;
        } else {
            return m_CurrentCursor.getPosition();
        }
    }

    /**
     * getSpecialFeature method
     *
     * @param index
     * @param row
     * @return
     */
    protected Object getSpecialFeature(int index, int row) {
        // Compares by reference, which works because SpecialFeatures holds these same constant
        // objects. NumberOfRows may fetch every row when newSet is set.
        if (SpecialFeatures[index] == NumberOfRows) {
            return new Integer(getTotalNumberOfRows());
        } else if (SpecialFeatures[index] == CurrentDataSource) {
            return this;
        } else {
            int rowno = this.getCurrentRowNumber();
            // On the QBE row, RowNumber and RowState both give Integer 0.
            if (m_CurrentCursor != m_QBECursor) {
                if (SpecialFeatures[index] == RowNumber) {
                    // row is an offset from the shown row. For example, current index 2 and offset
                    // 1 give 2+1+1 = 4.
                    return (new Integer(rowno+this.BASE_FOR_ROW_NUMBER+row));
                } else if (SpecialFeatures[index] == RowState) {
                    try {
                        // A row that does not exist at that offset gives "" instead of a state
                        // label.
                        m_VariableCursor.setPosition(m_CurrentCursor.getPosition()+row);
                        PersistentObject pobj = (PersistentObject)m_VariableCursor.getFocusObject();
                        return getRowState(pobj);
                    } catch (Exception e) {
                        return "";
                    }
                }
                return "";
            } else {
                return (new Integer(0));
            }
        }
    }

    /**
     * setSpecialFeature method
     *
     * @param index
     * @param row
     * @param Value
     * @return
     * @exception PositionOutOfRangeException
     */
    protected void setSpecialFeature(int index, int row, Object Value) throws PositionOutOfRangeException {
        this.getCurrentRowNumber();
        // Only RowNumber can be written, and only off the QBE row. Writing any other feature does
        // nothing.
        if (m_CurrentCursor != m_QBECursor) {
            if (SpecialFeatures[index] == RowNumber) {
                try {
                    // A value that parses to null is ignored. A parse error is printed and turned
                    // into PositionOutOfRangeException.
                    Number goToNumber = LocalizedValueGenerator.parseNumberValue(Value.toString(), 4);
                    if (goToNumber == null) {
                        return;
                    }
                    // go_to takes a 1-based row, which matches the RowNumber shown to the user.
                    go_to(goToNumber.intValue());
                } catch (ParseException e) {
                    System.out.println(e.getMessage());
                    throw new PositionOutOfRangeException();
                }
            }
        }
    }

    /**
     * getValue method
     *
     * @param row
     * @param colNumber
     * @return
     */
    public Object getValue(int row, int colNumber) {
        // specialFeaturePosition is the column number minus the bound column count plus 4. With 3
        // record columns and 7 bound columns, column 3 maps to RowNumber, column 6 maps to
        // CurrentDataSource, and columns 0 to 2 are negative and read the record.
        PersistentObject obj = null;
        int specialFeaturePosition = colNumber - new Name(mediatords.getDataBinding()).getNumberOfCols() + numberOfSpecialFeatures;

        try {
          // CurrentDataSource returns this navigator without touching any row, even when none is
          // loaded.
          if (specialFeaturePosition >= 0 && SpecialFeatures[specialFeaturePosition].equals(CurrentDataSource)) { //optimization
              return this; //when asking for CurrentDataSource don't get the object
          }

          // Before any row is shown, an offset row has nothing to read.
          if (m_CurrentCursor.getPosition() == -1  && row > 0) {
              return null;
          }

          // The offset is applied to the navigation cursor even while the QBE row is shown, but in
          // that case the QBE branch below ignores it.
          int intIndice = m_NavigationCursor.getPosition() + row;

          // On the QBE row every offset reads the QBE object.
          if (m_CurrentCursor == m_QBECursor) {
              obj = (PersistentObject)m_CurrentCursor.getFocusObject();
          } else if (intIndice >= 0) {
              m_VariableCursor.setPosition(intIndice);
              obj = (PersistentObject)m_VariableCursor.getFocusObject();
          }
        } catch(PositionOutOfRangeException e) {
          //thrown when trying to reach a record that is not available
        }

        if (obj != null) {
            // When no row exists at the offset, the result is null even for a special feature.
            if (specialFeaturePosition < 0) {
                return obj.getValueAsObject(colNumber, PersistentObject.MODIFIED_VALUE);
            } else {
                return getSpecialFeature(specialFeaturePosition,row);
            }
        } else {
            return null;
        }
    }

    /**
     * setValueAsQBE method
     *
     * @param Value
     * @param column
     * @return
     */
    public void setValueAsQBE(Object Value, int column) {
        // Points the current cursor at the QBE cursor for one write and restores it in finally,
        // even if setValue fails.
        Cursor orig = this.m_CurrentCursor;
        try{
          this.m_CurrentCursor = this.m_QBECursor;
          this.setValue(Value,0,column);
        }finally{
          this.m_CurrentCursor = orig;
        }
    }

    /**
     * setValue method
     *
     * @param Value
     * @param row
     * @param columnNumber
     * @return
     */
    public final synchronized void setValue(Object Value, int row, int columnNumber) {
        // Offset 0 writes the current cursor's record, which is either the QBE row or the shown
        // row. Any other offset writes the row at that distance from the navigation cursor. Errors
        // are announced rather than thrown.
        PersistentObject pobj = null;
        Object oldValue = null;

        String columnName = new String();

        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applUpdate, ApplicationTask.updateTask, this, ""));

        try {
            if (row != 0) {
                m_VariableCursor.setPosition((this.m_NavigationCursor.getPosition() + row));
                pobj = (PersistentObject)m_VariableCursor.getFocusObject();
            } else {
                pobj = (PersistentObject)m_CurrentCursor.getFocusObject();
            }

            // A missing record returns here, after the start message and without an end message.
            if (pobj == null) {
               return;
            }
            Name n = new Name(mediatords.getDataBinding());
            // Columns below the bound count minus 4 belong to the record. The rest are special
            // features.
            if (columnNumber < n.getNumberOfCols() - this.numberOfSpecialFeatures) {
                columnName = pobj.getDataModel().getMemberModel(columnNumber).getName();
                oldValue = pobj.getValueAsObject(columnNumber, PersistentObject.MODIFIED_VALUE);
                if (isQBERow()) {
                    announceOnBeforeColumnDataChange(new ColumnDataEvent(this,QBE_ROW_NUMBER,columnNumber,oldValue,Value,ColumnDataEvent.COLUMN_CHANGED));
                    // A QBE value is stored without checking, and the after event carries the
                    // value as stored.
                    pobj.setValueAsQBE(columnNumber,Value,CHECK_QBE_VALUES);
                    announceOnAfterColumnDataChange(new ColumnDataEvent(this,QBE_ROW_NUMBER,columnNumber,oldValue,pobj.getValueAsObject(columnNumber, PersistentObject.MODIFIED_VALUE),ColumnDataEvent.COLUMN_CHANGED));
                } else {
                    announceOnBeforeColumnDataChange(new ColumnDataEvent(this,this.getCurrentRowNumber(),columnNumber,oldValue,Value,ColumnDataEvent.COLUMN_CHANGED));
                    pobj.setValueAsObject(columnNumber,Value);
                    // setDisplaced is a hook that subclasses override. The stored value is passed
                    // because setValueAsObject may convert the input.
                    this.setDisplaced(columnNumber,pobj.getValueAsObject(columnNumber, PersistentObject.MODIFIED_VALUE),pobj);
                    this.dataChanged = true;
                    announceOnAfterColumnDataChange(new ColumnDataEvent(this,this.getCurrentRowNumber(),columnNumber,oldValue,pobj.getValueAsObject(columnNumber, PersistentObject.MODIFIED_VALUE) ,ColumnDataEvent.COLUMN_CHANGED));
                }
                // Refreshes the bound UI with the current row number, whatever offset was written.
                moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.RECORDCHANGED);
                taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applUpdate, null, this, MyResource.getString("QueryNavigator_SetValue3") + columnName + MyResource.getString("QueryNavigator_SetValue2") + Value));
            } else {
                // Special features are handled by setSpecialFeature, and no end task message is
                // sent for them.
                this.setSpecialFeature(columnNumber-n.getNumberOfCols()+this.numberOfSpecialFeatures,row,Value);
            }
        } catch(NumberFormatException e) {
            // The UI is refreshed first so bound controls show the stored value again before the
            // conversion error is announced.
            this.moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.FORCEREFRESH);
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_CAST, e.getMessage() + MyResource.getString("QueryNavigator_SetValue1") + columnName, this, e));
        }
        catch(java.lang.ArrayIndexOutOfBoundsException e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
        catch(PositionOutOfRangeException e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
        catch(Exception e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

    /**
     * findRecord method
     *
     * @param columnName
     * @param SearchedValue
     * @return
     */
    public Hashtable findRecord(String columnName,Object SearchedValue) {
        // An unknown column name gives a negative index, and findRecord(int) then returns null.
        int columnNumber = this.getQBEObject().getColumnIndex(columnName);
        return this.findRecord(columnNumber,SearchedValue);
    }

    /**
     * findRecord method
     *
     * @param columnNumber
     * @param SearchedValue
     * @return
     */
    public Hashtable findRecord(int columnNumber, Object SearchedValue) {
        // Scans from index 0, fetching more rows as needed. It compares each row's original value
        // as a string with SearchedValue.toString() and returns the first match as a Hashtable.
        // Unsaved edits are not matched, and any other exception also yields null.
        if (columnNumber < 0) {
            return null;
        }
        try {
            int row = 0;
            try {
                while(true) {
                    PersistentObject Obj = (PersistentObject)getElementAt(row);
                    if (Obj.getValueAsString(columnNumber, PersistentObject.ORIGINAL_VALUE).equals(SearchedValue.toString())) {
                        return Obj.toHashtable();
                    }
                    row++;
                }
            } catch (PositionOutOfRangeException e) {
                //end of list
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * setDisplaced method
     *
     * @param columnNumber
     * @param value
     * @param pobj
     * @return
     */
    protected void setDisplaced(int columnNumber, Object value, PersistentObject pobj) {
        // Empty for normal DataSources
    }

    /**
     * getValueFromFirst method
     *
     * @param row
     * @param colNumber
     * @return
     */
    public Object getValueFromFirst(int row, int colNumber) {
        // row is an absolute 0-based index, not an offset. A missing row gives "" rather than the
        // null that getValue gives.
        try {
            m_VariableCursor.setPosition(row);
            PersistentObject obj = (PersistentObject)m_VariableCursor.getFocusObject();
            if (obj != null) {
                return obj.getValueAsObject(colNumber, PersistentObject.MODIFIED_VALUE);
            }
        } catch(PositionOutOfRangeException e) {}
        return "";
    }

    /**
     * setValueFromFirst method
     *
     * @param Value
     * @param row
     * @param colNumber
     * @return
     */
    public void setValueFromFirst(Object Value, int row, int colNumber) {
        // row is an absolute 0-based index. The events carry the current row number, not the index
        // that was changed.
        PersistentObject pobj = null;
        Object oldValue = null;

        try {
            m_VariableCursor.setPosition(row);
            pobj = (PersistentObject)m_VariableCursor.getFocusObject();

            if (pobj == null) {
                return;
            }
            oldValue = pobj.getValueAsObject(colNumber, PersistentObject.MODIFIED_VALUE);
            announceOnBeforeColumnDataChange(new ColumnDataEvent(this,getCurrentRowNumber(),colNumber,oldValue,Value,ColumnDataEvent.COLUMN_CHANGED));
            pobj.setValueAsObject(colNumber, Value);
            this.setDisplaced(colNumber,pobj.getValueAsObject(colNumber, PersistentObject.MODIFIED_VALUE),pobj);
            this.dataChanged = true;
            // When the new value leaves the row unmodified, for example because it was set back to
            // its original, the after event is COLUMN_UNDO instead of COLUMN_CHANGED.
            if (pobj.getMarkedAsModified()) {
                announceOnAfterColumnDataChange(new ColumnDataEvent(this,getCurrentRowNumber(),colNumber,oldValue,pobj.getValueAsObject(colNumber, PersistentObject.MODIFIED_VALUE),ColumnDataEvent.COLUMN_CHANGED));
            } else {
                announceOnAfterColumnDataChange(new ColumnDataEvent(this,getCurrentRowNumber(),colNumber,oldValue,pobj.getValueAsObject(colNumber, PersistentObject.MODIFIED_VALUE),ColumnDataEvent.COLUMN_UNDO));
            }
            this.moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.RECORDCHANGED);
        } catch(PositionOutOfRangeException e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

    /**
     * getElementAt method
     *
     * @param index
     * @return
     * @exception PositionOutOfRangeException
     */
    public Object getElementAt(int index) throws PositionOutOfRangeException {
        // Pulls rows one at a time until the index exists or the enumeration runs out. For
        // example, with 2 loaded rows, index 4 fetches up to 3 more. A negative index or one past
        // the end throws PositionOutOfRangeException.
        if (index>=0){
          while( !poSetIsLargeEnough(index) && isExpandable() ) {
              expandPOSet();
          }
          if ( poSetIsLargeEnough(index) ) {
              return m_ObjectVector.elementAt(index);
          }
        }
        throw new PositionOutOfRangeException();
    }

    public boolean EOF(){
      return this.isEOF;
    }

    public boolean BOF(){
      return this.isBOF;
    }

    /*
     * Object is expandable when elements from it haven't been obtained
     */
    /**
     * isExpandable method
     *
     * @return
     */
    public synchronized boolean isExpandable() {
        // False once the enumeration is exhausted or when no query has run.
        if (m_ObjectEnumeration != null && m_ObjectEnumeration.hasMoreElements()) {
            return true;
        }
        return false;
    }

    /**
     * poSetIsLargeEnough method
     *
     * @param index
     * @return
     */
    boolean poSetIsLargeEnough(int index) {
        // A null vector counts as too small for every index.
        if (m_ObjectVector != null && m_ObjectVector.size() > index) {
            return true;
        }
        return false;
    }

    /**
     * expandPOSet method
     *
     * @return
     */
    protected boolean expandPOSet() {
        boolean result = false;

        if (m_ObjectEnumeration != null){
          // Assigning inside the condition makes the return value report whether a row was added.
          // The vector is created on the first fetch.
          if (result = m_ObjectEnumeration.hasMoreElements()){
            if (m_ObjectVector == null) {
                m_ObjectVector = new java.util.Vector();
            }
            m_ObjectVector.addElement(m_ObjectEnumeration.nextElement());
          }
        }
        return result;
    }

    /**
     * next method
     *
     * @return
     */

    public final void next() throws PositionOutOfRangeException {
        // The move is requested through the link, so with no link only the task messages are sent.
        // The end message shows the 1-based position.
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applNext, ApplicationTask.nextTask, this, ""));
        try {
          if (m_SynchronizerLink != null){
            m_SynchronizerLink.navigate(NEXT,null);
          }
          taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applNext, null, this, MyResource.getString("QueryNavigator_GotoRow")  + (m_NavigationCursor.getPosition()+1)));
        }
        catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
        } catch (RelationshipPendingException e) {
          treatPendingException(e);
        }
    }

    /**
     * A pending-relationship exception whose message is exactly EASY_WAY_OUT is dropped
     * silently; others are announced as type 8.
     */
    private void treatPendingException(RelationshipPendingException e){
      if (!e.getMessage().equals(QuerySynchronizer.EASY_WAY_OUT)){
        announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_RELATIONSHIP_PENDING, e.getMessage(), this, e));
      }
    }
    /**
     * next method
     *
     * @param isOnBoundary
     * @return
     */
    private final void nextIntern(boolean isOnBoundary) throws PositionOutOfRangeException {
        // After an announced before event, getElementAt fails if no next row exists, and the
        // cursor is moved only after that check.
        int currentRow = m_NavigationCursor.getPosition();

        try {
            currentRow += 1;

            PersistentObject last_res_obj = (PersistentObject)m_NavigationCursor.getFocusObject();

            announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_NEXT,currentRow,last_res_obj,null));
            getElementAt(currentRow); //force Exception if overlimit
            // Moving forward means the shown row is no longer the first.
            isBOF = false;
            m_NavigationCursor.setPosition(currentRow);
            m_CurrentCursor = m_NavigationCursor;
            PersistentObject res_obj = (PersistentObject)m_NavigationCursor.getFocusObject();
            this.moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.RECORDNAVIGATION);
            announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_NEXT,currentRow,last_res_obj,res_obj,res_obj.isDirty(),isDirty()));
            // Probes the row after the new one. If it is missing, the catch below sets EOF,
            // announces the last boundary and rethrows, even though the move already happened.
            // With 3 rows at index 1, the cursor moves to 2 and then throws.
            this.getElementAt(currentRow+1);
            // The first boundary is announced only after moving from -1 to 0 when a second row
            // exists.
            if (currentRow == 0){
              this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_FIRST));
            }
        }
        catch(PositionOutOfRangeException e) {
          isEOF = true;
          // commitState passes false and announces its own boundary events.
          if (isOnBoundary){ // not inside a save-all
            this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_LAST));
          }
          throw e;
        }
    }
    /**
     * first method
     *
     * @return
     * @exception PositionOutOfRangeException
     */
    public final void first() throws PositionOutOfRangeException {
        // With no link, nothing happens and no task message is sent.
        try{
            if (m_SynchronizerLink == null){
              return;
            }
            m_SynchronizerLink.navigate(FIRST,null);
        }
        catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
        } catch (RelationshipPendingException e) {
          treatPendingException(e);
        }
    }

    /**
     * first method
     *
     * @return
     * @exception PositionOutOfRangeException
     */
    private final void firstIntern() throws PositionOutOfRangeException {
        // isBOF and isEOF are set before the fetch, so isBOF stays true even when no row exists.
        int currentRow = 0;
        // wasQBE decides which record the before event reports.
        boolean wasQBE = this.isQBERow();
        try {
            isBOF = true;
            isEOF = false;
            taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applFirst, ApplicationTask.nextTask, this, ""));
            PersistentObject res_obj = (PersistentObject)getElementAt(currentRow); //force Exception if does not exists
            // From a data row, the before event carries the row being left. From the QBE row, it
            // fires after the switch below and carries the first row.
            if (!wasQBE){
              announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_FIRST,0,(PersistentObject)this.getCurrentObject(),null));
            }
            m_NavigationCursor.setPosition(currentRow);
            m_CurrentCursor = m_NavigationCursor;
            if (wasQBE){
              announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_FIRST,0,(PersistentObject)this.getCurrentObject(),null));
            }
            res_obj = (PersistentObject)m_NavigationCursor.getFocusObject();
            this.moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.RECORDNAVIGATION);
            this.announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_FIRST,0,null,res_obj,res_obj.isDirty(),isDirty()));
            this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_FIRST));
            // Probes the second row. When there is none, a single row is announced as both the
            // first and the last boundary.
            try{
              this.getElementAt(currentRow+1);
            }catch(PositionOutOfRangeException ignore){
              isEOF = true;
              this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_LAST));
            }
            taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applFirst, null, this, MyResource.getString("QueryNavigator_GotoRow") + (m_NavigationCursor.getPosition()+1)));
        } catch(PositionOutOfRangeException e) {
            // No rows at all: the navigator falls back to the QBE row, announces the no-records
            // boundary and NOROWS, refreshes the UI and rethrows.
            isEOF = true;
            this.startQueryByExample();
            this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_NORECORDS));
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_NOROWS, "NO ROWS", this, e));
            this.moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.RECORDNAVIGATION);
            throw e;
        }
        catch(Exception e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

    /**
     * goTo method
     *
     * @param currentRow
     * @return
     */
    private final void goToRow(int currentRow) {
      // currentRow is 1-based; 0 and negative values are ignored, and a row past the end is
      // announced as "NO ROWS" without a move. Going to row 3 fetches and moves to index 2.
      if ( currentRow <= 0 ) {
        return;
      }

      PersistentObject last_res_obj = null;
      PersistentObject res_obj = null;
        try {
            // The row being left is read before the target is checked, so an out-of-range target
            // leaves the cursor unchanged.
            last_res_obj = (PersistentObject)	m_NavigationCursor.getFocusObject();
            getElementAt(currentRow-1);
            announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_GOTO,currentRow,last_res_obj,null));
            m_NavigationCursor.setPosition(currentRow-1);
            res_obj = (PersistentObject)	m_NavigationCursor.getFocusObject();
            m_CurrentCursor = m_NavigationCursor;
            this.moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.RECORDNAVIGATION);
            //RECORD INDEX STARTS WITH ZERO
            announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_GOTO,currentRow,last_res_obj,res_obj,res_obj.isDirty(),isDirty()));
        }
        catch(PositionOutOfRangeException e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_LASTROW, "NO ROWS", this, e));
            return;
        }
        try{
          // Probes the row after the target, at 0-based index currentRow. A one-row set therefore
          // announces only the last boundary, never the first.
          getElementAt(currentRow);
          if ( (currentRow-1) == 0 ) {
              this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_FIRST,currentRow,last_res_obj,res_obj,res_obj.isDirty(),isDirty()));
          }
        }catch(PositionOutOfRangeException e){
          this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_LAST,currentRow,last_res_obj,res_obj,res_obj.isDirty(),isDirty()));
        }
    }

    /**
     * go_to method
     *
     * @param currentRow
     * @return
     */
    public void go_to(int currentRow) {
        // The move is requested through the link. The end message uses LAST_ROW when the target
        // equals the row count, and getTotalNumberOfRows may fetch every row while newSet is set.
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applGoto, null, this, ""));

        try {
          if (m_SynchronizerLink != null){
            m_SynchronizerLink.navigate(GOTO,new Integer(currentRow));
          }
          if (currentRow != this.getTotalNumberOfRows()) {
              taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applGoto, null, this, MyResource.getString("QueryNavigator_GotoRow")  + (m_NavigationCursor.getPosition()+1)));
          } else {
              taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applGoto, null, this, LAST_ROW  + (m_NavigationCursor.getPosition()+1)));
          }
        }catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
        } catch (RelationshipPendingException e) {
          treatPendingException(e);
        }
    }
    /**
     * goTo method
     *
     * @param currentRow
     * @return
     */
    private void goToIntern(int currentRow) {
        goToRow(currentRow);
    }

    /**
     * previous method
     *
     * @return
     * @exception PositionOutOfRangeException
     */
    public final void previous() throws PositionOutOfRangeException {
        // The move is requested through the link, so with no link only the task messages are sent.
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applPrevious, ApplicationTask.previousTask, this, ""));

        try {
          if (m_SynchronizerLink != null){
            m_SynchronizerLink.navigate(PREVIOUS,null);
          }
          taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applPrevious, null, this, MyResource.getString("QueryNavigator_GotoRow")  + (m_NavigationCursor.getPosition()+1)));
        }catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
        } catch (RelationshipPendingException e) {
          treatPendingException(e);
        }
    }

    /**
     * previous method
     *
     * @param isOnBoundary
     * @return
     */
    private final void previousIntern(boolean isOnBoundary) throws PositionOutOfRangeException {
        // At index 0 the probe of -1 fails before any move, so only the first boundary is
        // announced and the exception is rethrown.
        int currentRow = m_NavigationCursor.getPosition();

        try {
            currentRow -= 1;
            PersistentObject last_res_obj = (PersistentObject)	m_NavigationCursor.getFocusObject();
            getElementAt(currentRow); //force PositionOutOfRangeException before
            announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_PREV,currentRow,last_res_obj,null));
            m_NavigationCursor.setPosition(currentRow);
            // Moving back means a row follows the shown one.
            isEOF = false;
            m_CurrentCursor = m_NavigationCursor;

            PersistentObject res_obj = (PersistentObject)m_NavigationCursor.getFocusObject();
            this.moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.RECORDNAVIGATION);
            announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_PREV,currentRow,last_res_obj,res_obj,res_obj.isDirty(),isDirty()));
            // Probes the row before the new one. Landing on index 0 makes this fail, so the catch
            // sets isBOF, announces the first boundary and rethrows after a move that succeeded.
            getElementAt(currentRow-1);
        }
        catch(PositionOutOfRangeException e) {
          isBOF = true;
          PersistentObject res_obj = (PersistentObject)this.getCurrentObject();
          this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_FIRST,0,null,null,res_obj.isDirty(),isDirty()));
          throw e;
        }
        catch(Exception e) {
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

    /**
     * getAliasName method
     *
     * @return
     */
    public String getAliasName() {
        return m_AliasName;
    }

    /**
     * setClassName method
     *
     * @param className
     * @return
     */
    public void setClassName(String className) {
        // The name is kept even at design time. At run time a class that cannot be found is
        // announced, and m_POFactory keeps its earlier value.
        m_POClassName = className;

        if (java.beans.Beans.isDesignTime()) {
            return;
        }

        try {
          m_POFactory = Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException e) {
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

    /**
     * getClassName method
     *
     * @return
     */
    public String getClassName() {
        return m_POClassName;
    }

    public String getDataName() {
        return getClassName();
    }

    /**
     * Returns the text before the first '@' in the current record's data name, or "" with no
     * current record. For example, "T@A,B" gives "T".
     */
    String getTableName(){
      String tableName;

      if (this.getCurrentObject() == null){
        return "";
      }
      StringTokenizer	strtok = new	StringTokenizer(((PersistentObject)getCurrentObject()).getDataName(","),"@");

      tableName = (String)strtok.nextElement();
      if (tableName == null){
        tableName = getDataName();
      }
      return tableName;
    }
    /**
     * getSaveChangesWindowClass method
     *
     * @return
     */
    public String getSaveChangesWindowClass() {
        return m_SaveChangesWindowClass;
    }

    /**
     * setSaveChangesWindowClass method
     *
     * @param className
     * @return
     */
    public void setSaveChangesWindowClass(String className) {
        m_SaveChangesWindowClass = className;
    }

    /**
     * getDirtySaveMessage method
     *
     * @return
     */
    public String getDirtySaveMessage() {
        return m_DirtySaveMessage;
    }

    /**
     * setDirtySaveMessage method
     *
     * @param message
     * @return
     */
    public void setDirtySaveMessage(String message) {
        m_DirtySaveMessage = message;
    }

    /**
     * initPO method
     *
     */

    protected synchronized void initPO(PersistentObject po){
          // Hook run on every new QBE row and inserted row before it is used, so subclasses can
          // prepare each record.
          po.initDataStorage();
    }

    /**
     * Method createQueryByExampleRow
     *
     */
    public void createQueryByExampleRow() {
        // Builds a new QBE record, makes it the current row and rebinds every TriggerUI listener
        // to this alias and the record's column list plus the four feature names. Instantiation
        // failures return with no QBE row. Any other failure, such as an unknown class name, is
        // announced and rethrown as a RuntimeException.
        PersistentObject qbeObject = null;
        try {
            // The class is loaded lazily when setClassName ran at design time.
            if (m_POFactory == null) {
                setClassName(m_POClassName);
            }

            try {
              qbeObject = (PersistentObject)m_POFactory.newInstance();
              this.initPO(qbeObject);	//overridable factory hook
              qbeObject.setMarkedAsQBE(true);
            }
            catch(java.lang.InstantiationException e) {
              // Returning here leaves the QBE cursor without a focus, so getQBEObject returns
              // null.
              System.out.println(e.getMessage());
              return;
            }
            catch(java.lang.IllegalAccessException e) {
              return;
            }
            m_QBECursor.setFocusObject(qbeObject);

            m_CurrentCursor = m_QBECursor;
            String dataName = qbeObject.getDataName(",");
            String specialFeaturesNames = "";
            // Builds ",RowNumber,RowState,NumberOfRows,CurrentDataSource" to append to the
            // record's columns.
            for (int i = 0; i<this.SpecialFeatures.length; i++){
              specialFeaturesNames += ","+this.SpecialFeatures[i];
            }

            Vector v = new Vector();
            // The listener list is copied under the lock and the listeners are then called outside
            // it.
            synchronized (this) {
                if (triggerListeners != null) {
                    v = (Vector)triggerListeners.clone();
                }
            }
            for (int i = 0; i < v.size(); i++) {
                // The column list is the part of the data name after '@'. For example, "T@A,B"
                // with alias q gives the name parts q and
                // "A,B,RowNumber,RowState,NumberOfRows,CurrentDataSource".
                Name n = new Name(m_AliasName,dataName.substring(dataName.indexOf("@")+1, dataName.length()) + specialFeaturesNames);
                ((TriggerUIListener)v.elementAt(i)).setDataBinding(n.getFullName());
            }
            moveDataToUI(getCurrentRowNumber(),TriggerUIEvent.FORCEREFRESH);
        } catch(Exception e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Switches the navigator to query-by-example mode through the synchronizer link.
     *
     */
    public final void startQBE() {
      // msg selects the message text inside checkSQLAdapter.
      String msg = "startQBE";

      try {
        // Throws for an SQLRecordDefinition QBE object, so QBE mode is refused for it and the
        // refusal is announced.
        this.checkSQLAdapter(msg);
        if (m_SynchronizerLink == null){
          return;
        }
        // Before and after QBE events surround the link request, and with no link neither fires.
        announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_QBE));
        m_SynchronizerLink.navigate(QBE,null);
        announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_QBE));
      }catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
      } catch (RelationshipPendingException e) {
        treatPendingException(e);
      } catch(SQLException e) {
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
      }
    }
   /**
    * Method startQueryByExample
    *
    */

    public synchronized void startQueryByExample() {
        // Shows the QBE row and leaves the loaded rows and the navigation position as they are, so
        // a later first or goto returns to them.
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applQbe, ApplicationTask.qbeTask, this, ""));

        // Called for its side effect of building the QBE row if it is missing.
        this.getQBEObject();
        m_CurrentCursor = m_QBECursor;
        moveDataToUI(getCurrentRowNumber(),TriggerUIEvent.RECORDSETCHANGED);

        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applQbe, null, this,""));
    }

   /**
    * Method executeQueryByExample
    * Checks the values entered in the query-by-example row.
    *
    */

    public synchronized void executeQueryByExample() {
         // Validates only. Clean QBE entries are not checked, and an invalid entry is announced as
         // a cast error and then raised as a RuntimeException that stops the query.
         PersistentObject	qbeObject = null;
         qbeObject = this.getQBEObject();
         if (qbeObject == null) {
             return;
         } else if (qbeObject.isDirty()) {
             try {
               qbeObject.checkQBEValues();
             } catch(QBExlator.QBExlatException	e) {
               announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_CAST, e.getMessage() + MyResource.getString("QueryNavigator_InvalidQBE1"), this, new Exception(e.getMessage())));
               throw new RuntimeException(MyResource.getString("QueryNavigator_InvalidQBE2"));
             }
         }
    }
    /**
     * delete method
     *
     * @return
     */
    public void delete() {
        // Only marks the current record, which may be the QBE row. Rows leave m_ObjectVector only
        // when a save is followed by commitState.
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applDelete, ApplicationTask.deleteTask, this, ""));
        this.announceOnBeforeColumnDataChange(new ColumnDataEvent(this,this.getCurrentRowNumber(),0,null,null,ColumnDataEvent.COLUMN_DELETED));
        this.setMarkedAsDeleted();
        this.dataChanged = true;
        this.moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.RECORDDELETED);
        this.announceOnAfterColumnDataChange(new ColumnDataEvent(this,this.getCurrentRowNumber(),0,null,null,ColumnDataEvent.COLUMN_DELETED));
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applDelete, null, this, MyResource.getString("QueryNavigator_Delete")  + (m_NavigationCursor.getPosition()+1)));
    }
    /**
     * Method save
     *
     */
    public synchronized void save() {
        // With no link, nothing is saved.
        try {
          if (m_SynchronizerLink == null){
            return;
          }          
          if (this.dbEngineType == 7) {
            m_SynchronizerLink.saveAll();
          } else {
            m_SynchronizerLink.save();
          }
        }
        catch(RelationshipPendingException e){
          treatPendingException(e);
        }
        catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
        }catch(SQLException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

    /**
     * New is checked before modified and deleted, so a new row marked deleted reports INSERT here
     * while getRowState reports the deleted label.
     */
    private int transitionRowStateToSaveEventType(PersistentObject pobj){
      int recordSaveEventRowState = RecordSaveEvent.RECORDSAVETYPE_UNKNOWN;
      if (pobj.getMarkedAsNew()){
        recordSaveEventRowState = RecordSaveEvent.RECORDSAVETYPE_INSERT;
      }else if (pobj.getMarkedAsModified()){
        recordSaveEventRowState = RecordSaveEvent.RECORDSAVETYPE_UPDATE;
      }else if (pobj.getMarkedAsDeleted()){
        recordSaveEventRowState = RecordSaveEvent.RECORDSAVETYPE_DELETE;
      }
      return recordSaveEventRowState;
    }
    /**
     * Method saveIntern
     *
     * @throws SQLException
     *
     */
    public synchronized int saveIntern() throws SQLException {
         // Saves only the current data row. It returns 0 on the QBE row or when no row is current,
         // and any failure is announced and raised again as an SQLException with the same message.
         PersistentObject pobj = null;
         int success = 0;
         int recordSaveEventType = -1;

         taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applSave, ApplicationTask.saveTask, this, MyResource.getString("QueryNavigator_SaveIntern") + (m_NavigationCursor.getPosition()+1)));

         pobj = (PersistentObject)this.getCurrentObject();
         if (isEmpty()) {
           return success;
         }

         if (pobj == null) {
             return success;
         }
         recordSaveEventType = transitionRowStateToSaveEventType(pobj);

         // The flags and operation are read before pobj.save(), which may change the row's state.
         boolean markedToDelete = pobj.getMarkedAsDeleted();
         boolean isMarkedAsNew = pobj.getMarkedAsNew();
         String operation = getOperation(pobj.getOperation());
         boolean misplaced = pobj.getMarkedAsMisplaced();
         try {
           // With no pending operation, the before event is skipped but save and the after event
           // still run.
           if (!pobj.isOperationNothing()){
             announceOnBeforeRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, 1,recordSaveEventType, pobj));
           }
             success = pobj.save();
             // Deleted or misplaced rows are queued for removal from the loaded list, and every
             // other saved row is queued for a state reset.
             if (markedToDelete || misplaced){
               this.m_DeletedRecordsVector.addElement(pobj);
             }else{
               this.m_UpdatedRecordsVector.addElement(pobj);
             }
             // A delete that saved at least one row is applied at once. commitState removes the
             // row and steps to the next remaining one.
             if (markedToDelete && success >=  1) {
                 this.commitState();
             }
             announceOnAfterRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, success, recordSaveEventType, pobj));
             moveDataToUI(getCurrentRowNumber(),TriggerUIEvent.RECORDCHANGED);
             pobj = (PersistentObject)this.getCurrentObject();
             String message = operation+success+" "+ MyResource.getString("QueryNavigator_SAIntern4");
             taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applSave, null, this, message));
             return success;
         } catch(Exception e) {
             announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
             throw new SQLException(e.getMessage());
         }
    }
    /**
     * getOperation method
     *
     * @return String
     */
    private String getOperation(int my_operation) {
      // Maps a record operation code to its localized message prefix. Any other code throws
      // IllegalArgumentException.
      String operation = "";
      switch(my_operation) {
        case PersistentObject.NOTHING_OPERATION:
          operation = MyResource.getString("QueryNavigator_SaveNothing");
          break;
        case PersistentObject.INSERTED_OPERATION:
          operation = MyResource.getString("QueryNavigator_SaveInserted");
          break;
        case PersistentObject.MODIFIED_OPERATION:
          operation = MyResource.getString("QueryNavigator_SaveUpdated");
          break;
        case PersistentObject.DELETED_OPERATION:
          operation = MyResource.getString("QueryNavigator_SaveDeleted");
          break;
        default:
          throw new IllegalArgumentException("Invalid try to call getOperation in QueryNavigator");
      }
      return operation;
    }

   /**
    * Method setMarkedAsDeleted
    *
    */

    public void setMarkedAsDeleted() {
        PersistentObject obj = null;

        try {
            // Marks whatever the current cursor shows, including the QBE row.
            obj = (PersistentObject)m_CurrentCursor.getFocusObject();

            if (obj == null) {
                return;
            } else {
                obj.setMarkedAsDeleted(true);
            }
        } catch(Exception e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

   /**
    * Method isQBERow
    *
    */

    public boolean isQBERow() {
        if (this.m_CurrentCursor != this.m_QBECursor) {
            return false;
        } else {
            return true;
        }
    }

   /**
    * Method undoColumnChanges
    *
    */

    public void undoColumnChanges(int column) {
        // Undoes a single column on the current record, which may be the QBE row. The after event
        // fires only when the record is no longer modified.
        PersistentObject pobj = null;

        try {
            pobj = (PersistentObject)m_CurrentCursor.getFocusObject();
            if (pobj == null) {
                return;
            } else {
              this.announceOnBeforeUndoEvent(pobj);
              pobj.undoColumnChanges(column);
              this.announceOnAfterUndoEvent(pobj);
              this.moveDataToUI(getCurrentRowNumber(),TriggerUIEvent.RECORDCHANGED);
            }
        } catch(Exception e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

   private void announceOnAfterUndoEvent(PersistentObject pobj){
     // No after event while other columns still carry changes.
     if ( !pobj.getMarkedAsModified()){
       if (isQBERow()){
         this.announceOnAfterColumnDataChange(new ColumnDataEvent(this,QBE_ROW_NUMBER,0,null,null,ColumnDataEvent.COLUMN_UNDO));
       }else{
         this.announceOnAfterColumnDataChange(new ColumnDataEvent(this,this.getCurrentRowNumber(),0,null,null,ColumnDataEvent.COLUMN_UNDO));
       }
     }
   }

   private void announceOnBeforeUndoEvent(PersistentObject pobj){
     if (isQBERow()){
       this.announceOnBeforeColumnDataChange(new ColumnDataEvent(this,QBE_ROW_NUMBER,0,null,null,ColumnDataEvent.COLUMN_UNDO));
     }else{
       this.announceOnBeforeColumnDataChange(new ColumnDataEvent(this,this.getCurrentRowNumber(),0,null,null,ColumnDataEvent.COLUMN_UNDO));
     }
   }

   /**
    * Method undoChanges
    *
    */

    public void undoChanges() {
        // Writes each modified column's original value back through setValue, which fires column
        // events and a UI refresh for every column. Afterwards the state is reset except on a new
        // row, which stays new.
        PersistentObject pobj = null;
        try {
            taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applClear, ApplicationTask.clearTask, this, ""));
            pobj = (PersistentObject)m_CurrentCursor.getFocusObject();
            if (pobj != null) {
                this.announceOnBeforeUndoEvent(pobj);
                // The list of modified columns is taken before the loop, so the writes inside the
                // loop do not change which columns are visited.
                Integer[] cols = pobj.getModifiedColumns();
                for (int i = 0; i < cols.length; i++) {
                    this.setValue(pobj.getValueAsObject(cols[i], PersistentObject.ORIGINAL_VALUE),0,cols[i].intValue());
                }

                if (!pobj.getMarkedAsNew()) {
                  pobj.resetState();
                }
                this.announceOnAfterUndoEvent(pobj);
                this.moveDataToUI(getCurrentRowNumber(),TriggerUIEvent.RECORDCHANGED);
            }
            taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applClear, ApplicationTask.clearTask, this, ""));
        } catch(Exception e) {
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
    }

    /**
     * saveDelete method
     *
     * @return
     */
    private int saveDelete() throws RelationshipPendingException,SQLException {
        return saveAllIntern(SAVE_DELETED_DIRTY_DATA);
    }

    /**
     * Running count of saved rows, reset only by saveAll(SAVE_DELETED_DIRTY_DATA) so that the two
     * passes add up.
     */
    int rowsSaved;
    /**
     * saveAllIntern method
     *
     * @return
     */
     private int saveAllIntern(int saveAllType) throws RelationshipPendingException,SQLException {
        // Saves only rows already fetched, in list order, and returns the running rowsSaved rather
        // than this pass's count. value counts inserts, updates and deletes for the summary
        // messages.
        java.util.Enumeration objects;
        PersistentObject pobj = null;
        int j, k, success = 0;
        int[] value = new int[3];
        int recordSaveEventRowState = -1;
        // Nothing loaded means nothing to save, and the total is unchanged.
        if (m_ObjectVector == null) {
            return this.rowsSaved;
        }
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applSaveAll, ApplicationTask.saveAllTask, this, ""));
        synchronized (m_ObjectVector) {
          if (m_ObjectVector.size() == 0){
            return this.rowsSaved;
          }
          pobj = (PersistentObject)m_ObjectVector.elementAt(0);
          try{
            // For a RecordDefinition, a connection failure on the first row is announced and
            // raised as a RuntimeException before any row is saved.
            if (this.getQBEObject() instanceof RecordDefinition){
               pobj.getConnection();
            }

          }catch(Exception e){
             announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
             throw new RuntimeException(e.getMessage());
          }
          // The enumeration is taken under the vector's lock, and the rows are then saved outside
          // it.
          objects = m_ObjectVector.elements();
        }
        // Each pass re-enables the conflict window, so "discard all" lasts only until the next
        // pass.
        this.showSaveWindow = true;
        for (k = 0; k < value.length; k++) value[k] = 0;
        j = 1;
        while (objects.hasMoreElements()) {
            success = 0;
            pobj = (PersistentObject)objects.nextElement();
            boolean misplaced = pobj.getMarkedAsMisplaced();
            recordSaveEventRowState = transitionRowStateToSaveEventType(pobj);
            try {
                switch(saveAllType) {
                    case SAVE_DELETED_DIRTY_DATA:
                        // The deleted pass saves only rows marked deleted, and the delete count
                        // rises only after a save that returns.
                        if (pobj.getMarkedAsDeleted()) {
                            try {
                                recordSaveEventRowState = transitionRowStateToSaveEventType(pobj);
                                if (!pobj.isOperationNothing()){
                                  announceOnBeforeRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, 1, recordSaveEventRowState, pobj));
                                }
                                success = pobj.save();
                                this.rowsSaved += success;
                                value[2]++;
                                this.m_DeletedRecordsVector.addElement(pobj);
                            } catch(Exception e) {
                                announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
                                // If the save-exception listeners throw, for example on cancel,
                                // the outer catch stops the loop and raises an SQLException. A
                                // listener that returns lets the loop continue with the next row.
                                announceRecordSaveException(new RecordSaveEvent(this, RecordSaveEvent.RECORDSAVE_EXCEPTION, 1, RecordSaveEvent.RECORDSAVETYPE_DELETE, pobj,e,pobj.getStatement()));
                            }
                        }
                        break;
                    case SAVE_ALL_DIRTY_DATA:
                        // Every non-deleted row is queued for a state reset, whether or not it has
                        // an operation or its save succeeds.
                        if (!pobj.getMarkedAsDeleted()) {
                            if (misplaced){
                                this.m_DeletedRecordsVector.addElement(pobj);
                            }
                            this.m_UpdatedRecordsVector.addElement(pobj);
                            try {
                                // Inserts and updates are counted before the save, so rows whose
                                // save fails are still counted.
                                switch(pobj.getOperation()) {
                                    case PersistentObject.INSERTED_OPERATION:
                                        value[0]++;
                                        break;
                                    case PersistentObject.MODIFIED_OPERATION:
                                        value[1]++;
                                        break;
                                }
                                recordSaveEventRowState = transitionRowStateToSaveEventType(pobj);
                                if (!pobj.isOperationNothing()){
                                  announceOnBeforeRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, 1, recordSaveEventRowState, pobj));
                                }
                                success = pobj.save();
                                this.rowsSaved += success;
                            } catch(Exception e) {
                                announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
                                announceRecordSaveException(new RecordSaveEvent(this, 0, 1, 1, pobj,e,pobj.getStatement()));
                            }
                        }
                        break;
                    default:
                       throw new IllegalArgumentException(MyResource.getString("QueryNavigator_IllegalSaveAll"));
                }
                // The after event reports a count of 1 per row, whatever save returned.
                if (success >= 1){
                  announceOnAfterRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, 1, recordSaveEventRowState, pobj));
                }
                j++;
            } catch(Exception e) {
                String message = MyResource.getString("QueryNavigator_SAIntern1") + Integer.toString(j) + MyResource.getString("QueryNavigator_SAIntern2") + e.getMessage();
                announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, message, this, e));
                // j is the 1-based number of the row that failed, counting only rows handled
                // without an outer exception.
                throw new SQLException(e.getMessage());
            }
        }
        // rowsSaved is cumulative, so the summary can be sent even when this pass saved nothing
        // itself.
        if (this.rowsSaved > 0) {
            this.announceEvent(value);
        }
        return this.rowsSaved;

    }

    /**
     * Sends one end message per non-zero counter, in the order inserted, updated, deleted.
     */
    private void announceEvent(int [] value){
      String message = "";
      try {
          if (value[0] > 0) {
              message = MyResource.getString("QueryNavigator_SaveInserted") + value[0] + " "+   MyResource.getString("QueryNavigator_SAIntern3");
              taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applSaveAll, null, this, message));
          }
          if (value[1] > 0) {
              message = MyResource.getString("QueryNavigator_SaveUpdated") + value[1] + " "+   MyResource.getString("QueryNavigator_SAIntern3");
              taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applSaveAll, null, this, message));
          }
          if (value[2] > 0) {
              message = MyResource.getString("QueryNavigator_SaveDeleted") + value[2] + " "+   MyResource.getString("QueryNavigator_SAIntern3");
              taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applSaveAll, null, this, message));
          }
        } catch(Exception e) {
          System.out.println("EXCEPTION" + e.getMessage());
        }
    }

    /**
     * Counts loaded rows that have a pending operation, including rows marked deleted. Rows not
     * yet fetched are not counted.
     */
    public int getDirtyRowsNumber() {
      java.util.Enumeration objects;
      PersistentObject pobj =null;
      int rows = 0;
      if (m_ObjectVector == null) {
          return rows;
      }
      objects = m_ObjectVector.elements();
      while (objects.hasMoreElements()) {
          pobj = (PersistentObject)objects.nextElement();
          if (!pobj.isOperationNothing()){
            rows++;
          }
      }
      return rows;
    }

    /**
     * saveAll method
     *
     * @return
     */
    public int saveAll() {
        // Always returns 0. The saved count is not passed back from the link.
        try {
          if (m_SynchronizerLink != null){
            m_SynchronizerLink.saveAll();
          }
        }catch(RelationshipPendingException e){
          treatPendingException(e);
        }
        catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
        }catch(SQLException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
        }
        return 0;
    }

    /**
     * saveAllLevels method
     *
     * @return
     */
    public int saveAllLevels() {
        // Always returns 0 and asks the link to save every level.
        try {
          if (m_SynchronizerLink != null){
            m_SynchronizerLink.saveAllLevels();
          }
        }catch(RelationshipPendingException e){
          treatPendingException(e);
        }
        catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
        }
        return 0;
    }

    /**
     * Method Restart
     *
     */

    public void restart() {
        // The restart is requested through the link, and the applLoad messages surround it even
        // without a link.
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applLoad, ApplicationTask.connectingDB, this, ""));

        try {
          if (m_SynchronizerLink != null){
            m_SynchronizerLink.navigate(RESTART,null);
          }
        }catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
        } catch (RelationshipPendingException e) {
          treatPendingException(e);
        }
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applLoad, null, this, ""));

    }

   /**
    * Method restartIntern
    *
    */

    void restartIntern() {
        // Validates the QBE entries and clears newSet. It loads no rows itself.
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applRestart, ApplicationTask.restartTask, this, ""));

        this.executeQueryByExample();
        this.newSet = false;
        java.lang.System.gc();

        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applRestart, null, this, ""));
    }

    /**
     * Method Insert
     *
     */

    public void insert() {
        // The end message is sent in finally, so it follows every outcome.
        taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applNew, ApplicationTask.newTask, this,""));
        try {
          if (m_SynchronizerLink != null){
            m_SynchronizerLink.navigate(INSERT,null);
          }
        }catch(ParentInvalidRecordException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD, e.getMessage(), this, e));
        } catch (RelationshipPendingException e) {
          treatPendingException(e);
        }finally{
          taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applNew, null, this, MyResource.getString("QueryNavigator_Insert")  + (m_NavigationCursor.getPosition()+1)));
        }
    }

   /**
    * Method insertIntern
    *
    */

    protected void insertIntern() {
        // Inserts a new record at the current index, so the current row and every row after it
        // shift down by one. At index 2 of 5, the new row takes index 2, the old row moves to 3,
        // and the cursor stays on 2, now showing the new row.
        PersistentObject new_pobj = null;

        // isEOF is true when nothing is loaded yet.
        isEOF = m_ObjectVector==null?true:(m_ObjectVector.size()==0);
        announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_NEW));
        try{
          // The before event has already fired when instantiation fails. That failure is announced
          // and nothing is inserted.
          new_pobj = (PersistentObject)m_POFactory.newInstance();
          this.initPO(new_pobj);    // Override Factory service
        }
        catch(java.lang.InstantiationException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
          return;
        }
        catch(java.lang.IllegalAccessException e){
          announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
          return;
        }

        new_pobj.setMarkedAsNew(true);
        synchronized (this) {
            if (m_ObjectVector == null) {
                m_ObjectVector = new java.util.Vector();
            }

            // -1, before any row is shown, becomes 0 so the record goes first.
            int indice = m_NavigationCursor.getPosition();
            if (indice == -1) {
                indice = 0;
            }
            m_ObjectVector.insertElementAt(new_pobj,indice);
            try{
              m_NavigationCursor.setPosition(indice);
              m_CurrentCursor = m_NavigationCursor;
              this.moveDataToUI(this.getCurrentRowNumber(),TriggerUIEvent.RECORDNAVIGATION);
              announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_NAVIGATION_NEW,indice,null,new_pobj));
            }catch(PositionOutOfRangeException ignored){}
        }
    }
    /**
     * Method moveDataToUI
     *
     */
    protected synchronized void moveDataToUI(int row, int optype) {
        // Every UI refresh passes through here, which lets subclasses intercept it.
        this.TriggerUI(row,optype);
    }

   /**
    * addTriggerUIListener method
    *
    * @param list
    * @return
    */
    public synchronized void addTriggerUIListener(TriggerUIListener list) {
        triggerListeners.addElement(list);
    }

    /**
     * removeTriggerUIListener method
     *
     * @param list
     * @return
     */
    public synchronized void removeTriggerUIListener(TriggerUIListener list) {
        triggerListeners.removeElement(list);
    }

    /**
     * TriggerUI method
     *
     * @return
     */
    protected void TriggerUI(int row, int optype) {
        // Listeners are copied under the lock and called outside it. A listener that throws stops
        // the rest.
        Vector v = null;
        TriggerUIEvent event = new TriggerUIEvent(this,row,optype);
        synchronized (this) {
            if (triggerListeners != null) {
                v = (Vector)triggerListeners.clone();
            } else {
                return;
            }
        }

        for (int i = 0; i < v.size(); i++) {
            ((TriggerUIListener)v.elementAt(i)).commitUI(event);
        }
    }

    /**
     * setAutoStart method
     *
     * @param value
     * @return
     */
    public void setAutoStart(boolean value) {
        autoStart = value;
    }

    /**
     * getAutoStart method
     *
     * @return
     */
    public boolean getAutoStart() {
        return autoStart;
    }


   /**
    * addExceptionEventListener method
    *
    * @param list
    * @return
    */
    public synchronized void addExceptionEventListener(ExceptionEventListener list) {
        listenersExceptions.addElement(list);
    }

    /**
     * removeExceptionEventListener method
     *
     * @param list
     * @return
     */
    public synchronized void removeExceptionEventListener(ExceptionEventListener list) {
        listenersExceptions.removeElement(list);
    }

    /**
     * announceException method
     *
     * @param e
     * @return
     */
    public void announceException(ExceptionEvent e) {
        // Listeners receive a new event holding only the type, name and source, so the exception
        // object attached to e is not passed on. A listener that throws stops the rest.
        java.util.Vector v = null;
        synchronized (this) {
            if (listenersExceptions == null) {
                return;
            } else {
                v = (java.util.Vector)listenersExceptions.clone();
            }
        }
        ExceptionEvent event = new ExceptionEvent(e.getEventType(),e.getExceptionName(),e.getSource());
        for (int i = 0; i < v.size(); i++) {
            ((ExceptionEventListener)v.elementAt(i)).handleExceptionEvent(event);
        }
    }

   /**
    * finalize method
    *
    */

    public void finalize() throws Throwable {
      super.finalize();
    }

    public int getTotalNumberOfRows() {
      // When newSet is true, every remaining row is pulled in to count them, then boundary 11
      // fires. In QBE mode the count is always 1, whatever is loaded. executeQuery sets newSet to
      // true.
      if (newSet) {
        int index = 0;
        try {
            while(true) {
                this.getElementAt(index);
                index++;
            }
        } catch(PositionOutOfRangeException e) {
            newSet = false;
            this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_LAST_REACHED));
        }
      }

      if (isQBERow()) {
          return 1;
      }

      if (m_ObjectVector == null) {
          return 0;
      } else {
          return m_ObjectVector.size();
      }
    }

    /**
     * Returns the focus of the current cursor, which is the QBE record while in QBE mode. It is
     * null on a design-time instance, which has no cursors.
     */
    public Object getCurrentObject() {
      if (m_CurrentCursor != null) {
        return m_CurrentCursor.getFocusObject();
      } else {
        return null;
      }
    }

    public String getName() {
        return name;
    }

    public void setName(String aliasName) {
        name = aliasName;
    }

    /**
     * Applies queued save results. Updated rows get their state reset, and deleted or misplaced
     * rows are removed from the loaded list. If anything was removed, the cursor is pulled back by
     * the number of removed rows that stood before it, set one further back and then stepped
     * forward once. Example: at position 3 with only that row removed, it is set to 2 and then
     * moves to 3, which is now the row that followed the removed one.
     */
    public synchronized void commitState() {
      PersistentObject po = null;
      boolean exists = false;
      // Position before any removal, pulled back once for each removed row that stood before it.
      int previousRow = m_NavigationCursor.getPosition();
      Enumeration e = m_UpdatedRecordsVector.elements();
      while (e.hasMoreElements()) {
           po = (PersistentObject)e.nextElement();
           po.resetState();
      }
      e = this.m_DeletedRecordsVector.elements();
      while (e.hasMoreElements()) {
           exists = true;
           po = (PersistentObject)e.nextElement();
           // indexOf is taken before the removal, so each row is compared at the index it had when
           // it was read.
           if (this.m_ObjectVector.indexOf(po) < previousRow) {
             previousRow--;
           }
           this.m_ObjectVector.removeElement(po);
      }

      if (exists) {
        try {
          // A position that cannot be set is ignored, and nextIntern then steps from wherever the
          // cursor stands.
          m_NavigationCursor.setPosition(previousRow-1);
        } catch (PositionOutOfRangeException eoor){}

        m_CurrentCursor = this.m_NavigationCursor;

        try {
          // false stops nextIntern from announcing the last boundary, because the catch below
          // announces its own boundary events.
          this.nextIntern(false);
        } catch (PositionOutOfRangeException eoor){
          // Position -1 means no rows remain, so the navigator falls back to the QBE row. Position
          // 0 means a single row, so it is both first and last. Any later position means the last
          // row was reached.
          if (m_NavigationCursor.getPosition() == -1){
            this.startQueryByExample();
            announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_NOROWS, "NO ROWS", this, eoor));
          }else if (m_NavigationCursor.getPosition() == 0){
            this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_FIRST));
            this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_LAST));
          }else{
            this.announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,RecordNavigateEvent.RECORD_BOUNDARY_LAST));
          }
        }
      }
      moveDataToUI(getCurrentRowNumber(),TriggerUIEvent.RECORDCHANGED);
      // Fresh queues, so each saved row is applied only once.
      this.m_UpdatedRecordsVector = new Vector();
      this.m_DeletedRecordsVector = new Vector();
    }

    /**
     * close method
     *
     * @return
     */
    public synchronized void close() {
        // Closes each loaded row, drops the alias, stops the mediator, tells close listeners and
        // detaches from the link. The link must be set, and nothing happens at design time.
        if (!java.beans.Beans.isDesignTime()) {
            if (m_ObjectVector != null) {
                java.util.Enumeration en = m_ObjectVector.elements();
                while (en.hasMoreElements()) {
                    PersistentObject pobj = (PersistentObject)	en.nextElement();
                    pobj.close();
                }
            }
            m_AliasesName.remove(m_AliasName);
            try {
              mediatords.killAll();
            }catch(Throwable ignore) {
              announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, MyResource.getString("QueryNavigator_CloseException"), this, null));
            }
            // Fired from false to true, so every registered property listener sees the change.
            closes.firePropertyChange("close", new Boolean(false), new Boolean(true));
            m_SynchronizerLink.removePropertyChangeListener(this);
            try{
              finalize();
            }catch(Throwable ignored){}
        }
    }

    /*Call from inside and outside the class*/
   /**
    * getQBEObject method
    *
    * @return PersistentObject
    */
    public PersistentObject getQBEObject() {
        // Builds the QBE row on first use. It can still return null when the record class could
        // not be instantiated.
        Object qbeObject = m_QBECursor.getFocusObject();
        if ( qbeObject == null) {
            this.createQueryByExampleRow();
            qbeObject = m_QBECursor.getFocusObject();
        }
      return (PersistentObject) qbeObject;
    }

    /**
     * Receives every exception this navigator announces, because the constructor registers it, and
     * prints the name to standard output.
     */
    public void handleExceptionEvent(ExceptionEvent event) {
        System.out.println(event.getExceptionName());
    }

    /**
     * Returns the alias, which is null until one is set.
     */
    public String toString() {
      return this.getAliasName();
    }

    //Support for the close event
    private java.beans.PropertyChangeSupport closes = new java.beans.PropertyChangeSupport(this);
    /**
     * addPropertyChangeListener method
     *
     * @param PropertyChangeListener listener
     * @return
     */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        closes.addPropertyChangeListener(listener);
    }

    /**
     * removePropertyChangeListener method
     *
     * @param PropertyChangeListener listener
     * @return
     */
    public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
        closes.removePropertyChangeListener(listener);
    }
    /**
     * propertyChange method
     *
     * @param PropertyChangeEvent pce
     * @return
     */
    public void propertyChange(java.beans.PropertyChangeEvent pce) {
        // The name is compared by reference, so it matches the literal "close" used in close(). A
        // name built at run time would not match.
        if (pce.getPropertyName() == "close") {
          this.close();
        }
    }

   /**
    * addRecordNavigateEventListener method
    *
    * Adds the passed listener to an internal Vector of listeners
    *
    * @param RecordNavigateEventListener list  Object to register
    * @return
    */
    public synchronized void addRecordNavigateEventListener(RecordNavigateEventListener list) {
        listenersRecordNavigate.addElement(list);
    }

    /**
     * removeRecordNavigateEventListener method
     *  Removes the specified listener from the internal Vector of listeners
     * @param RecordNavigateEventListener list Object to unregister
     */
    public synchronized void removeRecordNavigateEventListener(RecordNavigateEventListener list) {
        listenersRecordNavigate.removeElement(list);
    }

   /**
    * announceRecordNavigateOnBeforeNavigate method
    *
    * Announces to every RecordNavigateEventListener what is doing
    *
    * @param RecordNavigateEvent e information about action
    * @return
    */
    public void announceRecordNavigateOnBeforeNavigate(RecordNavigateEvent e) {
        // Each listener is called in its own try, so one failing listener does not stop the rest.
        java.util.Vector v = null;
        RecordNavigateEventListener listener;
        synchronized (this) {
            if (listenersRecordNavigate == null) {
                return;
            } else {
                v = (java.util.Vector)listenersRecordNavigate.clone();
            }
        }
        for (int i = 0; i < v.size(); i++) {
            listener = (RecordNavigateEventListener)v.elementAt(i);
            try{
              listener.onBeforeRecordNavigate(e);
            }catch(Exception ignore){}
        }
    }

   /**
    * announceRecordNavigateOnAfterNavigate method
    *
    * @param RecordNavigateEvent e information about action
    * @return
    */
    public void announceRecordNavigateOnAfterNavigate(RecordNavigateEvent e) {
        java.util.Vector v = null;
        RecordNavigateEventListener listener;
        synchronized (this) {
            if (listenersRecordNavigate == null) {
                return;
            } else {
                v = (java.util.Vector)listenersRecordNavigate.clone();
            }
        }
        for (int i = 0; i < v.size(); i++) {
            listener = (RecordNavigateEventListener)v.elementAt(i);
            try{
              listener.onAfterRecordNavigate(e);
            }catch(java.lang.Exception ignore){}
        }
    }

   /**
    * announceRecordNavigateOnBoundary method
    *
    * @param RecordNavigateEvent e information about action
    * @return
    */
    public void announceRecordNavigateOnBoundary(RecordNavigateEvent e) {
         java.util.Vector v = null;
         RecordNavigateEventListener listener;
         synchronized(this) {
           if (listenersRecordNavigate == null) {
               return;
           } else {
               v = (java.util.Vector)listenersRecordNavigate.clone();
           }
         }
         for (int i = 0; i < v.size(); i++) {
             listener = (RecordNavigateEventListener)v.elementAt(i);
             try{
               listener.onBoundaryRecord(e);
             }catch(java.lang.Exception ignore){}
        }
    }

   /**
    * addColumnDataEventListener method
    *
    * Adds the passed listener to the internal Vector of listeners
    *
    * @param ColumnDataEventListener list  object to register
    * @return
    */
    public synchronized void addColumnDataEventListener(ColumnDataEventListener list) {
        listenersColumnData.addElement(list);
    }

    /**
    * removeColumnDataEventListener method
    *
    * Removes the passed listener from the internal Vector of listeners
     *
    * @param ColumnDataEventListener list  object to unregister
    * @return
    */
    public synchronized void removeColumnDataEventListener(ColumnDataEventListener list) {
        listenersColumnData.removeElement(list);
    }

   /**
    * announceOnBeforeColumnDataChange method
    * Announces to the privated listeners about a change column data
    * @param ColumnDataEvent e  object which carries information about event
    * @return
    */
    public void announceOnBeforeColumnDataChange(ColumnDataEvent e) {
        java.util.Vector v = null;
        ColumnDataEventListener listener;
        // One try covers the whole loop, so a listener that throws stops the rest and its message
        // is printed.
        try {
          synchronized (this) {
              if (listenersColumnData == null) {
                  return;
              } else {
                  v = (java.util.Vector)listenersColumnData.clone();
              }
          }
          for (int i = 0; i < v.size(); i++) {
              listener = (ColumnDataEventListener)v.elementAt(i);
              listener.onBeforeColumnDataChange(e);
          }
        }catch(Exception ex){
          System.out.println(ex.getMessage());
        }
    }

   /**
    * announceOnAfterColumnDataChange method
    *
    * @param ColumnDataEvent  e  object which carries information about event
    * @return
    */
    public void announceOnAfterColumnDataChange(ColumnDataEvent e) {
        java.util.Vector v = null;
        ColumnDataEventListener listener;
        try{
          synchronized (this) {
              if (listenersColumnData == null) {
                  return;
              } else {
                  v = (java.util.Vector)listenersColumnData.clone();
              }
          }
          for (int i = 0; i < v.size(); i++) {
              listener = (ColumnDataEventListener)v.elementAt(i);
              listener.onAfterColumnDataChange(e);
          }
        }catch(Exception ex){
          System.out.println(ex.getMessage());
        }
    }

    /**
     * addRecordSaveEventListener method
     *
     * @param list
     * @return
     */
    public synchronized void addRecordSaveEventListener(RecordSaveEventListener list) {
        listenersRecordSave.addElement(list);
    }

    /**
     * removeRecordSaveEventListener method
     *
     * @param list
     * @return
     */
    public synchronized void removeRecordSaveEventListener(RecordSaveEventListener list) {
        listenersRecordSave.removeElement(list);
    }

    /**
     * addRecordSaveEventExceptionListener method
     *
     * @param list
     * @return
     */
    public synchronized void addRecordSaveEventExceptionListener(RecordSaveEventExceptionListener list) {
        listenersRecordSaveException.addElement(list);
    }

    /**
     * removeRecordSaveEventExceptionListener method
     *
     * @param list
     * @return
     */
    public synchronized void removeRecordSaveEventExceptionListener(RecordSaveEventExceptionListener list) {
        listenersRecordSaveException.removeElement(list);
    }

    /**
     * announceOnBeforeRecordSave method
     *
     * @param e
     * @return
     */
    public void announceOnBeforeRecordSave(RecordSaveEvent e) {
        // One try covers the whole loop, so a listener that throws stops the rest and its message
        // is printed.
        java.util.Vector v = null;
        RecordSaveEventListener listener;
        try{
          synchronized (this) {
              if (listenersRecordSave == null) {
                  return;
              } else {
                  v = (java.util.Vector) listenersRecordSave.clone();
              }
          }
          for (int i = 0; i < v.size(); i++) {
              listener = (RecordSaveEventListener)v.elementAt(i);
              listener.onBeforeRecordSave(e);
          }
        }catch(Exception ex){
          System.out.println(ex.getMessage());
        }
    }

    /**
     * announceRecordSaveException method
     *
     * @param e
     * @return
     */
    public void announceRecordSaveException(RecordSaveEvent e) throws RecordSaveException {
        // With no listeners at all, the failure is raised as a RecordSaveException. This navigator
        // is deferred to the end so other listeners decide first.
        java.util.Vector v = null;
        RecordSaveEventExceptionListener listener;
        QueryNavigator my_self = null;
        synchronized (this) {
            if (listenersRecordSaveException == null) {
                return;
            } else {
                v = (java.util.Vector)listenersRecordSaveException.clone();
            }
        }
        if (v.size() == 0) {
            throw new RecordSaveException(e.getException().getMessage(), e);
        }
        /* Other listeners are asked first */
        for (int i = 0; i < v.size(); i++) {
          listener = (RecordSaveEventExceptionListener)v.elementAt(i);
          if (listener == this) {
            my_self = this;
          } else{
            listener.onRecordSaveException(e);
          }
        }
        /* This navigator is notified last */
        if (my_self != null){
          my_self.onRecordSaveException(e);
        }
    }

    /**
     * announceOnAfterRecordSave method
     *
     * @param e
     * @return
     */
    public void announceOnAfterRecordSave(RecordSaveEvent e) {
        // No catch, so an exception from a listener reaches the caller, where saveIntern raises it
        // as an SQLException.
        java.util.Vector v = null;
        RecordSaveEventListener listener;
        synchronized (this) {
            if (listenersRecordSave == null) {
                return;
            } else {
                v = (java.util.Vector)listenersRecordSave.clone();
            }
        }
        for (int i = 0; i < v.size(); i++) {
            listener = (RecordSaveEventListener)v.elementAt(i);
            listener.onAfterRecordSave(e);
        }
    }

    /**
     * getQueryNavigatorObject method
     *
     * @param alias
     * @return
     */
    public static QueryNavigator getQueryNavigatorObject(String alias) {
        // Returns null for an alias that is not registered.
        QueryNavigator qn = null;
        if (m_AliasesName.containsKey(alias)) {
          qn = (QueryNavigator)m_AliasesName.get(alias);
        }
        return qn;
    }

  /**
   * Static, so one "discard all" choice silences the window for every navigator until the next
   * saveAllIntern pass sets it back to true.
   */
  private static boolean showSaveWindow = true;
  /**
   * Unless the window class is one of the two JFC names, the save is cancelled by rethrowing.
   * Otherwise a dialog shows the failed row. DISCARD skips it, CANCEL throws and DISCARD_ALL skips
   * it and hides later dialogs. Other errors, such as failing to load the dialog class, are
   * ignored and act like discard.
   */
  public void onRecordSaveException(RecordSaveEvent e) throws RecordSaveException {
    if ( (!m_SaveChangesWindowClass.equals(SAVE_DEFAULT_JFC_WINDOW)) &&
         (!m_SaveChangesWindowClass.equals(SAVE_DEFAULT_JFC11_WINDOW))
       ){
      throw new RecordSaveException("", e);
    }
    try{
      if (showSaveWindow) {
          PersistentObject pobj = e.getRecord();
          PersistentObjectModel pom = pobj.getDataModel();
          // Column 0 holds the row labels, and columns 1 to n-1 hold the record's columns. For 3
          // record columns, n is 4.
          int n = pom.getMemberCount() + 1;
          Object [][] value = new Object[2][n];
          java.util.Vector vec_values = new java.util.Vector();
          String [] columnNames = new String[n];
          columnNames[0] = MyResource.getString("QueryNavigator_RecordSave1");
          value[0][0] = MyResource.getString("QueryNavigator_RecordSave2");
          value[1][0] = MyResource.getString("QueryNavigator_RecordSave3");
          // Row 0 holds modified values and row 1 holds original values. Columns whose two values
          // differ are named in changedFields.
          for (int i = 1; i < n; i++) {
            value[0][i] = pobj.getValueAsObject(i-1, PersistentObject.MODIFIED_VALUE);
            value[1][i]= pobj.getValueAsObject(i-1, PersistentObject.ORIGINAL_VALUE);
            if (!isEqualColumnValue(value[0][i],value[1][i])) {
              vec_values.addElement(pom.getMemberModel(i-1).getName());
            }
          }
          for (int i = 1; i < n; i++) {
            columnNames[i] = pom.getMemberModel(i-1).getName();
          }
          String [] changedFields = new String[vec_values.size()];
          vec_values.copyInto(changedFields);

          int option;
          SaveTransactionChanges STCW;
          if (m_SaveChangesWindowClass.equals(SAVE_DEFAULT_JFC11_WINDOW)){
              STCW = (SaveTransactionChanges)Class.forName("symantec.itools.db.beans.javax.swing.JSaveTransactionChangesWindow").newInstance();
          }else{
              STCW = (SaveTransactionChanges)Class.forName("symantec.itools.db.beans.binding.SaveTransactionChangesWindow").newInstance();
          }
          // The applet is passed to the dialog, and the option returned decides the outcome below.
          option = STCW.show(columnNames,value,changedFields,e.getException().getMessage(),e.getStatement(),applet);
          switch(option) {
              case SaveTransactionChanges.DISCARD:
                  return;
              case SaveTransactionChanges.CANCEL:
                  throw new RecordSaveException("", e);
              case SaveTransactionChanges.DISCARD_ALL:
                  showSaveWindow = false;
                  return;
              default:
                  throw new IllegalArgumentException(MyResource.getString("QueryNavigator_IllegalSaveAll"));
          }
      }
    }catch(RecordSaveException rec){
      throw rec;
    }catch(Exception ign){}
  }

  /**
   * isEqualColumnValue method
   *
   * @return
   */
  private boolean isEqualColumnValue(Object a,Object b) {
    // Two nulls are equal. Otherwise the result comes from equals, and any exception thrown by
    // equals gives false.
    boolean equal;
    try{
      if(a == null && b == null){
        equal = true;
      }else if(a == null && b != null){
        equal = b.equals(a);
      }else if(a != null && b == null){
        equal = a.equals(b);
      }else if (a != null && b != null){
        equal = b.equals(a);
      }else{
        equal = false;
      }
    }catch(Exception e){
      equal = false;
    }
    return equal;
  }

  /**
   * Goes to the 1-based last row, which may fetch every row first. In QBE mode the count is 1.
   */
  public void last(){
    go_to(this.getTotalNumberOfRows());
  }
  /**
   * Always throws for an SQLRecordDefinition QBE object and does nothing otherwise. The message
   * text is built only when msg is the literal "startQBE", compared by reference, and is empty for
   * any other msg.
   */
  private void checkSQLAdapter(String msg) throws SQLException {
    String stmt_part = "";
    if (this.getQBEObject() instanceof SQLRecordDefinition){
      if (msg == "startQBE"){
        stmt_part = MyResource.getString("QueryNavigator_StartQBE1") + msg;
        stmt_part += MyResource.getString("QueryNavigator_StartQBE2");
      }
      throw new SQLException(stmt_part);
    }
  }

/**
 * Gives the navigator a TaskBus member. Its tb field carries every start and end message, and
 * events arriving from the bus are ignored.
 */
public class TaskAction implements TaskBusMember, TaskBusEventListener {
 public TaskBus tb;
  public TaskAction() {
    // tb has no initializer, so it is always null here and every new TaskAction joins the TaskBus.
    if (tb == null) {
      TaskBus.joinTaskBus(this);
    }
  }
  /**
   * The only place tb is set. The navigator's announce calls need it set before they run.
   */
  public void setTaskBus(TaskBus tb)  {
    this.tb = tb;
    this.tb.addTaskBusEventListener(this);
  }
  public TaskBus getTaskBus() {
    return tb;
  }
  public void handleTaskBusEvent(TaskBusEvent e) {
  }
}

}
