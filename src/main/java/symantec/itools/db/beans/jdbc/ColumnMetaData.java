package symantec.itools.db.beans.jdbc;

import symantec.itools.db.beans.binding.PersistentObjectMemberModel;

/**
 *	Column MetaData
 */
public class ColumnMetaData implements PersistentObjectMemberModel
{
	//id for this column's state
	static final int VALID_STATE		= 0x1;
	static final int INVALID_STATE		= 0x0;
	
	//flag if column is part of the primary key
	private boolean 		isPrimaryKey	= false;
	/**
	 * New columns start in VALID_STATE; setColumnState accepts only VALID_STATE and INVALID_STATE.
	 */
	private int			columnState		= VALID_STATE;		
	
	public String	m_ColumnName;
	/**
	 * Integer.MAX_VALUE means a column whose size was never set has no effective limit.
	 */
	private int	m_DisplayWidth = Integer.MAX_VALUE;	//maximum allowed column size
	public int	m_ColumnDataType;
	public boolean	m_IsComparable;
	public boolean	m_IsAutoIncrement;
	public boolean	m_IsSigned;
	public boolean	m_IsReadOnly;


	
	/**
	 * Return max size of column
	 */
	public int getColumnDisplaySize()
	{
		return m_DisplayWidth;
	}

	/**
	 * Sets maximum size of column
	 */
	public void setColumnDisplaySize(int columnDisplaySize)
	{
		this.m_DisplayWidth = columnDisplaySize;
	}

	/**
	 * Returns true if this column is part of the primary key of this table.
	 */
	public synchronized boolean isPrimaryKey()
	{
		return this.isPrimaryKey;
	}

	/**
	 * Set this column as being a part of the primary key of this table.
	 */
	public synchronized void setPrimaryKey(boolean primaryKey)
	{
		this.isPrimaryKey = primaryKey;
	}


	/**
	 * Returns true if we can include this column in a WHERE clause.
	 * There are a number of reasons why we couldn't include this column
	 * in a WHERE clause. The reasons includes:
	 * o The column is of a long binary or long character type
	 * o The column is not comparable
	 * o The column state is not valid
	 */
	public synchronized boolean canBeIncludedInWhereClause()
	{
		// All three tests must hold: the type is not LONGVARBINARY or LONGVARCHAR, the column is
		// comparable, and it is in VALID_STATE. The long types are excluded here even when their
		// comparable flag is set.
		boolean canIncludeInWhereClause = true;
		
		boolean tempOne = (getColumnDataType() != java.sql.Types.LONGVARBINARY) &&
					(getColumnDataType() != java.sql.Types.LONGVARCHAR);
					
		boolean tempTwo = getIsComparable();

		boolean tempThree = (getColumnState() == VALID_STATE);
		
		//tempOne, tempTwo and tempThree all need to be "T" for canBeIncludedInWhereClause to return
		//true;
		
		if (tempOne && tempTwo && tempThree) 
			canIncludeInWhereClause = true;
		else	
			canIncludeInWhereClause = false;

		return canIncludeInWhereClause;
	}	

	/**
	 * Returns the column state.
	 */
	 public synchronized int getColumnState()
	 {
	 	return columnState;
	 }

	/**
	 * Sets the column state.
	 */
	public synchronized void setColumnState(int newState)
	{
		// Any other value is ignored and the current state is kept, so the state is always one of
		// the two constants.
		switch (newState)
		{
			case VALID_STATE:
			case INVALID_STATE:
				columnState = newState;
				break;
			default:
				break;
		}
	}
	
	/**
	 * Returns the column name.
	 */
	public String getColumnName()
	{
		return m_ColumnName;
	}
	
	/**
	 * Sets the column name.
	 */
	public void setColumnName(String columnName)
	{
		this.m_ColumnName = columnName;
	}

	/**
	 * Returns the SQL type for the column.
	 */
	public int getColumnDataType()
	{
		return m_ColumnDataType;
	}
	
	/**
	 * Sets the SQL type for the column.
	 */
	public void setColumnDataType(int columnDataType)
	{
		this.m_ColumnDataType = columnDataType;
	}
	
	/**
	 * Returns the comparable property.
	 */
	public boolean getIsComparable()
	{
		// Only LONGVARBINARY, LONGVARCHAR and OTHER consult the stored flag. Every other SQL type
		// reports comparable, whatever setIsComparable was given.
		switch (getColumnDataType())
		{
			case java.sql.Types.LONGVARBINARY:
			case java.sql.Types.LONGVARCHAR:
			case java.sql.Types.OTHER:
				return m_IsComparable;
			default:
				return true;
		}
	}
	
	/**
	 * Sets the Comparable property.
	 */
	public void setIsComparable(boolean isComparable)
	{
		this.m_IsComparable = isComparable;
	}



	/**
	 * Returns the auto increment property.
	 */
	public boolean getIsAutoIncrement()
	{
		return m_IsAutoIncrement;
	}
	
	/**
	 * Sets the auto increment property.
	 */
	public void setIsAutoIncrement(boolean isAutoIncrement)
	{
		this.m_IsAutoIncrement = isAutoIncrement;
	}
	
	/**
	 * Returns the signed property.
	 */
	public boolean getIsSigned()
	{
		return m_IsSigned;
	}
	
	/**
	 * Sets the signed property.
	 */
	public void setIsSigned(boolean isSigned)
	{
		this.m_IsSigned = isSigned;
	}
	

		
	/**
	 * Returns the isReadOnly property.
	 */
	public boolean getIsReadOnly()
	{
		return m_IsReadOnly;
	}
	
	/**
	 * Sets the isReadOnly property.
	 */
	public void setIsReadOnly(boolean isReadOnly)
	{
		this.m_IsReadOnly = isReadOnly;
	}

	/**
	 * Fullfill the PersitentObjectMemberModel interface.
	 */
	public String getName()
	{
		return getColumnName();
	}
	
	/**
	 *	Fullfill the PersitentObjectMemberModel interface.
	 */
	public int getDataType()
	{
		return getColumnDataType();
	}
	
	/**
	 *	Fullfill the PersitentObjectMemberModel interface.
	 */
	public boolean isWritable()
	{
		// Writable is exactly the inverse of the read-only flag.
		if(getIsReadOnly())
			return false;
		else
			return true;
	}
	
	/**
	 *	Fullfill the PersitentObjectMemberModel interface.
	 */
	public int getType()
	{
		// Always returns 3 for a column member.
		return 3;
	}
}
