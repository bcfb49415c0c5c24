/*
 * Reads and writes cell values on an arbitrary target object by calling its public methods through
 * reflection. Method signatures arrive as strings such as "getValue(Row,Col)", whose argument
 * tokens must be Value, Row or Col. setSetMethods and setGetMethods parse these strings into token
 * arrays and resolve matching Method objects, which setPrintOut and getPrintOut then invoke for
 * one cell or for every cell inside OutputSize. The target must be set, by the constructor or
 * setOutput, before methods are resolved, and OutputSize must be set before the whole-grid calls.
 * InputClass decides whether written values are turned into Strings.
 */
package symantec.itools.db.beans.binding;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OutputComponent
{
  /**
   * Returned by getPrintOut in place of a real value when the column equals
   * Name.ColumnNotFoundField.
   */
  static final String ColumnNotFoundString = "Not Found";

  /**
   * Parallel arrays: setMethods[i] is resolved from setMethFullName[i] using the token list
   * setMethodsParam[i], and numberOfInvocationsForSet is their common length; the get arrays below
   * follow the same layout.
   */
  protected Method[] setMethods;
 protected String[][] setMethodsParam;
 protected int numberOfInvocationsForSet;
 
 //the result of the last get invocation is the returned value
 protected Method[] getMethods;
 protected String[][] getMethodsParam;
protected int numberOfInvocationsForGet;
  
  protected String[] setMethFullName;
  protected String[] getMethFullName;
  
  protected String[] getMethParam={};
   protected String[] setMethParam={};
  /**
   * Height is the row count and width is the column count used by the whole-grid setPrintOut and
   * getPrintOut.
   */
  protected java.awt.Dimension OutputSize;
  protected Object Component;
  /**
   * When this is String, written values are converted with toString and null becomes "".
   */
  public Class InputClass;
  //whether empty values are reported as null values
  protected boolean m_EmptyMeansNull = true;
  
    public OutputComponent()
    {
    super();
    }

  public OutputComponent(Object source)
  {
  super();
  Component=source;
  }

  public void setOutput(Object source)
  {Component=source;}

 public Object getOutput()
  {
  return Component;
  }
/**
 * Returns the first public method of Component with this name whose parameter count equals the
 * token count, whose tokens are all value, row or col in any case, and whose row and col tokens
 * sit on int parameters; otherwise returns null. A null token list matches only zero-argument
 * methods. For example, {"Row","Col"} matches getValue(int,int) but not getValue(int,String).
 */
public Method findMethod(String methodName,String[] methodArgument)
{
     boolean result=true;
Class[] declaredMethodsParam;
 
  int numberOfInvocation=0;
  if ( methodArgument!=null)
  numberOfInvocation=methodArgument.length;
 
  Method[] classMethods=Component.getClass().getMethods();
     for (int i=0;i<classMethods.length;i++)
     {
      if (classMethods[i].getName().equals(methodName))
      {
        // Reset for each method with this name, so an overload that failed earlier does not block
        // a later one.
        result=true;
      declaredMethodsParam =classMethods[i].getParameterTypes();
      if ( methodArgument!=null && declaredMethodsParam.length==numberOfInvocation)
     for (int k=0;k<numberOfInvocation;k++)
      {
      //row and col arguments must be int parameters
      if ((methodArgument[k].toLowerCase().equals("row")||
      methodArgument[k].toLowerCase().equals("col")) &&
      !((declaredMethodsParam[k].toString().equals("int"))))
      result=false;
      if (!( (methodArgument[k].toLowerCase().equals("value")) ||
      (methodArgument[k].toLowerCase().equals("col")) ||
      (methodArgument[k].toLowerCase().equals("row"))
      ))
      result= false;
      }
      // Overloads with a different arity skip the token loop and are passed over here.
      if ( (result)&&(declaredMethodsParam.length==numberOfInvocation))//found
      return classMethods[i];
      }
       }  
return null;
} 

//for Setting one or more set methods
public boolean setSetMethods(String[] setMethName)
{
    // Each name must contain "(". Resolution stops at the first name that is not found and returns
    // false, leaving the later entries null; setPrintOut skips null entries.
    setMethFullName=setMethName;
   numberOfInvocationsForSet=setMethFullName.length;
   setMethodsParam = new String[numberOfInvocationsForSet][];
   setMethods = new Method[numberOfInvocationsForSet];
   
           for ( int i=0;i<numberOfInvocationsForSet;i++)
          {
         //getParameters :
         setMethodsParam[i] =getMethodParameters(setMethFullName[i]);
         // The method name is the text before the first "(".
         setMethods[i]=findMethod(setMethFullName[i].substring(0,setMethFullName[i].indexOf("(")),setMethodsParam[i]);
          if (setMethods[i]==null)
           {System.out.println("Method "+setMethFullName[i]+" not found");
            return false;
           }
         }
         return true;
}   

//for Setting one or more get methods
public boolean setGetMethods(String[] getMethName)
{
    // Uses the same resolution steps as setSetMethods, with the addition below.
    getMethFullName=getMethName;
    numberOfInvocationsForGet=getMethFullName.length;
    getMethodsParam = new String[numberOfInvocationsForGet][];
   getMethods = new Method[numberOfInvocationsForGet];

    for ( int i=0;i<numberOfInvocationsForGet;i++)
      {
      getMethodsParam[i] =getMethodParameters(getMethFullName[i]);   
      getMethods[i]=findMethod(getMethFullName[i].substring(0,getMethFullName[i].indexOf("(")),getMethodsParam[i]); 
      if(getMethods[i]==null)
      {
      System.out.println("Method "+getMethFullName[i]+" not found");
      return false;
      }
    //set ...InputClass if it is null
    if ((Component!=null)&&(InputClass==null)&&(i==numberOfInvocationsForGet-1))
    InputClass=getMethods[numberOfInvocationsForGet-1].getReturnType();
    }
    
    return true;
  }


/**
 * Takes the text between the first "(" and the final character, appends a comma, counts the commas
 * and splits on them. "setValue(Value,Row,Col)" gives {"Value","Row","Col"}. "getData()" leaves a
 * single "," of length 1, so the count stays 0 and null is returned. Tokens are not trimmed, so
 * they must be written without spaces to match in findMethod.
 */
protected String [] getMethodParameters(String methName)
{
int nT=0; //number of Tokens
methName.substring(0,methName.indexOf("(")) ;

String arguments = methName.substring(methName.indexOf("(")+1,methName.length()-1)+",";
    for(int i=0;i<arguments.length();i++)
    if ((arguments.charAt(i)==',')&&(arguments.length()>1))
    nT++; 
if (nT==0) return null;
String[] result=new String[nT];
   for (int i=0;i<nT;i++)
    {
    result[i]=arguments.substring(0,arguments.indexOf(","));
    arguments=arguments.substring(arguments.indexOf(",")+1,arguments.length());
    }
return result; 
} 
 
 public String[] getSetMethods() 
{ 
return setMethFullName;
} 
public String[] getGetMethods()
{
return getMethFullName;
}

  public void setOutputSize(java.awt.Dimension Dim)
  {
  OutputSize=Dim;
  }

  public java.awt.Dimension getOutputSize()
  {
  return OutputSize;
  }

  /**
   * Builds the invocation arguments in token order: a value token receives Value, converted to
   * String when InputClass is String, and col and row tokens receive boxed ints. A null token list
   * yields null, which Method.invoke accepts for zero-parameter methods.
   */
  protected Object[] setParameters(String[] methodsParam,Object Value,int row,int col)
  {
    if ( methodsParam==null)
      return null;
      
     Object[] Parameters= new Object[methodsParam.length]; 
     
            for (int k=0;k<Parameters.length;k++)
         {
         if ( (methodsParam)[k].toLowerCase().equals("value"))
         {
            if ((InputClass!=null)&&(InputClass.toString().equals("class java.lang.String")))
            	{if (Value!=null) 
            		Parameters[k]=Value.toString();
            		else
            		Parameters[k]="";
            	}
            	else
            	Parameters[k]=Value;
         }
         else if ( (methodsParam)[k].toLowerCase().equals("col"))
          Parameters[k]=new Integer(col);
         else if ((methodsParam)[k].toLowerCase().equals("row"))
          Parameters[k]=new Integer(row);
         }
  return Parameters;
  }

//this method is public
  public  void setPrintOut(Object dataToSet)
  {
    int i,j;
        // Writes the same value into every cell, row by row.
        for (i=0;i<OutputSize.height;i++)
           for (j=0;j<OutputSize.width;j++)
        setPrintOut(dataToSet,i,j);
  }

/**
 * Invokes every resolved set method in order with the same data, row and col. Nothing is invoked
 * for a negative column. Reflection exceptions are printed, and the loop goes on to the next
 * method.
 */
public synchronized void setPrintOut(Object dataToSet,int row,int col)
{   
int i;
Object[] Parameters;
 if ((InputClass!=null)&&(InputClass.toString().equals("class java.lang.String"))) 
            	{if (dataToSet!=null) 
            		dataToSet=dataToSet.toString();
            		else
            		dataToSet="";
            	}

  for (i=0;i<numberOfInvocationsForSet;i++)    
       {
        Parameters=setParameters(setMethodsParam[i],dataToSet,row,col);
       try {
        if (setMethods[i]!=null)
        //a negative column means the master column was not found
         if (col>=0)  
        setMethods[i].invoke(Component,Parameters);
       } // end of the "invoke" block
             
            catch (IllegalAccessException ll)
             { System.out.println("Exception IllegalAccess"); }
             catch (IllegalArgumentException ee)
             { System.out.println("Exception IllegalArgument on set "+setMethods[i].getName());
             }
        catch (java.lang.reflect.InvocationTargetException eb)
        {
        System.out.println("Exception InvocationTarget "+setMethods[i].getName()); 
        }
}
}           
  
  public Object getPrintOut()
{
// The height-by-width grid is returned typed as Object.
Object result[][]=new Object[OutputSize.height][OutputSize.width];
    int i,j;
        for (i=0;i<OutputSize.height;i++)
           for (j=0;j<OutputSize.width;j++)
        result[i][j]=getPrintOut(i,j);
    return result;
   }


 public Object getPrintOut(int[] cols)
 {
 return getPrintOut( cols, 0);
 }
/**
 * Result column j reads source column cols[j], and result row i reads source row i-Offset. With
 * Offset 2, result row 0 reads row -2.
 */
public Object getPrintOut(int[] cols, int Offset)
{
    int rows = OutputSize.height;
    int columns=cols.length;
    Object[][] result = new Object[rows][columns];
    
  for (int j = 0;j<columns;j++)  
    {
    int col=cols[j];
    for (int i = 0;i<rows ;i++)
        { 
		int r=i-Offset;
        result[i][j] = getPrintOut(r,col);
        }
    }
     return result;
    }
    
  /**
   * Every get method runs in turn, and the result of the last one is returned.
   */
  public Object getPrintOut(int row, int col)
  {
    // Earlier get methods are invoked only for their side effects, with "" passed for any value
    // token.
    Object result =null;
    int i=0;
    //without any get method there is nothing to return
    if ( i>=numberOfInvocationsForGet)
    return null;
    for ( ; i<numberOfInvocationsForGet; i++) {
           Object[] Parameters;
   
          Parameters=setParameters(getMethodsParam[i],"",row,col);
        if (getMethods[i]!=null)
          {
          //-666 marks a master column that was not found
          if (col==Name.ColumnNotFoundField)
            return ColumnNotFoundString;  
          try {
            // Only the last method's return value is kept; if that call throws, result stays null.
            if (i==numberOfInvocationsForGet-1)
             result= getMethods[i].invoke(Component,Parameters);
             else
             getMethods[i].invoke(Component,Parameters);
             }
             catch (IllegalAccessException ll)
            { System.out.println("Exception IllegalAcces"); }
           catch (IllegalArgumentException ee)
            { System.out.println("Exception IllegalArgument is here "+getMethods[i].getName());
            }
           catch (java.lang.reflect.InvocationTargetException eb)
           { System.out.println("Exception InvocationTarget "+getMethods[i].getName());
           }
           //get InputClass if at that moment it is still null and component has a value
           if ((result!=null)&&(InputClass==null))
              InputClass=result.getClass();  
          }
    }
           // A null or empty result becomes null when m_EmptyMeansNull is set, which is the
           // default, and becomes a new empty String otherwise.
           if ((result==null) ||(result.equals("")) )
           {
           if ( getEmptyMeansNull() ) 
           result =null;
           else
           result = new String();
           }
    
return result;
  }

  protected void setEmptyMeansNull(boolean value)
	{m_EmptyMeansNull=value;} 
	 
	protected boolean getEmptyMeansNull()
	{return m_EmptyMeansNull;} 

}
