package symantec.itools.db.beans.jdbc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.db.beans.binding.Connection;
import symantec.itools.db.beans.binding.PersistentObject;
import symantec.itools.db.beans.binding.PersistentObjectModel;
import symantec.itools.db.beans.binding.Synchronizable;
import symantec.itools.db.beans.qbe.QBExlator;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

/**
 * Base class for JDBC record definitions.
 */
public abstract class BaseRecordDefinition extends Object
                           implements PersistentObject {


    protected Vector m_OriginalValues;
	protected Vector m_ModifiedValues;

    private static JdbcResourceLoader resourceLoader = JdbcResourceLoader.getInstance();
    private static ResourceBundle MyResource = resourceLoader.getBundle();

	protected static final String TableSeparator    = "@";
	protected static final String CLASS_NAME        = "BaseRecordDefinition";
	protected static final String UNEXPECTED_ERROR  = MyResource.getString("BaseRecordDefinition_Unexpected")+ CLASS_NAME + ".";
	protected static final String OVERRIDDEN_ERROR  = MyResource.getString("BaseRecordDefinition_Overridden") + CLASS_NAME + ".";
	protected static final String MISMATCH_RESULT_ERROR = MyResource.getString("BaseRecordDefinition_MismatchResult");
	protected static final String INVALID_DATATYPE_ERROR = MyResource.getString("BaseRecordDefinition_InvalidDatatype");
	protected static final String WRONG_DATE_ERROR = MyResource.getString("BaseRecordDefinition_WrongDate");
	protected static final String INVALID_SIZE = MyResource.getString("BaseRecordDefinition_InvalidSize");
	protected static final String IS = MyResource.getString("BaseRecordDefinition_Is");

	private boolean debug = false;

	protected RecordState recordState = new RecordState();

	// This flag has the purpose of distinguishing records obtained from QBE queries.
	protected boolean m_QBERow = false;

	/**
     * Get the index of a column by its name.
	 * If no column has exactly that name, the name is tried again with the
	 * surrounding [] added or removed.
	 * The first column has index 0
	 *
	 * @return Index of a column by its name. if it doesn't exist return -1
	 * @param fieldName The name of the column.
	 */
	public int getColumnIndex(String fieldName) {
		if ( fieldName == null ) return -1;

		int idx = -1;

		// Phase 1: exact match
		int i = 0;
		// The loop relies on getMemberModel returning null past the last column to end.
		for ( ColumnMetaData columnMetaData = (ColumnMetaData)getDataModel().getMemberModel(i); columnMetaData != null; columnMetaData = (ColumnMetaData)getDataModel().getMemberModel(i)) {
			if (columnMetaData.getColumnName().equals(fieldName)) {
				idx=i;
				break;
			}
			i++;
		}

		// Phase 2: no exact match
		// Try now adding or discarding the [] if necessary
		if ( idx == -1 ) {
			String alternativeName;

			// "[Name]" is retried as "Name" and "Name" as "[Name]". A name bracketed on one side
			// only is searched again unchanged.
			if (fieldName.startsWith("[") && fieldName.endsWith("]")) {
				alternativeName = fieldName.substring(1,fieldName.length()-1);
			} else if (!fieldName.startsWith("[") && !fieldName.endsWith("]")) {
				alternativeName = "[" + fieldName + "]";
			} else {
				alternativeName = fieldName;
			}

			int j = 0;
			for ( ColumnMetaData ColMet = (ColumnMetaData)getDataModel().getMemberModel(j);
				  ColMet != null; ColMet = (ColumnMetaData)getDataModel().getMemberModel(j)) {
				if ( ColMet.getColumnName().equals(alternativeName) ) {
					idx=j;
					break;
				}
				j++;
			}
		}

		return idx;
	}

	/**
	 * Utility method to convert a String to a Number Object
	 */
	protected Number getNumberFromString(String value, int type) throws ParseException{
		return LocalizedValueGenerator.parseNumberValue(value, type); 	
	}

	/**
	 * Utility method to convert a String to a Date Object
	 */
	protected Date getDateFromString(String value, int type) throws ParseException {
		return LocalizedValueGenerator.parseDateValue(value, type); 	
	}


	/**
	 * Converts the received value to a wrapper JDBC.
	 *
	 * @param columnIndex Index of the value column
	 * @return Value converted to JDBC, or null for unsupported types
	 */
	public Object getDBObject(Object fieldValue, int columnIndex) throws NumberFormatException {
		String methodName = "getDBObject";

		/**
		 * DBObject to return
		 */
		Object dbo = null;

		try {
			// A null value stays null for every column type, before the type is looked up.
			if ( fieldValue == null ) return null;
			switch(getMemberModel(columnIndex).getDataType() )
			{
				case Types.BIT:
				{
					/**
					 * Determine if the String corresponds to True or False
					 */
					if ( fieldValue instanceof String ) {
						dbo = new Boolean((String)fieldValue);
					}
					else if ( fieldValue instanceof Object )
						dbo = (Boolean)fieldValue;
					break;
				}
				case Types.TINYINT:
				{
					/**
					 * Number from String or Number to String
					 */
					if ( fieldValue instanceof String ) {
						Number nro = getNumberFromString((String)fieldValue, Types.TINYINT);
						Short value = new Short(nro.shortValue());
						dbo = value;
					}
					else if ( fieldValue instanceof Number )
						dbo = new Short(new Short(((Number)fieldValue).shortValue()).toString());
					else if ( fieldValue instanceof Object )
						dbo = new Short(fieldValue.toString());
					break;
				}
				case Types.INTEGER:
				{
					/**
					 * Number from String or Number to String
					 */
					if ( fieldValue instanceof String ) {
						Number a = getNumberFromString((String)fieldValue, Types.INTEGER);
						dbo = new Integer(a.intValue());
					} else
					if ( fieldValue instanceof Integer ) {
						dbo = fieldValue;
					} else
					if ( fieldValue instanceof Number ) {
						Integer value = new Integer(((Number)fieldValue).intValue());
						dbo = value;
					}
					else if ( fieldValue instanceof Object ) {
						dbo = (Integer)fieldValue;
					}
					break;
				}
				case Types.VARCHAR:
				case Types.CHAR:
				{
					/**
					 * Verify the size of the String
					 */
					if ( fieldValue instanceof String )
					{
						int size = ((DataModel)getDataModel()).getColumnMetaData(columnIndex).getColumnDisplaySize();
						/**
						 * Force the size of the String
						 */
						if (size < ((String)fieldValue).length())
							throw new NumberFormatException(INVALID_SIZE + (columnIndex + 1) + IS + size);
						dbo = fieldValue;
					}
					else if ( fieldValue instanceof Object )
						dbo = ((String)fieldValue);
					break;
				}
				case Types.LONGVARCHAR:
				{
					dbo = fieldValue;
					break;
				}
				case Types.SMALLINT:
				{
					/**
					 * Number from String or Number to String
					 */
					if ( fieldValue instanceof String ) {
						Number nro = getNumberFromString((String)fieldValue, Types.SMALLINT);
						Short value = new Short(nro.shortValue());
						dbo = value;
					}
					else if ( fieldValue instanceof Number )
						dbo = new Short(new Short(((Number)fieldValue).shortValue()).toString());
					else if ( fieldValue instanceof Object )
						dbo = (Short)fieldValue;
					break;
				}
				case Types.DECIMAL:
				{
					/**
					 * Number from String or Number to String
					 */
					if ( fieldValue instanceof BigDecimal ) {
						dbo = (BigDecimal)fieldValue;
					}
					else if ( fieldValue instanceof String ) {
						Number  nro = getNumberFromString((String)fieldValue, Types.DECIMAL);
						dbo = new BigDecimal(nro.toString());
					}
					else if ( fieldValue instanceof Number )
						dbo = new BigDecimal(((Number)fieldValue).toString());
					else if ( fieldValue instanceof Object )
						dbo = (BigDecimal)fieldValue;
					break;
				}
				case Types.NUMERIC:
				{
					/**
					 * Number from String or Number to String
					 */
					if ( fieldValue instanceof BigDecimal ) {
						dbo = (BigDecimal)fieldValue;
					}
					else if ( fieldValue instanceof String ) {
						Number  nro = getNumberFromString((String)fieldValue, Types.NUMERIC);
						dbo = new BigDecimal(nro.toString());
					}
					else if ( fieldValue instanceof Number )
						dbo = new BigDecimal(((Number)fieldValue).toString());
					else if ( fieldValue instanceof Object )
						dbo = (BigDecimal)fieldValue;
					break;
				}
				case Types.REAL:
				{
					/**
					 * Number from String or Number to String
					 */
					if ( fieldValue instanceof String ) {
						Number value = getNumberFromString((String)fieldValue, Types.REAL);
						dbo = new Float(value.floatValue());
					}
					else if ( fieldValue instanceof Number )
						dbo = new Float(((Number)fieldValue).floatValue());
					else if ( fieldValue instanceof Object )
						dbo = (Float)fieldValue;
					break;
				}
				case Types.FLOAT:
				{
					/**
					 * Number from String or Number to String
					 */
					if ( fieldValue instanceof String ) {
						Number value = getNumberFromString((String)fieldValue, Types.FLOAT);
						dbo = new Double(value.doubleValue());
					}
					else if ( fieldValue instanceof Number )
						dbo = new Double(((Number)fieldValue).doubleValue());
					else if ( fieldValue instanceof Object )
						dbo = (Double)fieldValue;
					break;
				}
				case Types.DOUBLE:
				{
					/**
					 * Number from String or Number to String
					 */
					if ( fieldValue instanceof String ) {
						Number value = getNumberFromString((String)fieldValue, Types.DOUBLE);
						dbo = new Double(value.doubleValue());
					}
					else if ( fieldValue instanceof Number )
						dbo = new Double(((Number)fieldValue).doubleValue());
					else if ( fieldValue instanceof Object )
						dbo = (Double)fieldValue;
					break;
				}
				case Types.BIGINT:
				{
					/**
					 * Number from String or Number to String
					 */
					if ( fieldValue instanceof String ) {
						Number value = getNumberFromString((String)fieldValue, Types.BIGINT);
						dbo = new Long(value.longValue());
					}
					else if ( fieldValue instanceof Number )
						dbo = new Long(((Number)fieldValue).longValue());
					else if ( fieldValue instanceof Object )
						dbo = (Long)fieldValue;
					break;
				}
				case Types.BINARY:
				case Types.VARBINARY:
				{
					if ( fieldValue instanceof String )
					{
						String a = (String)fieldValue;
						// The String is encoded with the platform default charset.
						byte [] bytes = a.getBytes();
						dbo = bytes;
					} else
						dbo = fieldValue;

					break;
				}
				case Types.LONGVARBINARY:
				{
					dbo = fieldValue;
					break;
				}
				case Types.OTHER:
				{
					dbo = fieldValue;
					break;
				}
				case Types.NULL:
				{
					break;
				}
				case Types.DATE:
				{
					if ( fieldValue instanceof java.sql.Date )
						dbo = fieldValue;
					else if ( fieldValue instanceof String )
					{
						java.util.Date fecha = getDateFromString((String)fieldValue, Types.DATE);
						// A date string that parses to null is stored as null rather than
						// rejected.
						if ( fecha != null )
							dbo = new java.sql.Date(fecha.getTime());
						else
							dbo = null;
					}
					else if ( fieldValue instanceof Object )
						dbo = (java.sql.Date)fieldValue;
					break;
				}
				case Types.TIME:
				{
					if ( fieldValue instanceof Time )
						dbo = fieldValue;
					else if ( fieldValue instanceof String )
					{
						java.util.Date hora = getDateFromString((String)fieldValue, Types.TIME);
						if ( hora != null )
							dbo = new Time(hora.getTime());
						else
							dbo = null;
					}
					else if ( fieldValue instanceof Object )
						dbo = (Time)fieldValue;
					break;
				}
				case Types.TIMESTAMP:
				{
					if ( fieldValue instanceof Timestamp )
						dbo = fieldValue;
					else if ( fieldValue instanceof String )
					{
						java.util.Date fecha = getDateFromString((String)fieldValue, Types.TIMESTAMP);
						if ( fecha != null )
							dbo = new Timestamp(fecha.getTime());
						else
							dbo = null;
					}
					else if ( fieldValue instanceof Object )						
						dbo = (Timestamp)fieldValue;
					break;
				}
				default:
					// unsupported types give no value
					break;
			}

			return( dbo );
		}
		catch( NumberFormatException e)
		{
			throw e;
		}
		catch( ClassCastException e )
		{
			throw e;
		}
		catch ( ParseException e ) {
			throw new NumberFormatException(e.getMessage());
		}
		catch( Exception e )
		{
			errorTreaten(e, methodName);
			throw new RecordDefinitionException(this,UNEXPECTED_ERROR + methodName);
		}
	}

	/**
     * Builds the model name followed by the column names, separated by sFrom.
	 */
	public String getDataName(String sFrom)
	{
		String methodName = "getDataName";

		/**
		 * Column we are working, and the number of columns
		 */
		int index;

		/**
		 * Colum to fill
		 */
		String buffer = "";

		try
		{
			if (getDataModel() == null)
			{
				return "";
			}
			// With no columns an empty string is returned, so the loop below never reads column
			// -1.
			if (getDataModel().getMemberCount() == 0 ) {
				return "";
			}


			// With model "T", columns a and b, and sFrom ",", the result is "T@a,b".
			buffer = getDataModel().getModelName() + TableSeparator;
			for(index = 0; index < getDataModel().getMemberCount()-1; index++)
			{ buffer += getDataModel().getMemberModel(index).getName() + sFrom; }
			buffer += getDataModel().getMemberModel(index).getName();

			if ( debug )
				System.out.println(methodName + ": " + buffer);

			return (buffer);
		}
		catch ( Exception e )
		{
			errorTreaten(e, methodName);
			throw new RecordDefinitionException(this,UNEXPECTED_ERROR + methodName);
		}
	}

	/**
	 * Returns the value of the column requested by index as an Object.
	 *
	 * @param columnIndex Index of the value column to retrieve
	 * @param valueSet 0 for the original value, 1 for the modified value
	 * @return Object Column value
	 */
	public synchronized Object getValueAsObject(int columnIndex, int valueSet) {

		String methodName = "getValueAsObject";

		Object dbo = null;

		try {
			// Original values are returned exactly as stored; only the modified set gets the
			// stream conversion.
			switch ( valueSet ) {
				case ORIGINAL_VALUE:
					dbo = m_OriginalValues.elementAt(columnIndex);
					break;
				case MODIFIED_VALUE:
				{
					int iType = getMemberModel(columnIndex).getDataType();
					dbo = m_ModifiedValues.elementAt(columnIndex);
					/**
					 * Hidden InputStream from OutputStream
					 */
					if ( iType == Types.LONGVARBINARY && dbo != null && dbo instanceof ByteArrayOutputStream )
					{
						ByteArrayOutputStream baos = (ByteArrayOutputStream)dbo;
						dbo = new ByteArrayInputStream(baos.toByteArray());
					}
					break;
				}
				default:
					throw new IllegalArgumentException(UNEXPECTED_ERROR + methodName);
			}

			return( dbo );
		} catch( ArrayIndexOutOfBoundsException e ) {
			throw e;
		} catch( Exception e ) {
			errorTreaten(e, methodName);
			throw new RecordDefinitionException(this,UNEXPECTED_ERROR + methodName);
		}
	}

	/**
	 * Returns the value of the column requested by index as a String.
	 *
	 * @param columnIndex Index of the value column to retrieve
	 * @return String Column value
	 */
	public String getValueAsString(int columnIndex, int valueSet) {

		String methodName = "getValueAsString";

		Object dbo = null;

		try {
			int iType = getMemberModel(columnIndex).getDataType();
			dbo = getValueAsObject(columnIndex, valueSet);
			
			// A missing value is read as an empty string.
			if ( dbo == null ) {
				dbo = new String();
			}
			
			if( dbo instanceof byte[] && ( iType == Types.BINARY ||
				iType == Types.VARBINARY ) ) {

				// the bytes are written one after the other as decimal numbers
				byte[] array = (byte[])dbo;
				StringBuffer sf = new StringBuffer();
				for ( int i=0; i < array.length; i++ )
					sf.append(array[i]);

				dbo = sf;
			}
		} catch( ArrayIndexOutOfBoundsException e ) {
			throw e;
		} catch( Exception e ) {
			errorTreaten(e, methodName);
			throw new RecordDefinitionException(this,UNEXPECTED_ERROR + methodName);
		}

		return( dbo.toString() );
	}

	/**
	 * Sets the value of column param. The received value is converted to a valid JDBC
	 * type.
     *
	 * @param columnIndex Index of the column to modify
	 * @param aFieldValue Value to set
     * @exception NumberFormatException When invalid value is specified
	 */
	public void setValueAsInteger(int columnIndex, Integer aFieldValue) throws NumberFormatException {
		// The Integer goes through the same conversion as any object, so it may be stored as
		// another type to match the column.
		setValueAsObject(columnIndex, aFieldValue);
	}

	/**
	 * Sets the value of column param. The received value is converted to a valid JDBC
	 * type.
	 *
	 * @param columnIndex Index of the column to modify
	 * @param aFieldValue Value to set
     * @exception NumberFormatException When invalid value is specified
	 */
	public void setValueAsString(int columnIndex, String aFieldValue) throws NumberFormatException {
		setValueAsObject(columnIndex, aFieldValue);
	}

	/**
	 * Sets the value of column param. The received value is converted to a valid JDBC
	 * type.
	 *
	 * @param columnIndex Index of the column to modify
	 * @param aFieldValue Value to set
     * @exception NumberFormatException When invalid value is specified
	 */
	public synchronized void setValueAsObject(int columnIndex, Object aFieldValue) throws NumberFormatException {

		String methodName = "setValueAsObject";

		Object dbo = null;

		// -1 is what getColumnIndex returns for an unknown name; such a set is ignored.
		if ( columnIndex == -1 ) { return; }
				
		try {
			if ( m_ModifiedValues == null ) {
				// One null per column, so setElementAt below works before initDataStorage has run.
				m_ModifiedValues = new Vector(getDataModel().getMemberCount());
				m_ModifiedValues.setSize(getDataModel().getMemberCount());
			}

			dbo = getDBObject(aFieldValue, columnIndex);
			m_ModifiedValues.setElementAt(dbo, columnIndex);

			// The whole row is compared after the store, so setting a column back to its original
			// value can clear the modified mark. The mark is undone only when the external state
			// is MODIFIED, leaving inserted or deleted rows as they are.
			if ( !equalsVector(m_OriginalValues, m_ModifiedValues) ) {
				setMarkedAsModified(true);
			} else {
				// undo only if was modified
				if (getMarkedAsModified()) {
					recordState.setStateUndo(RecordState.MODIFIED);			
				}
			}
		} catch( ArrayIndexOutOfBoundsException e ) {
			throw e;
		} catch ( NumberFormatException e ) {
			// the unconverted value is kept
			m_ModifiedValues.setElementAt(aFieldValue, columnIndex);
			throw e;
		} catch( Exception e ) {
			errorTreaten(e, methodName);
			throw new RecordDefinitionException(this,UNEXPECTED_ERROR + methodName);
		}
	}


	/**
     *  Fills the original and modified values with one null per column.
	 */
	public void initDataStorage() {
		// Both vectors get one null per column, so setElementAt can be used for any valid index.
		int columnCount = getDataModel().getMemberCount();
		m_OriginalValues = new Vector(columnCount);
		m_ModifiedValues = new Vector(columnCount);

		for ( int i=0; i < columnCount; i++ ) {
			m_OriginalValues.addElement(null);
			m_ModifiedValues.addElement(null);
		}
	}

	/**
	 * Informs the DataStorage that the values have been updated to a save state
	 */
	void bringUpToDate() {
		// The original vector gets the same element references as the modified one, not copies of
		// the values.
		Enumeration eM = m_ModifiedValues.elements();
		m_OriginalValues = new Vector();
		Object fieldValue = null;

		while( eM.hasMoreElements() ) {
			fieldValue = eM.nextElement();
			m_OriginalValues.addElement(fieldValue);
		}

		setMarkedAsModified(false);
	}

	/**
	 * Returns all fields to their original values and clears the
	 * modified, deleted and displaced marks.
	 */
	public synchronized void undoChanges() {
		// Values are restored before the marks are cleared; afterwards the modified vector holds
		// the same element references as the original.
		Enumeration eO = m_OriginalValues.elements();
		m_ModifiedValues = new Vector();
		Object fieldValue = null;

		while( eO.hasMoreElements() )	{
			fieldValue = eO.nextElement();
			m_ModifiedValues.addElement(fieldValue);
		}
		// MODIFIED is cleared before MISPLACED, so MISPLACED may briefly be set without MODIFIED.
		setMarkedAsModified(false);
		setMarkedAsDeleted(false);
		setMarkedAsDisplaced(false);
	}

	/**
	 * Returns the indexes of the columns whose value differs from the original one.
	 */
	public Integer[] getModifiedColumns() {

		Vector m = null;
		Integer[] ia = null;
		int count;

		// Returns null when both vectors are missing or their sizes differ, and an empty array
		// when no column has changed.
		if ( m_OriginalValues == null && m_ModifiedValues == null )
			return ia;

		if ( ( count = m_OriginalValues.size() ) != m_ModifiedValues.size())
			return ia;

		m = new Vector();

		for ( int i = 0; i < count; i++ ) {
			if ( !equalsColumn(m_OriginalValues, i, m_ModifiedValues) )
				m.addElement(new Integer(i));
		}

		ia = new Integer[m.size()];
		m.copyInto(ia);

		return ia;
	}


	/**
	 *
	 * Returns if the two vector contains the same values
     * Uses equalsColumn 
	 */
	private synchronized boolean equalsVector(Vector o1, Vector o2) {

		boolean equal = true;

		if ( o1 == null && o2 == null ) return true;
		if ( o1 == null && o2 != null ) return false;
		if ( o1 != null && o2 == null ) return false;
		int size = o1.size();

		if ( size != o2.size() )
			return false;

		for ( int i = 0; i < size; i++ ) {
			equal = equal && equalsColumn( o1, i, o2 );

			if ( equal == false )
				break;
		}

		return( equal );
	}


	/**
	 * return if the data stored in the column are equals.
     *
     * A null is only equal to another null !!!
     * The compare is done doing the string compare, not the object compare
	 */
	private boolean equalsColumn( Vector v1, int col, Vector v2 ){

		boolean equal = false;
		Object firstValue = v1.elementAt(col);
		Object secondValue = v2.elementAt(col);	

		try {
			if ( firstValue == null && secondValue == null )
				return( true );

			if ( firstValue == null && secondValue != null )
				return( secondValue.equals( firstValue ) );
						
			if ( firstValue != null && secondValue == null )
				return( firstValue.equals( secondValue ) );

			// Non-null values are compared by their text, so Integer 5 and Short 5 count as equal,
			// as do a String and a number with the same text.
			if ( firstValue != null && secondValue != null )
				return( secondValue.toString().equals(firstValue.toString()) );
		} catch (Exception e) { 
			equal = false;
		}

		return( equal );
	}


	/**
	 * Returns the metadata of a column.
	 *
	 * @param columnIndex Index of the column
	 * @return Metadata of the column
	 */
	ColumnMetaData getMemberModel(int columnIndex)
	{
	        return (ColumnMetaData)getDataModel().getMemberModel(columnIndex);
	}

	/**
	 *  Implemented by subclasses.
	 */
	abstract Object  getObjectFromResultSet(int columnIndex, ResultSet resultset) throws SQLException;

	/**
	 *  Must be overridden by subclasses.
	 */
	protected void errorTreaten(Exception ex, String methodName ) 	{
		throw new RuntimeException(OVERRIDDEN_ERROR + "errorTreaten");
	}


    public Hashtable toHashtable(){
		throw new RuntimeException(OVERRIDDEN_ERROR + "toHashtable");
	}

	/*
         *
	 * Methods from the interface PersistentObject
         *
         */


	public void close(){
	}

	public abstract Connection getConnection();

      	/**
      	 * Unlike bringUpToDate this resets the state to ORIGINAL, dropping the inserted, deleted
      	 * and misplaced marks as well as modified.
      	 */
      	public void resetState() {
		recordState.reset();

		Enumeration eM = m_ModifiedValues.elements();
		m_OriginalValues = new Vector();
		Object fieldValue = null;

		while( eM.hasMoreElements() ) {
			fieldValue = eM.nextElement();
			m_OriginalValues.addElement(fieldValue);
		}

	}

	/**
	 * Resetting through setValueAsObject also clears the modified mark when no other column still
	 * differs.
	 */
	public void 	undoColumnChanges(int columnIndex)
	{
		// 0 selects the original value
		setValueAsObject(columnIndex,getValueAsObject(columnIndex, ORIGINAL_VALUE));
	}



	public int 	getOperation()
	{
	  return recordState.getOperation();
	}


	/**
	 * Marks or unmarks this row as new.
	 *
     * @param value True to mark the row as new, false to remove the mark
     * @exception RecordDefinitionException When the row is in an invalid state
	 */
	public synchronized void setMarkedAsNew(boolean value)
	{
		try {
			if (value) {
				recordState.setState(RecordState.INSERTED);
			} else {
				recordState.setStateUndo(RecordState.INSERTED);
			}
		}
		catch (RecordState.StateException ex) {
			throw new BaseRecordDefinition.RecordDefinitionException(this,"The row was found in a invalid state");
		}

	}


	/**
	 * Retrieves if this row has been marked as new
         *
	 * @return True if has been created, otherwise return false
         */
	public synchronized boolean getMarkedAsNew()
	{
		if (recordState.getExternalState()!=RecordState.INSERTED_STATE) {
			return false;
		}
		else {
			return true;
		}
	}


	/**
	 * Marks or unmarks the record as deleted
         *
	 * @param value True to mark the row as deleted, false to remove the mark
         */
	public synchronized void setMarkedAsDeleted(boolean value)
	{
		try {
			if (value) {
				recordState.setState(RecordState.DELETED);
			}
			else {
				recordState.setStateUndo(RecordState.DELETED);
			}
		}
		catch (RecordState.StateException ex) {
			throw new BaseRecordDefinition.RecordDefinitionException(this,
								"The row was found in a invalid state");
		}


	}


	/**
	 *  Retrieves if this row has been marked for deletion.
	 *
	 * @return true if has been marked for deleting, otherwise returns false
         */
	public boolean getMarkedAsDeleted() {
		if (recordState.getExternalState()!=RecordState.DELETED_STATE) {
			return false;
		}
		else {
			return true;
		}
        }

	/**
     * Marks or unmarks the row as displaced.
	 * The row can only be marked as displaced when it has been modified.
         */

	public synchronized void setMarkedAsDisplaced(boolean b){
		// Setting the mark throws when the row is not modified, because RecordState requires the
		// MODIFIED bit first.
		try {
			if (b) {

				recordState.setState(RecordState.MISPLACED);
			}
			else {
				try {

					recordState.setStateUndo(RecordState.MISPLACED);
				}
				catch (RecordState.StateException ex) {
					throw new BaseRecordDefinition.RecordDefinitionException(this,"The row was found in a invalid state");
				}
			}

		}catch (RecordState.StateException ex) {
			throw new BaseRecordDefinition.RecordDefinitionException(this,"The row was found in a invalid state");
		}
	}

	public boolean getMarkedAsMisplaced() {

		return recordState.isMisplaced();
	}


	/**
	 * Marks this row as generated by a QBE query
	 *
         */
	public synchronized void setMarkedAsQBE(boolean b)
	{
          m_QBERow = b;
	}

	public boolean getMarkedAsQBE() {
		return m_QBERow;
	}


	/**
	 * Marks or unmarks the record as modified.
	 *<br>Marking a deleted row as modified has no effect.
         */
	public synchronized void setMarkedAsModified(boolean value){
		try {
			if (value) {
				recordState.setState(RecordState.MODIFIED);
			}
			else {
				recordState.setStateUndo(RecordState.MODIFIED);
			}

		}catch (RecordState.StateException ex) {
			throw new BaseRecordDefinition.RecordDefinitionException(this,"The row was found in a invalid state");
		}
	}


	/**
	 * Retrieves if this row has been marked as modified.
	 *
	 * @return True if has been modified, otherwise return false
	 */
	public synchronized boolean getMarkedAsModified()
	{
		// True only for a plain modified row; inserted or deleted rows report their own state.
		if (recordState.getExternalState()!=RecordState.MODIFIED_STATE) {
			return false;
		}
		else {
			return true;
		}

	}

	public boolean isDirty(){
		boolean dirty = false;
		// A row is dirty when its values differ from the originals or when it is marked inserted,
		// modified or deleted.
		if (!equalsVector(m_OriginalValues, m_ModifiedValues)) {
			dirty = true;
		} else {
			if (recordState.getExternalState() != RecordState.EXISTING_STATE) {
				dirty = true;
			}
		}
		return dirty;
	}

	public boolean isOperationNothing() {
		if (recordState.getOperation() != NOTHING_OPERATION)
			return false;
		else
			return true;
	}



	/**
	 * Tracks the row's pending change as bit flags and maps them to external states and operation
	 * codes.
	 */
	public static class RecordState {

                /**
                 * Carries the RecordState that rejected a transition.
                 */
                static class StateException extends RuntimeException {
                		private RecordState owner;
				StateException(RecordState owner,String message) {
					super(message);
					this.owner = owner;
				}
		}


		/**
		 * Internal state is a sum of the single-bit flags below; 0 means the row is unchanged.
		 */
		int state =  ORIGINAL;

		// Internal states of the record
		public static final int ORIGINAL = 0;
		public static final int INSERTED = 1;
		public static final int MODIFIED = 2;
		public static final int DELETED = 4;
		public static final int MISPLACED = 8;
		public static final int INSERTED_MODIFIED = 3;
		public static final int INSERTED_DELETED = 5;
		public static final int MODIFIED_DELETED = 6;
		public static final int INSERTED_MODIFIED_DELETED = 7;
		public static final int NUMBER_OF_STATES = 4;

		public static final int FIRST_VALUE = 0;
		public static final int LAST_VALUE = 15;

		// External states of the record
		public static final int EXISTING_STATE=109;
		public static final int INSERTED_STATE=110;
		public static final int MODIFIED_STATE=111;
		public static final int DELETED_STATE=112;
		public static final int INSERTED_MISPLACED=113;
		public static final int MODIFIED_MISPLACED=114;

	        RecordState() {
		}

	        synchronized void reset() {

				state = ORIGINAL;
		}
		// External Comparison Methods
		public boolean equals(RecordState obj) {
			// Two states are equal only when their bit sets match exactly.
			if (!(obj.state == state)) {
				return false;
			}
			return true;
		}

		// Internal methods with package visibility
		// Operation codes: 13 nothing, 14 insert, 15 update, 16 delete
	    int getOperation() throws StateException{

			int state =  this.state;

			if (state >= MISPLACED) {
				state-= MISPLACED;
			}

			switch (state) {
				    case ORIGINAL:
					    return NOTHING_OPERATION;
				    case INSERTED:
					    return INSERTED_OPERATION;
				    case MODIFIED:
					    return MODIFIED_OPERATION;
				    case INSERTED_MODIFIED:
					    // an inserted row that was then modified is still an insertion
					    return INSERTED_OPERATION;
				    case DELETED:
					    return DELETED_OPERATION;
				    // A row inserted and then deleted never reached the database, so there is
				    // nothing to do; the same holds with MODIFIED also set.
				    case INSERTED_DELETED:
					    return NOTHING_OPERATION;
				    case MODIFIED_DELETED:
					    return DELETED_OPERATION;
				    case INSERTED_MODIFIED_DELETED:
					    return NOTHING_OPERATION;
				    default:
					    throw new IllegalArgumentException("Invalid call to getOperation()");
			    }


	   }


		/**
		 * State is a bit set made by adding flags, for example INSERTED 1 plus MODIFIED 2 gives 3
		 * (INSERTED_MODIFIED). Setting a flag that is already on changes nothing.
		 */
		synchronized void setState(int stateValue) throws StateException{

			int state = this.state;
			if ( (state & stateValue)> 0) return;

			// Only a state of exactly DELETED ignores MODIFIED; a row that is inserted and deleted
			// can still take the MODIFIED bit.
			if (state == RecordState.DELETED && stateValue == RecordState.MODIFIED) return;
			// MISPLACED may only be added while the MODIFIED bit is on; otherwise a StateException
			// is thrown.
			if ( (state & RecordState.MODIFIED) == 0 &&
				 stateValue==RecordState.MISPLACED ) throw new StateException(this, "Invalid try to set the State of the Record to MISPLACED." );

			// With four flags the sum stays within 0 to 15, since the bit was checked as not yet
			// set.
			int res = state + stateValue;
			if (res <= LAST_VALUE && res >= FIRST_VALUE){
				this.state+= stateValue;
			}else{
				throw new StateException(this, "Invalid try to set the State" );
			}

		}

		/**
		 * Clears a flag only if its bit is set; clearing a flag that is off is silently ignored.
		 */
		synchronized void setStateUndo(int stateValue) throws StateException{


			int state = this.state;

			if ( (state & stateValue)>0 ) {

				int res = state - stateValue;
				if (res <= LAST_VALUE && res >= FIRST_VALUE){
					this.state = res;
				}else{
					throw new StateException(this, "Invalid try to set the State" );
				}


			}


		}

                /**
                 * Determines if the actual state has the MISPLACED bit active
                 */
                boolean isMisplaced() {
                        // True when the MISPLACED bit (8) is set.
                        if ( (state & RecordState.MISPLACED) <= 0 ) {
                                return false;
                        }
                        return true;
                }



	/**
	 * Calculate the external state from the internal state.
	 * @return the state to return to a external object
	 */




	     int getExternalState()
	     {
             // The MISPLACED bit does not affect the external state: 10 (MISPLACED plus MODIFIED)
             // reports MODIFIED_STATE.
             int state =  this.state;

             int 	external;

             if (state >= MISPLACED) {
						state-=MISPLACED;
             }

	    	 switch(state){
	    		    case ORIGINAL:
	    		        external= EXISTING_STATE;
	    		        break;
	    		    // An inserted row that was then modified still reports INSERTED_STATE, so
	    		    // getMarkedAsModified returns false for it.
	    		    case INSERTED_MODIFIED:
	    		    case INSERTED:
	    		    	external = INSERTED_STATE;
	    		        break;
	    		    // Any state with the DELETED bit reports DELETED_STATE, whatever other bits
	    		    // are set.
	    		    case DELETED:
	    		    case MODIFIED_DELETED:
	    		    case INSERTED_MODIFIED_DELETED:
	    		    case INSERTED_DELETED:
	    		        external = DELETED_STATE;
	    		        break;
	    		    case MODIFIED:
	    		        external = MODIFIED_STATE;
	    		        break;

	    		    default:
	    		    	throw new IllegalArgumentException("Invalid try to call getState");
	    		}
	    		return external;

	     }

	}
         /**
          * Unchecked exception carrying the record that raised it and the message.
          */
         public static class RecordDefinitionException extends RecordException {
                 private BaseRecordDefinition definition;
                 String message = "";
                 RecordDefinitionException (BaseRecordDefinition definition,String message) {
                         super();
                         this.definition = definition;
                         this.message = message;
                 }


                 /**
                  * The message is kept in this field and returned here; the superclass is built
                  * without it.
                  */
                 public String getMessage(){
                         return this.message;
                 }



         }

	public abstract Enumeration querySimilarObjects();
	public abstract Enumeration querySimilarObjects(String connectionCriteria, String[] datamembers) throws Exception;
	public abstract Enumeration querySimilarObjects(String connectionCriteria, Synchronizable.JoinRecordList joinRecords, String[] members) throws Exception;
	public abstract int save();
	public abstract PersistentObjectModel getDataModel();
	public abstract String getStatement();
	public abstract void getQBEObjectValues(Vector values);
	public abstract void setValueAsQBE(int columnIndex, Object value, boolean parse);
	public abstract void checkQBEValues() throws QBExlator.QBExlatException;

	public abstract void setSQLAdapter(Object sqlAdapter);

}
