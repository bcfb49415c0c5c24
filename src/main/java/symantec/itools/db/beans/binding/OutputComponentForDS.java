package symantec.itools.db.beans.binding;

import java.lang.reflect.Method;

/**
 * When the first set or get name is exactly the BasicDataSource signature, calls go straight to
 * the cast component without reflection.
 */
public class OutputComponentForDS extends OutputComponent
{

     //flag for parallel operations
     boolean isBDS=false;
     
     public OutputComponentForDS(Object source)
     {
   	super(source);
   	}
     
    public boolean setSetMethods(String[] setMethName)
    {
     // Exact, case-sensitive match on the first entry only.
     if (setMethName[0].equals("setValue(Value,Row,Col)"))//SetBasicDataSource
      {
      isBDS=true;
      //we have to set info if we work w/ BasicDataSource
       setMethFullName=setMethName;
       numberOfInvocationsForSet=setMethFullName.length;
       setMethodsParam = new String[numberOfInvocationsForSet][];
       setMethods = new Method[numberOfInvocationsForSet];
       return true;
       }
       else
       isBDS=false;
         return super.setSetMethods(setMethName);
    }
    
    public boolean setGetMethods(String[] getMethName)
    {
     if (getMethName[0].equals("getValue(Row,Col)"))//SetBasicDataSource
      {
      isBDS=true;
      return true;
      }
      else
      isBDS=false;
      return super.setGetMethods(getMethName);
    }
    
public void setPrintOut(Object dataToSet,int row,int col)
{   
 // isBDS follows whichever of setSetMethods and setGetMethods ran last.
 if (!isBDS)
   {
   super.setPrintOut(dataToSet,row,col);
   return;
   }
   else
   {
      if (col>=0)
      ((BasicDataSource)Component).setValue(dataToSet,row,col);     
      }
}           

public Object getPrintOut(int row, int col)  
  { 
  if (isBDS)
  {
    Object result =new Object();
    
      //-666 marks a master column that was not found
          if (col==Name.ColumnNotFoundField)
            return ColumnNotFoundString;  
             
    // Component must be a BasicDataSource. Unlike the base class, empty values are returned as
    // they are.
    result=((BasicDataSource) Component).getValue(row,col);
    // there are special conditions in our model,when it is necessary
    // to know class of base Component
     if ((result!=null)&&(InputClass==null))
     InputClass=result.getClass();
    return result;
    }
    else
    return super.getPrintOut(row, col);
    }    
}
