package symantec.itools.db.beans.binding;

import java.beans.Beans;
import java.io.Serializable;

/**
 * The DataSynchronizer binds two data items to synchronize their values. <BR><BR>
 * DataSynchronizer requires 2 properties
 * to be properly bound. One of them is the source
 * the second one is the target. An update of the source is
 * committed to the target. <BR><BR>
 *
 * Source and target can be changed dynamically.
 */

public class DataSynchronizer implements Serializable  
{

    private String sourceDataItemName = "";
    private String targetDataItemName = "";
    /**
     * Transient, so only the two names are serialized.
     */
    private transient Mediator sourceMediator;
    private transient Mediator targetMediator;
    private transient Object  sourceValue;
    private transient Object  targetValue;
    
	/** 
	 * Construct DataSynchronizer specifying both source and target name.
     * 
     * @param sourceName		The name of the source data member.
     * @param targetName		The name of the target data member.
	*/
    public DataSynchronizer(String sourceName, String targetName)
    {
        // At design time no mediators are created; both setters return before using them.
        if (!Beans.isDesignTime()){
        	sourceMediator = new Mediator();
        	targetMediator = new Mediator();
        }
        
        // The names are stored even when empty or at design time, so the getters always report
        // them.
        setSourceDataItem(sourceName);
        setTargetDataItem(targetName);
    }
    
    /**
	 * Defines name of the source DataItem
     *
     * @param dataItemName Name of the DataItem to bound with source of
     *				  current DataSynchronizer
	*/
    public void setSourceDataItem(String dataItemName) 
    {
        sourceDataItemName = dataItemName;
        if (Beans.isDesignTime())
        	return;
        // A null or empty name leaves the mediator unbound.
        if(dataItemName == null || dataItemName.length() == 0)
            return;

        try 
        {
            sourceMediator.setOutput(this);
            // These strings name methods of this class; renaming getSourceValue or setSourceValue
            // requires changing them here.
            String getArray[] = {"getSourceValue()"};
            String setArray[] = {"setSourceValue(value)"};
            sourceMediator.setSetMethods(setArray);
            sourceMediator.setGetMethods(getArray);
            sourceMediator.setDataBinding(sourceDataItemName);
        } 
        catch (Exception exc) 
        {
            // A binding failure is only printed; the name above is already stored.
            System.out.println(exc);
        }
    }

    /**
     * Defines name of the target DataItem
     *
     * @param dataItemName Name of the DataItem to bound with target of
     *				  current DataSynchronizer
    */
    public void setTargetDataItem(String dataItemName) 
    {
        targetDataItemName = dataItemName;
        if (Beans.isDesignTime())
        	return;
        if(dataItemName == null || dataItemName.length() == 0)
            return;

        try 
        {
            targetMediator.setOutput(this);
            // These strings name methods of this class; renaming getTargetValue or setTargetValue
            // requires changing them here.
            String getArray[] = {"getTargetValue()"};
            String setArray[] = {"setTargetValue(value)"};
            targetMediator.setSetMethods(setArray);
            targetMediator.setGetMethods(getArray);
            targetMediator.setDataBinding(targetDataItemName);
        } 
        catch (Exception exc) 
        {
            System.err.println(exc);
        }
    }

    /**
	 * Return the name of the Source DataItem synchronized
     *
	 * @return	Name of the Source DataItem synchronized
	*/
    public String getSourceDataItem() 
    {
        return sourceDataItemName;
    }


    /** 
	 * Return the name of the Target DataItem synchronized.
     *
	 * @return	Name of the Target synchronized  dataSource
	*/
    public String getTargetDataItem() 
    {
        return targetDataItemName;
    }
        
	
	/**
	 * Basic get method used by the source Mediator.
	 *
	 * @return	A value of the current model.
	 */
    public synchronized Object getSourceValue() 
    {
        return sourceValue;
    }
	
	/**
	 * Basic set method used by the source Mediator; commits the value to the target.
	 * <p>
     * 
     * 	@param srcValue The value to be assigned.
	*/
    public synchronized void setSourceValue(Object srcValue) 
    {
        // A source update is copied to targetValue and committed through the target mediator.
        // commit runs while this lock is held, and Java locks are reentrant, so a call back into
        // getTargetValue on the same thread does not block.
        sourceValue = srcValue;
        targetValue = sourceValue;
        targetMediator.commit();
    }

	
	/**
	 * Basic get method used by the target Mediator.
	 *
	 * @return	A value of the current model.
	 */
    public synchronized Object getTargetValue() 
    {
        // The target always reads the source value, and setTargetValue discards what the target
        // sends back, so values flow only from source to target.
        targetValue = sourceValue;
        return sourceValue;
    }
	
	/**
	 * Basic set method used by the target Mediator; the value is ignored.
	 * <p>
	 * 	@param 	trgValue	The value to be assigned.
	 */
    public synchronized void setTargetValue(Object trgValue) 
    {
    }
}
