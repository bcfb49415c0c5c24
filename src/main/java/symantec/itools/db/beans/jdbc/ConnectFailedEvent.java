package symantec.itools.db.beans.jdbc;

import java.util.EventObject;

/**
 * Beans Event object Indicating a Connect Failed Event occured.
 */
public class ConnectFailedEvent extends EventObject
{
	/**
	 * Meant to hold DRIVERCLASSNOTKNOWN, DRIVERCLASSNOTFOUND or GENERALERROR; the constructor
	 * stores any int unchecked.
	 */
	int						m_Type;		//type of connect failed event
	String					m_Reason;

	// Values for m_Type instance var:
	static final public	int DRIVERCLASSNOTKNOWN =	1;
	static final public	int DRIVERCLASSNOTFOUND	=	2;
	static final public	int GENERALERROR		=	3;


	/**
	 * Constructs a <CODE>ConnectFailedEvent</CODE> object.
	 * @param source The object on which the Event occurred.
	 * @param type  Reason for Connect Failed
	 *	@param reason Sub-reason for failure.
	 */
	public ConnectFailedEvent(JdbcConnection source,int type, String reason)
    {
        // The source is the JdbcConnection that failed; the reason text is stored as given.
        super(source);
		m_Type= type;
		m_Reason	= reason;        
    }     
    

	/**
	 * Gets Reason Code for the connect failed
	 * @return int for given Reason Code.
	 */
	public int getType(){
		return m_Type;
	}
	/**
	 * Gets Sub-Reason for the failure
	 * @return String for given Sub-Reason.
	 */
	public String getReason(){
		return m_Reason;
	}
}
