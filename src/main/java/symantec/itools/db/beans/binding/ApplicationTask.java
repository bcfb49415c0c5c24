package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;
import java.util.Vector;

/** 
* This class represents an implementation of the atomic applications task. 
* The ApplicationTask corresponds to high level application tasks like 
* Application start up, restart, next, previous, new, delete, update 
* etc. 
*  
* The default ApplicationTasks are provided as static members. 
* 
* Each ApplicationTask, in itself, is not complete; it must contain or at 
* least indicate what ChainTasks form the Application task and their 
* relative importance. 
* 
* More chain tasks can be added to an ApplicationTask from outside through 
* addChainTasks. 
*/ 
public class ApplicationTask { 
    /**
     * Static initializers run in textual order, so this line and the next must stay above the task
     * fields that read MyResource.
     */
    private static BindingResourceLoader resourceLoader = 
        BindingResourceLoader.getInstance(); 
 
    /**
     * If the bundle failed to load, this is null and the first getString below fails during class
     * initialization.
     */
    private static ResourceBundle MyResource = resourceLoader.getBundle(); 
 
    String m_Name; 
    /**
     * Holds TasksListMember entries in insertion order; duplicates are kept and lookups match by
     * ChainTasks name.
     */
    Vector m_Group = new Vector(); 
     
    /**
     * These tasks receive their chain tasks from the ChainTasks static block, so their groups stay
     * empty until ChainTasks is initialized.
     */
    public static ApplicationTask loadingApplication = 
        new ApplicationTask( MyResource.getString("AppTasks_Loading application")); 
    public static ApplicationTask connectingDB = 
        new ApplicationTask( MyResource.getString("AppTasks_Connecting to DB")); 
    public static ApplicationTask loadingControls = 
        new ApplicationTask( MyResource.getString("AppTasks_Loading controls")); 
    public static ApplicationTask nextTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Next")); 
    public static ApplicationTask previousTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Previous")); 
    public static ApplicationTask updateTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Updating")); 
    public static ApplicationTask deleteTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Deleting")); 
    public static ApplicationTask newTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Inserting")); 
    public static ApplicationTask saveTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Saving")); 
    public static ApplicationTask saveAllTask = 
        new ApplicationTask( MyResource.getString("AppTasks_SavingAll")); 
    public static ApplicationTask restartTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Restarting")); 
    public static ApplicationTask qbeTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Entering QBE")); 
    public static ApplicationTask gotoTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Goto")); 
    public static ApplicationTask clearTask = 
        new ApplicationTask( MyResource.getString("AppTasks_Undo")); 
 
    /** 
    This is the constructor used to instantiate an ApplicationTask. */ 
    public ApplicationTask(String aName) { 
        m_Name = aName; 
    } 
 
    /** 
    This constructor is used to build a new ApplicationTask from a chain of tasks and a weight. The method calls addChainTasks. */ 
    public ApplicationTask( 
        String aName, 
        ChainTasks tasks, 
        double weight, 
        boolean errorEnabled, 
        boolean blocking 
    ){ 
        m_Name=aName; 
        addChainTasks(tasks,weight,errorEnabled,blocking); 
    } 
 
    /** 
    This method returns the name of the ApplicationTask */ 
    public String getName() { 
        return m_Name; 
    } 
 
    /**  
    This method returns the weight associated with the chained task.   
    If an application task is not made by that task the weight is 0 
    */ 
    public double getWeight(ChainTasks tasks) { 
        double result=0.0; 
        // Probe for indexOf; TasksListMember.equals compares only ChainTasks names, so weight and
        // flags here do not matter.
        TasksListMember member = new TasksListMember(tasks, 0.0, false, false); 
        int index = m_Group.indexOf(member) ; 
        // With several members of the same name, the first one added supplies the weight.
        if (index != -1) 
            result = ((TasksListMember)m_Group.elementAt(index)).getWeight(); 
        return result; 
    } 
 
    /** 
    This method adds a new ChainTask to the current ApplicationTask. The ChainTask weight is also specified together with two flags. 
    */ 
    public void addChainTasks( 
        ChainTasks chainTasks, 
        double weight, 
        boolean errorEnabled, 
        boolean blocking 
    ) { 
        // The constructor's s and e parameters receive errorEnabled and blocking.
        TasksListMember member = new TasksListMember( 
            chainTasks, weight, errorEnabled, blocking ); 
        // No duplicate check; adding the same chain twice keeps both, and getWeight returns the
        // first.
        m_Group.addElement(member); 
    } 
 
    /** 
    This is an auxiliary class used for internal taskMap management. TasksListMember is used to keep the weight of the task into a particular ApplicationTask. The method equals is overridden so that two elements are equal when their ChainTasks have the same name. The other elements maintained into the Vector are not used at the moment. */ 
    public class TasksListMember { 
        ChainTasks m_ChainTasks; 
        double m_Weight; 
        Vector m_Errors; 
        boolean m_StartTask; 
        boolean m_EndTask; 
 
        /** 
        This is the constructor for this auxiliary class. */ 
        public TasksListMember(ChainTasks ct, double w, boolean s, boolean e) { 
            m_ChainTasks = ct; 
            m_Weight = w; 
            m_StartTask = s; 
            m_EndTask = e; 
        } 
 
        /** 
        This method adds a new error to the error list of this task. */ 
        public void addError(Exception ex) { 
            // the error list is created lazily 
            if (m_Errors == null) 
                m_Errors = new Vector(); 
            // Errors are kept in the order they were added.
            m_Errors.addElement(ex); 
        } 
 
        /** 
        This method returns the weight of the task within the ApplicationTask context */ 
        public double getWeight() { 
            return m_Weight; 
        } 
 
        /** 
        This method returns the ChainTasks object that identify the TasksListMember. */ 
        public ChainTasks getChainTasks() { 
            return m_ChainTasks; 
        } 
 
        /** 
        This method tests the equality between the TasksListMember. Objects that identify ChainTasks with different names are said to be distinct. */ 
        public boolean equals(Object obj) { 
            // the equality condition requires only the same ChainTasks name 
            TasksListMember tlm = (TasksListMember)obj; 
            // The cast above throws ClassCastException for any other type.
            ChainTasks ct = tlm.getChainTasks(); 
            return m_ChainTasks.getName().equals(ct.getName()); 
        } 
    } 
}
