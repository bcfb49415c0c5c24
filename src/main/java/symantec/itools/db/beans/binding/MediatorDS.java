package symantec.itools.db.beans.binding;

import java.awt.Dimension;
import java.beans.Beans;
import java.beans.PropertyVetoException;

import symantec.itools.db.beans.binding.databus.DataBus;
import symantec.itools.db.beans.binding.databus.DataBusEvent;
import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.InvalidType;

/**
 * Mediator between a BasicDataSource output and data items on the DataBus. It also listens for
 * trigger UI events, which commit data source values into the cached items.
 */
public class MediatorDS extends Mediator implements TriggerUIListener {
  protected Name dataBinding;
  private java.util.Vector DataInputVector = new java.util.Vector();
  private java.util.Vector DataInputCols = new java.util.Vector();
  protected BasicDataSource output;
  protected String[] setMethods = { "setValueTrust(Value,Row,Col)" };
  protected String[] getMethods = { "getValue(Row,Col)" };
  protected boolean notifyOnDS = true;
  int currentRow;
  
  int eventType;

  public MediatorDS() {
    this.DataInputVector = new java.util.Vector();
    this.DataInputCols = new java.util.Vector();
    this.notifyOnDS = true;
  }

  public MediatorDS(java.lang.Object paramObject, java.lang.String paramString) {
    super(paramObject, paramString);
  }

  public void setDataBus(symantec.itools.db.beans.binding.databus.DataBus paramDataBus) throws PropertyVetoException {
    this.DBus = paramDataBus;
    this.DBus.addDataBusEventListener(this);
  }

/**
 * The argument must be a BasicDataSource. Otherwise the cast throws after super.setOutput has
 * already run.
 */
public void setOutput(java.lang.Object paramObject) {
  super.setOutput(paramObject);
 
  if (this.output != null)
    this.output.removeTriggerUIListener(this);
  this.output = ((BasicDataSource) paramObject);
  try {
    // The exception is ignored, so InputClass keeps its old value if the lookup fails.
    this.Component.InputClass = Class.forName("java.lang.Object");
  }
  catch (Exception localException) {
  }
  super.setEmptyMeansNull(false);
  ((BasicDataSource) paramObject).addTriggerUIListener(this);
 }


   public void handleDataBusEvent(DataBusEvent ev){
  }
  
  /**
   * Runs only when both accessor methods were found. Notifications are off while items are
   * rewritten, so notifyDataItemChanged ignores value changes these writes cause, unless
   * notifyOnStatic is set.
   */
  public void commit(){
    if( (this.hasFoundSetMethod == true) && (this.hasFoundGetMethod == true) ) 
    {
     notifyEnabled(false);
      int i = this.output.getCurrentRowNumber();
      // DataInputVector and DataInputCols are parallel. Entry j of DataInputCols holds the column
      // indices for cached item j.
      for (int j = 0; j < this.DataInputVector.size(); j++) {
        commit((DataItem)this.DataInputVector.elementAt(j),i,(int[]) this.DataInputCols.elementAt(j));
      }
      // Every cached item must implement DataItemAddition, or this cast throws.
      for (int j = 0; j < this.DataInputVector.size(); j++) {
          ((DataItemAddition) this.DataInputVector.elementAt(j)).cleanUp();
      }
      this.currentRow = i;
      notifyEnabled(true);
    }
  }                                                             

  /**
   * A fixed row count prints the item's own collection size. An all-rows item (-1) is sized to the
   * data source's total rows and printed from row i. It is skipped while eventType is 1 or when
   * the source has no rows.
   */
  public void commit(DataItem paramDataItem,int i,int[] DataInputCol){
      if( Name.getNumberOfRows(getDataItemName(paramDataItem)) != -1) {
          Dimension localDimension2 = getCollectionSize(paramDataItem);
          this.Component.setOutputSize(localDimension2);
          Object[][] localObject2 = (Object[][]) this.Component.getPrintOut(DataInputCol);
          createDataItemFromArray(paramDataItem,localObject2);
      } else { 
          if(this.eventType != 1 && this.output.getTotalNumberOfRows() != 0) {
            Dimension OutputSize = new Dimension(getCollectionSize(paramDataItem).width,this.output.getTotalNumberOfRows()); 
            this.Component.setOutputSize(OutputSize);
           
            Object[][] _print = (Object[][]) this.Component.getPrintOut(DataInputCol,i);
            createDataItemFromArray(paramDataItem,_print); 
          }
      }
  }

  /**
   * Only change type 1 triggers an update, and only while notifyOnDS or notifyOnStatic is set.
   */
  public void notifyDataItemChanged(DataItemChangedEvent paramDataItemChangedEvent) {
    if ( (paramDataItemChangedEvent.getChangeType() == 1) &&
         ( (this.notifyOnDS == true) || (this.notifyOnStatic == true))) {
          update((DataItem)paramDataItemChangedEvent.getSource());
    }
    if ( (paramDataItemChangedEvent.getChangeType() == 0) &&
         ((this.notifyOnDS == false) && (this.notifyOnStatic == false))) {
           
    }
  }


  protected void update(DataItem paramDataItem){
   if( this.hasFoundSetMethod  && this.hasFoundGetMethod ) {
      String dataItemName = getDataItemName(paramDataItem);
      // All-rows items map onto the data source from its current row. Fixed-size items start at
      // row 0.
      if( Name.getNumberOfRows(dataItemName) == -1) {
        this.offset = this.output.getCurrentRowNumber();
      } 
      else {
        this.offset = 0;
      }
      
      Dimension localDimension = getCollectionSize(paramDataItem);
      setOutputSize(localDimension);
      int[] ComponentCols=this.dataBinding.getColumnsFromName(dataItemName);
      // The cursor is reset so the update walks the item from its first element.
      this.currentCursorNumber = 0;
      update(paramDataItem,ComponentCols,0,0);
      ((DataItemAddition) paramDataItem).cleanUp();
    }
  }

  /**
   * Handles only event type 2 for names this binding covers. The item placed in the event is
   * either a cached item with identical columns and rows, or a newly built one.
   */
  public void requestDataItem(DataBusEvent ev) {
    String str2;
    String str = ev.getDataItemName();
    if(ev.getEventType() == 2 ) {
      if(this.dataBinding.isMyField(str)){
        int ComponentRows = Name.getNumberOfRows(str);
        int[] ComponentCols = this.dataBinding.getColumnsFromName(str);
    // Reuse an already cached data item with the same columns and rows
      for(int count=0;count<this.DataInputVector.size();count++){
          int[] tempCols = this.dataBinding.
              getColumnsFromName(getDataItemName((DataItem)this.
              DataInputVector.elementAt(count)));
          if(tempCols.length == ComponentCols.length &&
                  ComponentRows == Name.getNumberOfRows(getDataItemName(
              (DataItem)this.DataInputVector.elementAt(count)))){
              boolean isIt=true;
              for(int count1=0;count1<tempCols.length;count1++){
                  if(tempCols[count1]!=ComponentCols[count1])
                  {
                      isIt=false;
                      break;
                  }
              }
              // The loop does not stop at a match, so if several cached items match, the last one
              // wins.
              if(isIt)
                  ev.setDataItem((DataItem)this.DataInputVector.elementAt(count));
          }
      }
        DataItem localDataItem = null;
        int i = ComponentRows;
        boolean bool = false;
        // For all rows the height is the source's total row count, raised to 1 when the source is
        // empty. bool marks this case.
        if (ComponentRows == -1) {
          i = ((BasicDataSource) this.Component.getOutput()).getTotalNumberOfRows();
          if (i == 0) {
            i = 1;
          }
          bool = true;
        }
        Dimension localDimension = new Dimension(Name.getNumberOfCols(str), i);
        if( ev.getDataItem() == null ) {
          notifyEnabled(false);
          // "All" is rewritten to this binding's name without its trailing status columns. The
          // binding's full name must contain that status-column suffix, or substring throws.
          // Example: "T@a,b,RowNumber,RowState,NumberOfRows,CurrentDataSource%3" becomes
          // "T@a,b%3", or "T@a,b%-1" for all rows.
          if(Name.getFieldName(str).equals("All"))
          { String Mytext = new String("");
            if (bool == false ) {
              int ind1 = this.dataBinding.getFullName().lastIndexOf(",RowNumber,RowState,NumberOfRows,CurrentDataSource");
              String s1 = this.dataBinding.getFullName().substring(0,ind1);
              int ind2 = this.dataBinding.getFullName().lastIndexOf('%');
              String s2 = this.dataBinding.getFullName().substring(ind2,this.dataBinding.getFullName().length());
              Mytext = s1 + s2;

              }
            else {
              int ind = this.dataBinding.getFullName().lastIndexOf(",RowNumber,RowState,NumberOfRows,CurrentDataSource");
              String s = this.dataBinding.getFullName().substring(0,ind);
              Mytext = s+"%"+-1;
            }
          str = Mytext;
          }
          this.Component.setOutputSize(localDimension);
          int[] ComponentColumn = this.dataBinding.getColumnsFromName(Name.getFieldName(str));
          Object[] localObject3;
          if(bool == false) {
            localObject3 = (Object[]) this.Component.getPrintOut(ComponentColumn);
            localDataItem = createDataItemFromArray(null,(Object[][]) localObject3);
          } 
          else {
            localObject3 = (Object[]) this.Component.getPrintOut(ComponentColumn,((BasicDataSource) this.Component.getOutput()).getCurrentRowNumber());
            localDataItem = createDataItemFromArray(new MutableCollectionItem(),(Object[][]) localObject3);
          }
          // The new item is named, watched for changes and cached in both parallel vectors before
          // the requester gets it.
          setDataItemName(localDataItem,str);
          localDataItem.addDataItemChangedListener(this);
          this.DataInputVector.addElement(localDataItem);
          this.DataInputCols.addElement(this.dataBinding.getColumnsFromName(str));
          ev.setDataItem(localDataItem);
          ((DataItemAddition) localDataItem).cleanUp();
          notifyEnabled(true);
      }
    }
    }  
  }

  /**
   * Ignored until a component is set. Every cached item is revoked (event 1) and unwatched, the
   * caches are cleared, and the new binding is announced (event 0) before commit. If InvalidType
   * is thrown, the remaining steps are skipped.
   */
  public void setDataBinding(String FullName){
    if (this.Component != null) {
	    this.dataBinding = new Name(FullName);
        if (this.DBus == null) {
		        DataBus.joinDataBus(this);
        }
        try {
            for(int ind=0; ind < this.DataInputVector.size(); ind++) {
              this.DBus.announceDataItem(new DataBusEvent(1,getDataItemName((DataItem)this.DataInputVector.elementAt(ind)),this));
              ((DataItem) this.DataInputVector.elementAt(ind)).removeDataItemChangedListener(this);
            }
            this.DataInputVector.removeAllElements();
            this.DataInputCols.removeAllElements();
            this.DBus.announceDataItem(new DataBusEvent(0,this.dataBinding.getFullName(),this));
    
      commit();
        }
        catch (InvalidType localInvalidType) {
        }
    }
  }

  /**
   * Returns an empty string when no binding has been set.
   */
  public String getDataBinding() {
    return (this.dataBinding == null ? "" : this.dataBinding.getFullName());
  }

  protected void notifyEnabled(boolean bl) {
    this.notifyOnDS = bl;
  }

  public void commitUI(TriggerUIEvent ev) {
     // Type 7 turns static notifications on only for this commit. Type 2 sets eventType to 1 so
     // that all-rows items are left untouched by this commit.
     if (ev.m_Type == 7) {
      this.notifyOnStatic = true;
      this.notifySizeOnStatic = true;
      commit();
      this.notifyOnStatic = false;
    }
    else if ( ev.m_Type == 2 ) {
      this.eventType = 1;
      commit();
      this.eventType = 0;
    }
    else {
      commit();
    }
  }

  protected void findDI(){
    // Only killActualInput sits in the else. The lookup below runs on every call that is not at
    // design time.
    if(Beans.isDesignTime())
      return;
    else
      killActualInput();
      DataItem DI = this.DBus.findDataItem(this.dataBinding.getFullName(),this);
      if( DI != null && DI instanceof DataItem) {
        this.Input = ((DataItem) DI);
        this.Input.addDataItemChangedListener(this);
      }
  }

  /**
   * Returns null for items that do not implement DataItemAddition.
   */
  protected String getDataItemName(DataItem _dm) {
    if(_dm instanceof DataItemAddition)
      return ((DataItemAddition) _dm).getName();
    else
      return null;
  }
  
  protected void setDataItemName(DataItem _di,String _tmp) { 
    if(_di instanceof DataItemAddition)
       ((DataItemAddition) _di).setName(_tmp);
  }

  /**
   * Failures are printed and ignored. The cached items stop notifying this mediator, the cache is
   * cleared and suicide() runs either way.
   */
  public void killAll() {
    try{
      this.DBus.announceDataItem(new DataBusEvent(1,this.dataBinding.getTableName(),this));
    }
    catch(Exception exp){System.out.println("could'nt do kill all");}
    for(int ind=0; ind<this.DataInputVector.size(); ind++)
      ((DataItem) this.DataInputVector.elementAt(ind)).removeDataItemChangedListener(this);
    this.DataInputVector.removeAllElements();
    this.DataInputCols.removeAllElements();
    suicide();
  }


  /**
   * Revokes the given name and every cached item, joining the bus first if needed.
   */
  public void killAll(String _dm) {
    try {
        if (this.DBus == null) {
		        DataBus.joinDataBus(this);
        }
        this.DBus.announceDataItem(new DataBusEvent(1,_dm,this)); 
        for(int ind=0; ind<this.DataInputVector.size(); ind++) {
           this.DBus.announceDataItem(new DataBusEvent(1,getDataItemName((DataItem)this.DataInputVector.elementAt(ind)),this));
           ((DataItem) this.DataInputVector.elementAt(ind)).removeDataItemChangedListener(this);
        } 
    } catch(Exception exp){System.out.println("Could not do kill all");}
    this.DataInputVector.removeAllElements();
    this.DataInputCols.removeAllElements();
    suicide();
  }
}
