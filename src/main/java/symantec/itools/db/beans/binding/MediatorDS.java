/*
 * Connects a BasicDataSource, given through setOutput, to a data bus. On a DATA_REQUEST whose name
 * matches the binding, it fills a data item from the source's values, caches it and listens to it.
 * Cached items and their column arrays sit in two parallel vectors, index for index. Source events
 * arrive through commitUI, and commit pushes them into every cached item. Item value changes come
 * back through notifyDataItemChanged and update, but only while notifyOnDS or notifyOnStatic is
 * true; notifyOnDS is cleared while items are being filled.
 */
package symantec.itools.db.beans.binding;

import java.awt.Dimension;
import java.beans.Beans;
import java.beans.PropertyVetoException;

import symantec.itools.db.beans.binding.databus.DataBus;
import symantec.itools.db.beans.binding.databus.DataBusEvent;
import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.InvalidType;

public class MediatorDS extends Mediator implements TriggerUIListener {
  /**
   * Parsed binding name; stays null until setDataBinding runs with a Component present.
   */
  protected Name dataBinding;
  /**
   * Items handed out on the bus; element j pairs with element j of DataInputCols.
   */
  private java.util.Vector DataInputVector = new java.util.Vector();
  /**
   * int[] of component column indexes for each cached item, taken from the item's name.
   */
  private java.util.Vector DataInputCols = new java.util.Vector();
  protected BasicDataSource output;
  protected String[] setMethods = { "setValueTrust(Value,Row,Col)" };
  protected String[] getMethods = { "getValue(Row,Col)" };
  /**
   * While false, value changes raised by cached items are not written back, unless notifyOnStatic
   * is set.
   */
  protected boolean notifyOnDS = true;
  /**
   * Source row number as of the last commit that passed the accessor check.
   */
  int currentRow;
  
  /**
   * Set to 1 only for the length of a record-navigation commit; at 1, all-rows items are not
   * refilled.
   */
  int eventType;

  public MediatorDS() {
    this.DataInputVector = new java.util.Vector();
    this.DataInputCols = new java.util.Vector();
    this.notifyOnDS = true;
  }

  public MediatorDS(java.lang.Object o, java.lang.String dBinding) {
    super(o, dBinding);
  }

  public void setDataBus(symantec.itools.db.beans.binding.databus.DataBus DB) throws PropertyVetoException {
    this.DBus = DB;
    this.DBus.addDataBusEventListener(this);
  }

/**
 * Detaches from any previous source before attaching, so trigger events from the old source stop
 * arriving here; o must be a BasicDataSource or the cast below throws ClassCastException.
 */
public void setOutput(java.lang.Object o) {
  super.setOutput(o);
 
  if (this.output != null)
    this.output.removeTriggerUIListener(this);
  this.output = ((BasicDataSource) o);
  try {
    this.Component.InputClass = Class.forName("java.lang.Object");
  }
  catch (Exception e) {
  }
  super.setEmptyMeansNull(false);
  ((BasicDataSource) o).addTriggerUIListener(this);
 }


   public void handleDataBusEvent(DataBusEvent ev){
  }
  
  /**
   * Does nothing unless Mediator found both accessors. The current row is read once, so every item
   * is filled for the same row. cleanUp runs only after all items are filled.
   */
  public void commit(){
    if( (this.hasFoundSetMethod == true) && (this.hasFoundGetMethod == true) ) 
    {
     notifyEnabled(false);
      int i = this.output.getCurrentRowNumber();
      for (int j = 0; j < this.DataInputVector.size(); j++) {
        commit((DataItem)this.DataInputVector.elementAt(j),i,(int[]) this.DataInputCols.elementAt(j));
      }
      for (int j = 0; j < this.DataInputVector.size(); j++) {
          ((DataItemAddition) this.DataInputVector.elementAt(j)).cleanUp();
      }
      this.currentRow = i;
      notifyEnabled(true);
    }
  }                                                             

  /**
   * Fixed-row items take their own collection size. All-rows items take the item's width and the
   * source's total row height, e.g. 3 columns over 40 rows gives 3x40, and are read from the
   * current row. They are skipped during navigation or when the source has no rows.
   */
  public void commit(DataItem DI,int i,int[] DataInputCol){
      if( Name.getNumberOfRows(getDataItemName(DI)) != Name.AllRows) {
          this.Component.setOutputSize(getCollectionSize(DI));
          Object[][] printOut = (Object[][]) this.Component.getPrintOut(DataInputCol);
          createDataItemFromArray(DI,printOut);
      } else { 
          if(this.eventType != 1 && this.output.getTotalNumberOfRows() != 0) {
            Dimension OutputSize = new Dimension(getCollectionSize(DI).width,this.output.getTotalNumberOfRows()); 
            this.Component.setOutputSize(OutputSize);
           
            Object[][] printOut = (Object[][]) this.Component.getPrintOut(DataInputCol,i);
            createDataItemFromArray(DI,printOut); 
          }
      }
  }

  /**
   * A value change reaches update while notifications are on or during a forced refresh.
   */
  public void notifyDataItemChanged(DataItemChangedEvent DICE) {
    if ( (DICE.getChangeType() == DataItemChangedEvent.DATA_VALUE_CHANGE) &&
         ( (this.notifyOnDS == true) || (this.notifyOnStatic == true))) {
          update((DataItem)DICE.getSource());
    }
    if ( (DICE.getChangeType() == DataItemChangedEvent.DATA_SIZE_CHANGE) &&
         ((this.notifyOnDS == false) && (this.notifyOnStatic == false))) {
           
    }
  }


  /**
   * For an all-rows item the offset is the source's current row, e.g. 7 for "Emp@Name%All"; a
   * fixed-row item such as "Emp@Name%1" gets 0. The cursor is reset before writing, and cleanUp
   * afterwards resets the item's status flags.
   */
  protected void update(DataItem DI){
   if( this.hasFoundSetMethod  && this.hasFoundGetMethod ) {
      String dataItemName = getDataItemName(DI);
      if( Name.getNumberOfRows(dataItemName) == Name.AllRows) {
        this.offset = this.output.getCurrentRowNumber();
      } 
      else {
        this.offset = 0;
      }
      
      setOutputSize(getCollectionSize(DI));
      int[] ComponentCols=this.dataBinding.getColumnsFromName(dataItemName);
      this.currentCursorNumber = 0;
      update(DI,ComponentCols,0,0);
      ((DataItemAddition) DI).cleanUp();
    }
  }

  /**
   * Only DATA_REQUEST events naming one of this binding's fields are served.
   */
  public void requestDataItem(DataBusEvent ev) {
    String str = ev.getDataItemName();
    if(ev.getEventType() == DataBusEvent.DATA_REQUEST ) {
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
              if(isIt)
                  ev.setDataItem((DataItem)this.DataInputVector.elementAt(count));
          }
      }
        DataItem newDI = null;
        int rows = ComponentRows;
        boolean allRows = false;
        // For all rows the height is the source's total row count, raised to 1 when the source is
        // empty. allRows marks this case.
        if (ComponentRows == Name.AllRows) {
          rows = ((BasicDataSource) this.Component.getOutput()).getTotalNumberOfRows();
          if (rows == 0) {
            rows = 1;
          }
          allRows = true;
        }
        // Width is the column count in the requested name, and height is the row count worked out
        // above.
        Dimension size = new Dimension(Name.getNumberOfCols(str), rows);
        // A new item is built only when no cached item (or other supplier) already filled the
        // event.
        if( ev.getDataItem() == null ) {
          notifyEnabled(false);
          // An "All" request is renamed from the binding's full name, which must contain
          // ",RowNumber,RowState,NumberOfRows,CurrentDataSource" or substring throws.
          // "Emp@Id,Name,RowNumber,RowState,NumberOfRows,CurrentDataSource%1" becomes
          // "Emp@Id,Name%1", and for all rows "Emp@Id,Name%-1".
          if(Name.getFieldName(str).equals(Name.AllColumnsString))
          { String newName = new String("");
            if (allRows == false ) {
              int ind1 = this.dataBinding.getFullName().lastIndexOf(",RowNumber,RowState,NumberOfRows,CurrentDataSource");
              String columns = this.dataBinding.getFullName().substring(0,ind1);
              int ind2 = this.dataBinding.getFullName().lastIndexOf(Name.SizeSeparator);
              String sizePart = this.dataBinding.getFullName().substring(ind2,this.dataBinding.getFullName().length());
              newName = columns + sizePart;

              }
            else {
              int ind = this.dataBinding.getFullName().lastIndexOf(",RowNumber,RowState,NumberOfRows,CurrentDataSource");
              String columns = this.dataBinding.getFullName().substring(0,ind);
              newName = columns+Name.SizeSeparator+Name.AllRows;
            }
          str = newName;
          }
          this.Component.setOutputSize(size);
          int[] ComponentColumn = this.dataBinding.getColumnsFromName(Name.getFieldName(str));
          if(allRows == false) {
            // Fixed rows let createDataItemFromArray supply the item. All rows get a
            // MutableCollectionItem read from the source's current row.
            newDI = createDataItemFromArray(null,(Object[][]) this.Component.getPrintOut(ComponentColumn));
          } 
          else {
            newDI = createDataItemFromArray(new MutableCollectionItem(),(Object[][]) this.Component.getPrintOut(ComponentColumn,((BasicDataSource) this.Component.getOutput()).getCurrentRowNumber()));
          }
          // The name is stored on the item so later lookups and DATA_REVOKED announcements can
          // find it; columns are taken from the possibly renamed string.
          setDataItemName(newDI,str);
          newDI.addDataItemChangedListener(this);
          this.DataInputVector.addElement(newDI);
          this.DataInputCols.addElement(this.dataBinding.getColumnsFromName(str));
          ev.setDataItem(newDI);
          ((DataItemAddition) newDI).cleanUp();
          notifyEnabled(true);
      }
    }
    }  
  }

  /**
   * Ignored while no Component is set. Old items are revoked by name and unhooked before the new
   * binding is announced. The closing commit only records the row, because the cache is empty by
   * then. An InvalidType skips the rest.
   */
  public void setDataBinding(String FullName){
    if (this.Component != null) {
	    this.dataBinding = new Name(FullName);
        if (this.DBus == null) {
		        DataBus.joinDataBus(this);
        }
        try {
            for(int ind=0; ind < this.DataInputVector.size(); ind++) {
              this.DBus.announceDataItem(new DataBusEvent(DataBusEvent.DATA_REVOKED,getDataItemName((DataItem)this.DataInputVector.elementAt(ind)),this));
              ((DataItem) this.DataInputVector.elementAt(ind)).removeDataItemChangedListener(this);
            }
            this.DataInputVector.removeAllElements();
            this.DataInputCols.removeAllElements();
            this.DBus.announceDataItem(new DataBusEvent(DataBusEvent.DATA_AVAILABLE,this.dataBinding.getFullName(),this));
    
      commit();
        }
        catch (InvalidType e) {
        }
    }
  }

  public String getDataBinding() {
    // Gives "" when no binding has been set.
    return (this.dataBinding == null ? "" : this.dataBinding.getFullName());
  }

  protected void notifyEnabled(boolean bl) {
    this.notifyOnDS = bl;
  }

  public void commitUI(TriggerUIEvent ev) {
     // A forced refresh sets notifyOnStatic so changes raised during commit still reach update;
     // notifySizeOnStatic is left true afterwards.
     if (ev.m_Type == TriggerUIEvent.FORCEREFRESH) {
      this.notifyOnStatic = true;
      this.notifySizeOnStatic = true;
      commit();
      this.notifyOnStatic = false;
    }
    else if ( ev.m_Type == TriggerUIEvent.RECORDNAVIGATION ) {
      // Marks navigation so all-rows items keep their contents during this commit.
      this.eventType = 1;
      commit();
      this.eventType = 0;
    }
    else {
      commit();
    }
  }

  protected void findDI(){
    if(Beans.isDesignTime())
      return;
    else
      killActualInput();
      // Lookup is by the binding's full name; at design time the method returns before reaching
      // it.
      DataItem DI = this.DBus.findDataItem(this.dataBinding.getFullName(),this);
      if( DI != null && DI instanceof DataItem) {
        this.Input = DI;
        this.Input.addDataItemChangedListener(this);
      }
  }

  protected String getDataItemName(DataItem DI) {
    // Gives null for items that are not DataItemAddition, so such items cannot be matched by name.
    if(DI instanceof DataItemAddition)
      return ((DataItemAddition) DI).getName();
    else
      return null;
  }
  
  protected void setDataItemName(DataItem DI,String name) { 
    if(DI instanceof DataItemAddition)
       ((DataItemAddition) DI).setName(name);
  }

  /**
   * Failures are printed and ignored. The cached items stop notifying this mediator, the cache is
   * cleared and suicide() runs either way.
   */
  public void killAll() {
    try{
      // Revokes only the table name, not each cached item's name as killAll(String) does.
      this.DBus.announceDataItem(new DataBusEvent(DataBusEvent.DATA_REVOKED,this.dataBinding.getTableName(),this));
    }
    catch(Exception exp){System.out.println("could'nt do kill all");}
    for(int ind=0; ind<this.DataInputVector.size(); ind++)
      ((DataItem) this.DataInputVector.elementAt(ind)).removeDataItemChangedListener(this);
    this.DataInputVector.removeAllElements();
    this.DataInputCols.removeAllElements();
    suicide();
  }


  public void killAll(String name) {
    // The first failure stops the loop, so later items keep this listener; the cache is still
    // cleared and suicide runs.
    try {
        if (this.DBus == null) {
		        DataBus.joinDataBus(this);
        }
        this.DBus.announceDataItem(new DataBusEvent(DataBusEvent.DATA_REVOKED,name,this)); 
        for(int ind=0; ind<this.DataInputVector.size(); ind++) {
           this.DBus.announceDataItem(new DataBusEvent(DataBusEvent.DATA_REVOKED,getDataItemName((DataItem)this.DataInputVector.elementAt(ind)),this));
           ((DataItem) this.DataInputVector.elementAt(ind)).removeDataItemChangedListener(this);
        } 
    } catch(Exception exp){System.out.println("Could not do kill all");}
    this.DataInputVector.removeAllElements();
    this.DataInputCols.removeAllElements();
    suicide();
  }
}
