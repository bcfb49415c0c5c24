/*
 * Builds, at construction, the single named JdbcConnection that ExampleRecord finds through
 * CONNECTION and this class's name.
 */
package example;

import symantec.itools.db.beans.jdbc.ConnectionManager;
import symantec.itools.db.beans.jdbc.JdbcConnection;

/**
 * The application's connection manager: one named connection to an in-memory H2 database.
 */
public class ExampleConnections extends ConnectionManager
{
	public static final String CONNECTION = "example";
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so
	 * its data outlives a reconnect.
	 */
	public static final String URL = "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1";

	public ExampleConnections()
	{
		JdbcConnection connection = new JdbcConnection();
		connection.setIdentifier(CONNECTION);
		connection.setDriverName("org.h2.Driver");
		connection.setURL(URL);
		connection.setUserName("sa");
		connection.setPassword("");
		add(connection);
	}
}
