/*
 * Parses and builds binding names of the form table@col1,col2%rows, where rows is a number or
 * "All" (AllRows, -1). Static helpers split any such string. An instance keeps table, field list
 * and row count, and getFullName rebuilds the string from them. getColumnFromName,
 * getColumnsFromName and isMyField map requested columns, given by name, number or "All", onto
 * positions in this name's field list.
 */
package symantec.itools.db.beans.binding;

public class Name {

    public static final String LinkSeparator = "-";
    public static final String TableSeparator = "@";
    public static final String ColumnSeparator = ",";
    public static final String SizeSeparator = "%";
    public static final String AliasSeparator = "=";
    public static final String MethodSeparator = ";";
    public static final String AllColumnsString = "All";
    public static final String AllRowsString = "All";

    /**
     * Returned by getColumnFromName when a column matches neither by number nor by name.
     */
    public static final int ColumnNotFoundField = -666;
    public static final int NumericColumnOffset = 1;
    public static final int AllRows = -1;

    /**
     * String last set or rebuilt. getNumberOfCols reads it, so changes made through the setters
     * are not seen until getFullName runs.
     */
    protected String FullName;
    protected String FieldName;
    protected String TableName;
    protected int NumberOfRows;

public Name() {
    super();
    this.FullName = "";
    this.FieldName = "";
    this.TableName = "";
    this.NumberOfRows = 1;
}

public Name(String Name) {
  super();
  this.FullName = "";
  this.FieldName = "";
  this.TableName = "";
  this.NumberOfRows = 1;
  setName(Name);
}

public Name(String Table,String Field,int Row) {
  super();
  this.FullName = "";
  this.FieldName = "";
  this.TableName = "";
  this.NumberOfRows = 1;

  // ("Emp","Id,Name",5) gives "Emp@Id,Name%5".
  setName(Table + TableSeparator + Field + SizeSeparator + Row);
  setNumberOfRows(Row);
}

public Name(String Table,String Field) {
  super();
  this.FullName = "";
  this.FieldName = "";
  this.TableName = "";
  this.NumberOfRows = 1;

  setName(Table + TableSeparator + Field + SizeSeparator + 1);
  setNumberOfRows(1);
}

/**
 * "Emp@Id,Name%All" gives table "Emp", field "Id,Name" and rows -1. A size that is neither a
 * number nor "All" throws NumberFormatException.
 */
public void setName(String DatabaseName) {

  this.FullName = DatabaseName;

  this.FieldName = getFieldName(DatabaseName);
  this.TableName = getTableName(DatabaseName);
  this.NumberOfRows = getNumberOfRows(DatabaseName);
}
    
/**
 * Gives "none" if table or field is empty; otherwise it rewrites FullName, so "All" rows come back
 * as "%-1".
 */
public String getFullName() {

    if(this.TableName.equals("") || this.FieldName.equals("")) {
       return "none"; 
    }
    this.FullName = this.TableName + TableSeparator + this.FieldName + SizeSeparator + this.NumberOfRows;
    return this.FullName;
    }

public String getTableName() {
    return this.TableName;
}

public void setTableName(String tableName) {
    this.TableName = tableName;
}

public String getFieldName() {
    return this.FieldName;
}

public void setFieldName(String fieldName) {
    this.FieldName = fieldName;
}

/* returns field size */
public int getNumberOfRows() {
return this.NumberOfRows;
}

public void setNumberOfRows(int i) {
   this.NumberOfRows = i;
}

public int getNumberOfCols() {
return getNumberOfCols(this.FullName);
}


  /**
   * Only text before the first comma counts. A number from 1 to this name's column count is
   * returned minus one. Example: with three columns, "3" gives 2, while "0" falls through to the
   * name search.
   */
  public int getColumnFromName( String s )
  {
    // check for comma separators
    if( s.indexOf( ColumnSeparator ) > 0 )
      s = s.substring( 0, s.indexOf( ColumnSeparator ) );

    // An empty s leaves colnumber 0, and a non-digit stops the scan, so both fall through to the
    // name search.
    boolean numeric = true; int colnumber = 0; char c;
    // check for the check for numerics
    for( int i = 0; i < s.length(); i++ ) {
      c = s.charAt( i );
      if ( ( c >= '0') && ( c <= '9' ) ) {
        colnumber = colnumber * 10 + ( c - '0' );
      }
      else{
        numeric = false;
        break;
      }
    }
    //column numbers run from 1 to the column count
    if ( ( colnumber > 0 ) && ( colnumber <= this.getNumberOfCols() ) && numeric == true) 
      return ( colnumber - NumericColumnOffset );

    // Walks the field list one column at a time; in "Id,Name,Age", "Name" is found at position 1.
    int ColPosition = 0; 
    String FieldNameTmp = FieldName + ColumnSeparator;

    while( FieldNameTmp.length() > 0 ) {
      if( FieldNameTmp.startsWith( s + ColumnSeparator ) )
          return ( ColPosition );
      ColPosition++; 
      FieldNameTmp = FieldNameTmp.substring( FieldNameTmp.indexOf( ColumnSeparator ) + 1, FieldNameTmp.length() );
    }
    System.out.println("column " + s + " not found");
    return ColumnNotFoundField;
  }

  /**
   * Each requested column, with its trailing comma, is resolved through getColumnFromName;
   * "Emp@Name,Id%1" against "Id,Name,Age" gives [1,0].
   */
  public int[] getColumnsFromName( String DatabaseName )
  {
    int[] ColsTmp = new int[getNumberOfCols(DatabaseName)];
    String FieldNameTmp = getFieldName(DatabaseName); 
    FieldNameTmp += ColumnSeparator;
    // All: every column except the four trailing status columns
    if(FieldNameTmp.equals("All,")){
      // With 6 columns in this name the result is [0,1]; fewer than 4 columns makes the array size
      // negative.
      ColsTmp = new int[getNumberOfCols()-4];
      for(int i=0; i<ColsTmp.length; i++)
          ColsTmp[i] = i;
        return ColsTmp;
    }
    for(int ind=0; ind < ColsTmp.length; ind++)  {
  
       String ColumnTmp = FieldNameTmp.substring( 0, FieldNameTmp.indexOf( ColumnSeparator) + 1 );
       FieldNameTmp = FieldNameTmp.substring( FieldNameTmp.indexOf( ColumnSeparator ) + 1, FieldNameTmp.length() );
       ColsTmp[ind] = getColumnFromName( ColumnTmp );
    }

    return ColsTmp;
  }
  public static String getTableName( String FullName ) 
  {
    // Gives the text before the first '@', or "" when there is none.
    int LastIndex = FullName.indexOf( TableSeparator );
    if( LastIndex >= 0 )  return( FullName.substring( 0, LastIndex ) );
    else return "";
  }
  
  public static String getFieldName( String FullName ) 
  {
    // Without '@' the index is -1, so the field starts at position 0; the field ends at the first
    // '%'.
    String FieldName = FullName.substring( FullName.indexOf( TableSeparator )+1, FullName.length() );
    int LastIndex = FieldName.indexOf( SizeSeparator );
    if( LastIndex >= 0 ) 
      FieldName = FieldName.substring( 0, LastIndex );
    return( FieldName );
  }

  public static int getNumberOfRows(String FullName)
  {
    // "Emp@Id%3" gives 3. Without '%', a non-empty string counts as 1 row and an empty one as 0.
    int LastIndex = FullName.indexOf( SizeSeparator ) ;
    if( LastIndex >= 0 ) {
       String Rowval=FullName.substring( LastIndex+1, FullName.length() );
       if(Rowval.equals(Name.AllRowsString))
           return Name.AllRows;
       else 
           return (new Integer(Rowval)).intValue();
    }
    else {
       if( FullName.length() > 0 ) 
        return ( 1 );
       else 
        return ( 0 );
    }
  }

  public static int getNumberOfCols(String FullName)
  {

    // Counts commas plus one, so "Emp@Id,Name%1" gives 2 and "All" gives 1; an empty field gives
    // 0.
    int tempcols=1;
    String FieldName = FullName.substring( FullName.indexOf( TableSeparator)+1, FullName.length() );
    int LastIndex = FieldName.indexOf( SizeSeparator );

    if( LastIndex >= 0 ) FieldName = FieldName.substring( 0, LastIndex );
  
    if( FieldName.length() > 0 ) {
        for(int ind=0; ind < FieldName.length(); ind++) {
          if(FieldName.charAt(ind) == ColumnSeparator.toCharArray()[0] ) 
            tempcols ++ ;
        }
       return tempcols;
    }
    else { return(0); }
  }

  /**
   * The table must match exactly. A requested column matches by name, by "All", or by a 1-based
   * number up to this name's column count. Every requested column is tried in turn.
   */
  protected boolean isMyField( String FullName)
  {    
    if( getTableName(FullName).equals(getTableName()) == false ) 
        return false;
    else {
    
      String FieldName = getFieldName(FullName)+ColumnSeparator;
      String ThisFieldName = getFieldName() + ColumnSeparator ;
      
        
      int tmpcols=getNumberOfCols(FullName);
      int thiscols=getNumberOfCols();
     
      int ind2;
      for(int ind1=0; ind1 < tmpcols; ind1++) {
                
        // Takes the next requested column with its trailing comma, e.g. "Name,".
        String tmpField = FieldName.substring( 0, FieldName.indexOf(ColumnSeparator)+1);
        // check here for All
        if(tmpField.equals(AllColumnsString + ColumnSeparator))
          return true;

        int offset=0;
        // Compares case-sensitively at the start of each of this name's columns; for "Id,Name,"
        // the offsets are 0, then 3.
        for(ind2=0; ind2 < thiscols ; ind2++){ 
          if(ThisFieldName.regionMatches(false,offset,tmpField,0,tmpField.length()))
             return true;      // at least one column matching found.
           offset = ThisFieldName.indexOf(ColumnSeparator,offset+1) + 1;   
        }
        /* check for numerical too */
        int ColumnNumber = 0; char ch;
        // The trailing comma is excluded, and any non-digit cancels the number.
        for(int ind3=0; ind3 < tmpField.length() - 1; ind3++) {
          ch = tmpField.charAt( ind3 );
          if ( ( ch >= '0') && ( ch <= '9' ) )
            ColumnNumber = ColumnNumber * 10 + ( ch - '0' );
          else {
            ColumnNumber = 0;
            break;
          }
        }
        // With 3 columns here, "2" matches and "4" does not.
        if ( ( ColumnNumber > 0 ) && ( ColumnNumber <= thiscols ) ) return true;
        // go on with the next requested column
        FieldName = FieldName.substring( tmpField.length() );
      }
    }
    return false;
  }

}
