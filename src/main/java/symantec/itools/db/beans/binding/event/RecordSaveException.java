/*
 * Checked exception carrying a message and the RecordSaveEvent it concerns, readable through
 * getEvent.
 */
package symantec.itools.db.beans.binding.event;

public class RecordSaveException extends Exception 
{
	private RecordSaveEvent m_Event;

	public RecordSaveException(String s, RecordSaveEvent event)	{
		super(s);
		m_Event = event;
	}

	public RecordSaveEvent getEvent() {
		return m_Event;
	}
}
