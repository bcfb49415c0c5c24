package symantec.itools.db.beans.jdbc;

import java.util.Vector;

import symantec.itools.db.beans.binding.PersistentObjectMemberModel;
import symantec.itools.db.beans.binding.PersistentObjectModel;

/**
 * Table-level metadata: the column list, uniqueness and database product name, exposed through
 * PersistentObjectModel with columns as members.
 */
public class DataModel implements PersistentObjectModel
{
	protected String			m_TableName;
	/**
	 * Created lazily by addColumnMetaData; while it is null the model has no columns and
	 * getColumnCount returns 0.
	 */
	protected Vector			m_ColumnMetaData;
	protected boolean			m_Unique;
	protected String			m_ProductName;
	

	/**
	 * 	Fullfill the PersistObjectModel interface
	 */
	public String getModelName()
	{
		return getTableName();
	}

	
	/**
	 *	Fullfill the PersistObjectModel interface
	 */
	public int getMemberCount()
	{
		return getColumnCount();
	}
		
	
	/**
	 *	Fullfill the PersistObjectModel interface
	 */
	public PersistentObjectMemberModel getMemberModel(int modelIndex)
	{
		return getColumnMetaData(modelIndex);
	}

	/**
	 * 	Return the table name
	 */
	public String getTableName ()
	{
		return m_TableName;
	}

	/**
	 * 	Sets the table name
	 */
	public void setTableName (String tableName)
	{
		this.m_TableName = tableName;
	}

	/**
	 * 	Return the number of columns
	 */
	public int getColumnCount ()
	{
		if (m_ColumnMetaData != null)
			return m_ColumnMetaData.size ();

		return 0;
	}

	/**
	 * 	Gets the column metadata
	 */
	public ColumnMetaData getColumnMetaData (int columnIndex)
	{		
		Object object = null;
		
		// Check if we have to return a null object.
		if ( ( m_ColumnMetaData != null) && ( m_ColumnMetaData.size() > columnIndex))
		{
			object = m_ColumnMetaData.elementAt (columnIndex);
			
		}
		
		// A null element, or an element that is not ColumnMetaData, also yields null.
		if (( object != null) && (object instanceof ColumnMetaData))
			return (ColumnMetaData) object;

		return null;
	}

	/**
	 * 	Add a column metadata
	 */
	public void addColumnMetaData (ColumnMetaData object)
	{
		if (m_ColumnMetaData == null)
			m_ColumnMetaData = new Vector ();
		
		m_ColumnMetaData.addElement (object);
	}

	/**
	 * 	Sets the unique property
	 */
	public void setUnique (boolean isUnique)
	{
		this.m_Unique = isUnique;
	}

	/**
	 * 	Return the unique property
	 */
	public boolean isUnique ()
	{
		return m_Unique;
	}

	/**
	 * 	Sets the product name
	 */
	public void setProductName (String productName)
	{
		this.m_ProductName = productName;
	}

	/**
	 * 	Return the product name for this data model
	 */
	public String getProductName ()
	{
		return m_ProductName;
	}

}
