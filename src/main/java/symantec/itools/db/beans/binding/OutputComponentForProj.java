/*
 * Sends reads and writes straight to a ProjectionBean's getData and setData when the first set
 * name is "setData(Value)" or the first get name is "getData()"; otherwise everything goes to the
 * reflective base class. Row and column are ignored except for the not-found checks. Each of the
 * two setup methods overwrites isProj, so the one called last decides the mode for both
 * directions.
 */
package symantec.itools.db.beans.binding;

import java.lang.reflect.Method;

import symantec.itools.db.awt.ProjectionBean;

public class OutputComponentForProj extends OutputComponent
{
 //flag for parallel operations
     boolean isProj=false;
     public OutputComponentForProj(Object source)
     {
    super(source);
   }
     public boolean setSetMethods(String[] setMethName)
    {
     // In this mode the arrays are sized but no Method is resolved.
     if (setMethName[0].equals("setData(Value)"))//SetProjectionBean
      {
      isProj=true;
      //we have to set info if we work w/ ProjectionBean
       setMethFullName=setMethName;
       numberOfInvocationsForSet=setMethFullName.length;
       setMethodsParam = new String[numberOfInvocationsForSet][];
       setMethods = new Method[numberOfInvocationsForSet];
       return true;
       }
       else
       isProj=false;
         return super.setSetMethods(setMethName);
    }

    
        public boolean setGetMethods(String[] getMethName)
    {
     if (getMethName[0].equals("getData()"))//SetProjectionBean
      {
      isProj=true;
      return true;
      }
      else
      isProj=false;
      return super.setGetMethods(getMethName);
    }

    
    public void setPrintOut(Object dataToSet,int row,int col)
{   
 if (!isProj)
   {
   super.setPrintOut(dataToSet,row,col);
   return;
   }
   else
   {
       //a negative column means the master column was not found
       if ((col>=0) )   
	       {
	          // With no known type and a null value, writing "" and reading it back reveals
	          // InputClass, and Object is used if that probe throws; so null is then written as ""
	          // when the bean holds Strings.
	          if  ((InputClass==null)&&(dataToSet==null)) 
	        {         	
			   try
			   {
			   ((ProjectionBean)Component).setData("");
			   InputClass=((ProjectionBean)Component).getData().getClass();
			   }
			   catch( Exception e)
			   {InputClass= new Object().getClass(); }
			}
            if ((InputClass!=null)&&(InputClass.toString().equals("class java.lang.String")))
            	{if (dataToSet!=null) 
            		dataToSet=dataToSet.toString();
            		else
            		dataToSet="";
            	}
      
      ((ProjectionBean)Component).setData(dataToSet); 
      }    
      }
}       
        

public Object getPrintOut(int row, int col)  
  { 
  if (isProj)
  {
    Object result =new Object();
      //-666 marks a master column that was not found
          if (col==Name.ColumnNotFoundField)
            return ColumnNotFoundString;  
    result=((ProjectionBean) Component).getData();
    // there are special conditions in our model,when it is necessary
    // to know class of base Component
     if ((result!=null)&&(InputClass==null))
     InputClass=result.getClass();
     
     // Applies the same empty-value rule as the base getPrintOut.
     if ((result==null) ||(result.equals("")) )
           {
           if ( getEmptyMeansNull() ) 
           result =null;
           else
           result = new String();
           }
    
    return result;
   
    }
    else
    return super.getPrintOut(row, col);
    }    
     

}
