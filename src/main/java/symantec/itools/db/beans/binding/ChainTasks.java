/*
 * Defines the default named chains and links each one to the ApplicationTask defaults with a
 * weight and two flags. Static fields run in textual order: the bundle is fetched, the arrays pull
 * in ApplicationTask's own defaults, the chains are built from those arrays, and only then does
 * the static block register each chain into its tasks. So the default ApplicationTasks carry no
 * chain entries until this class has been initialized. Each link lives in two places, the chain's
 * task list and the task's weighted group, and addTask keeps both sides in step.
 */
package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;
import java.util.Vector;

/** 
* This class follows a design pattern very similar to the ApplicationTask one. 
* The default ChainTasks are provided as static members. 
* Each ChainTasks groups the ApplicationTasks it is made of; each ApplicationTask keeps a 
* relative weight of importance for the chain. */ 
public class ChainTasks { 
    private static BindingResourceLoader resourceLoader = 
        BindingResourceLoader.getInstance(); 
 
    private static ResourceBundle MyResource = resourceLoader.getBundle(); 
 
    /**
     * Read once, into applGoto's name, when that chain is built; assigning a new value here later
     * does not rename the chain.
     */
    public static String GO_TO = 
        MyResource.getString("ChainTasks_Gotorecord"); 
 
    String m_Name; 
    /**
     * Tasks of this chain in the order they were added; duplicates are kept.
     */
    Vector m_Tasks = new Vector(); 
     
    public static final ApplicationTask[] applLoadChain = { 
        ApplicationTask.connectingDB 
    }; 
         
    public static final ApplicationTask[] applFirstChain = { 
        ApplicationTask.nextTask 
    }; 
 
    public static final ApplicationTask[] applNextChain = { 
        ApplicationTask.nextTask 
    }; 
 
    public static final ApplicationTask[] applPreviousChain = { 
        ApplicationTask.previousTask 
    }; 
 
    public static final ApplicationTask[] applSaveChain = { 
        ApplicationTask.saveTask 
    }; 
 
    public static final ApplicationTask[] applSaveAllChain = { 
        ApplicationTask.saveAllTask 
    }; 
 
    public static final ApplicationTask[] applNewChain = { 
        ApplicationTask.newTask 
    }; 
 
    public static final ApplicationTask[] applDeleteChain = { 
        ApplicationTask.deleteTask 
    }; 
 
    public static final ApplicationTask[] applUpdateChain = { 
        ApplicationTask.updateTask 
    }; 
 
    public static final ApplicationTask[] applQbeChain = { 
        ApplicationTask.qbeTask 
    }; 
 
    public static final ApplicationTask[] applGotoChain = { 
        ApplicationTask.gotoTask 
    }; 
 
    public static final ApplicationTask[] applClearChain = { 
        ApplicationTask.clearTask 
    }; 
 
    public static final ApplicationTask[] applRestartChain = { 
        ApplicationTask.restartTask 
    }; 
 
    /**
     * Chain names come from the bundle, and ApplicationTask.getWeight matches chains by name, so
     * two chains whose bundle strings are equal would share their weights.
     */
    public static ChainTasks applLoad = new ChainTasks( 
        MyResource.getString("ChainTasks_Loaded"), applLoadChain); 
    public static ChainTasks applFirst = new ChainTasks( 
        MyResource.getString("ChainTasks_Firstrecord"), applFirstChain); 
    public static ChainTasks applNext = new ChainTasks( 
        MyResource.getString("ChainTasks_Nextrecord"), applNextChain); 
    public static ChainTasks applPrevious = new ChainTasks( 
        MyResource.getString("ChainTasks_Previousrecord"), applPreviousChain); 
    public static ChainTasks applSave = new ChainTasks( 
        MyResource.getString("ChainTasks_Saving"), applSaveChain); 
    public static ChainTasks applSaveAll = new ChainTasks( 
        MyResource.getString("ChainTasks_SavingAll"), applSaveAllChain); 
    public static ChainTasks applNew = new ChainTasks( 
        MyResource.getString("ChainTasks_Inserting"), applNewChain); 
    public static ChainTasks applDelete = new ChainTasks( 
        MyResource.getString("ChainTasks_Deleting"), applDeleteChain); 
    public static ChainTasks applUpdate = new ChainTasks( 
        MyResource.getString("ChainTasks_Updating"), applUpdateChain); 
    public static ChainTasks applRestart = new ChainTasks( 
        MyResource.getString("ChainTasks_Restarting"), applRestartChain); 
    public static ChainTasks applQbe = new ChainTasks( 
        MyResource.getString("ChainTasks_EnteringQBE"), applQbeChain); 
    public static ChainTasks applGoto = new ChainTasks( 
        GO_TO, applGotoChain); 
    public static ChainTasks applClear = new ChainTasks( 
        MyResource.getString("ChainTasks_Undochanges"), applClearChain); 
 
    static { 
        // The three loading weights add up to 1.0, so getWeight(applLoad) gives 0.8 on
        // connectingDB and 0.1 on each of the other two; only connectingDB is also in applLoad's
        // own task list.
        ApplicationTask.loadingApplication.addChainTasks( 
            applLoad, 0.1, true, false); 
        ApplicationTask.connectingDB.addChainTasks( 
            applLoad, 0.8, false, false); 
        ApplicationTask.loadingControls.addChainTasks( 
            applLoad, 0.1, false, true); 
        // nextTask is linked to both applFirst and applNext, each with weight 1.
        ApplicationTask.nextTask.addChainTasks(applFirst, 1, true, true); 
        ApplicationTask.nextTask.addChainTasks(applNext, 1, true, true); 
        ApplicationTask.previousTask.addChainTasks(applPrevious, 1, true, true); 
        ApplicationTask.saveTask.addChainTasks(applSave, 1, true, true); 
        ApplicationTask.saveAllTask.addChainTasks(applSaveAll, 1, true, true); 
        ApplicationTask.newTask.addChainTasks(applNew, 1, true, true); 
        ApplicationTask.deleteTask.addChainTasks(applDelete, 1, true, true); 
        ApplicationTask.updateTask.addChainTasks(applUpdate, 1, true, true); 
        ApplicationTask.restartTask.addChainTasks(applRestart, 1, true, true); 
        ApplicationTask.qbeTask.addChainTasks(applQbe, 1, true, true); 
        ApplicationTask.gotoTask.addChainTasks(applGoto, 1, true, true); 
        ApplicationTask.clearTask.addChainTasks(applClear, 1, true, true); 
    } 
 
    /** 
    This constructor builds a reference for the provided task name. */ 
    public ChainTasks(String name) { 
        m_Name = name; 
    } 
 
    /** 
    This constructor is used to construct different chains from an ApplicationTasks array. */ 
    public ChainTasks(String name, ApplicationTask[] tasks) { 
        this(name); 
        // Fills only this chain's side of the link; the tasks get no weighted entry, unlike with
        // addTask. A null array throws NullPointerException.
        for (int k=0 ; k<tasks.length ; k++) 
            m_Tasks.addElement(tasks[k]); 
    } 
 
    /** 
    This method adds a new task to the chain with a certain weight and a set of semantic flags. */ 
    public void addTask( 
        ApplicationTask task, 
        double weight, 
        boolean errorEnabled, 
        boolean blocking 
    ) { 
        // No duplicate check: adding the same task twice leaves two entries on both sides, and the
        // task's getWeight then returns the first weight found.
        m_Tasks.addElement(task); 
        task.addChainTasks(this, weight, errorEnabled, blocking); 
    } 
 
    /** 
    This method returns the name of the ChainTasks. */  
    public String getName() { return m_Name; } 
};
