/*
 * Exercises the JDBC layer against the example database, rebuilt before each test. It covers named
 * connections and their transactions and connect failures, the SQLAdapter with bound parameters,
 * and records that query, insert, update and delete their own rows. query() reads results back
 * through the same named connection bean the code under test uses, joining the first column of the
 * rows with commas. names() takes one column's string from each record in an enumeration.
 */
package symantec.itools.db.beans.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import example.Department;
import example.ExampleConnections;
import example.LibraryExample;
import symantec.itools.db.beans.binding.PersistentObjectModel;

/** Connections, the SQL adapter and records over the example's H2 database. */
class JdbcTest {

	/**
	 * Connection managers are looked up by class name.
	 */
	static final String MANAGER = ExampleConnections.class.getName();

	@BeforeEach
	void database() throws Exception {
		LibraryExample.createDatabase();
	}

	static String query(String sql) throws Exception {
		JdbcConnection c = ConnectionManager.getManager(MANAGER).getConnectionBean(ExampleConnections.CONNECTION);
		StringBuilder rows = new StringBuilder();
		try (ResultSet r = c.executeQuery(c.createStatement(), sql, sql)) {
			while (r.next())
				rows.append(rows.length() == 0 ? "" : ",").append(r.getString(1));
		}
		return rows.toString();
	}

	static List<String> names(Enumeration records, int column) {
		List<String> names = new ArrayList<String>();
		while (records.hasMoreElements())
			names.add(((BaseRecordDefinition) records.nextElement()).getValueAsString(column, 1));
		return names;
	}

	@Test
	void namedConnectionsConnectAndCarryTransactions() throws Exception {
		JdbcConnection c = ConnectionManager.getManager(MANAGER).getConnectionBean(ExampleConnections.CONNECTION);
		// getConnectionBean hands back the same bean for the same name each time.
		assertSame(c, ConnectionManager.getManager(MANAGER).getConnectionBean(ExampleConnections.CONNECTION));
		assertNotNull(ConnectionManager.getManager());
		c.connect();
		assertFalse(c.isConnectionClosed());
		// beginTransaction turns autocommit off. endTransaction(false) rolls back and turns it on
		// again, so department 9 is gone afterwards.
		c.beginTransaction();
		assertFalse(c.isAutoCommit());
		assertEquals(1, c.executeStatement(c.createStatement(), "INSERT", "INSERT INTO DEPARTMENT VALUES (9, 'Temp')"));
		c.endTransaction(false);
		assertTrue(c.isAutoCommit());
		assertEquals("", query("SELECT DEPT_NAME FROM DEPARTMENT WHERE DEPT_ID = 9"));

		List<ConnectFailedEvent> failures = new ArrayList<ConnectFailedEvent>();
		// A bean set up by hand, with no name. An unknown H2 protocol fails as a general error and
		// an unknown driver class as driver-class-not-found; each failure both throws and reaches
		// the listener, in that order.
		JdbcConnection bad = new JdbcConnection();
		bad.setDriverName("org.h2.Driver");
		bad.setURL("jdbc:h2:nosuchprotocol:x");
		bad.addConnectFailedListener(failures::add);
		assertThrows(SQLException.class, bad::connect);
		bad.setDriverName("no.such.Driver");
		assertThrows(SQLException.class, bad::connect);
		assertEquals(2, failures.size());
		assertEquals(ConnectFailedEvent.GENERALERROR, failures.get(0).getType());
		assertEquals(ConnectFailedEvent.DRIVERCLASSNOTFOUND, failures.get(1).getType());
		assertTrue(bad.isConnectionClosed());

		// restored with autoStart set, it connects in the background
		JdbcConnection saved = new JdbcConnection();
		saved.setDriverName("org.h2.Driver");
		saved.setURL("jdbc:h2:mem:restored");
		saved.setAutoStart(true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(saved);
		JdbcConnection restored = (JdbcConnection) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		restored.addConnectFailedListener(failures::add);
		// Polls for up to about five seconds for the background connect.
		for (int i = 0; i < 100 && restored.isConnectionClosed(); i++)
			Thread.sleep(50);
		restored.connect();
		// The open connection must be the first entry of the pool.
		assertSame(restored.getSQLConnection(), restored.connectionsPool.get(0));
		restored.setConnectionClosed(true);
	}

	@Test
	void sqlAdapterRunsQueriesAndUpdatesWithParameters() throws Exception {
		ParameterMetaData dept = new ParameterMetaData("DEPT", 1, 1, Types.INTEGER);
		SQLAdapter select = new SQLAdapter(MANAGER, ExampleConnections.CONNECTION,
				"SELECT EMP_NAME FROM EMPLOYEE WHERE DEPT_ID = ? ORDER BY EMP_ID", new ParameterMetaData[] { dept });
		// Index 0 is the single DEPT entry of the metadata array, so department 2 yields Carl,
		// Dora and Eve in EMP_ID order.
		select.setValues(0, Integer.valueOf(2));
		select.execute();
		List<String> names = new ArrayList<String>();
		try (ResultSet r = select.getResultSet()) {
			while (r.next())
				names.add(r.getString(1));
		}
		assertEquals(List.of("Carl", "Dora", "Eve"), names);

		SQLAdapter update = new SQLAdapter(MANAGER, ExampleConnections.CONNECTION,
				"UPDATE EMPLOYEE SET SALARY = SALARY + 100 WHERE DEPT_ID = ?", new ParameterMetaData[] { dept });
		update.setValues(0, Integer.valueOf(1));
		update.execute();
		// Both employees of department 1 get 100 more; Ann's salary reads back as 3100.00.
		assertEquals(2, update.getUpdateCount());
		assertEquals("3100.00", query("SELECT SALARY FROM EMPLOYEE WHERE EMP_ID = 10"));

		// metadata listed out of index order binds each entry's own value
		SQLAdapter concat = new SQLAdapter(MANAGER, ExampleConnections.CONNECTION, "SELECT CAST(? AS VARCHAR) || CAST(? AS VARCHAR)",
				new ParameterMetaData[] { new ParameterMetaData("SECOND", 2, 1, Types.VARCHAR, "b"), new ParameterMetaData("FIRST", 1, 1, Types.VARCHAR, "a") });
		concat.execute();
		try (ResultSet r = concat.getResultSet()) {
			r.next();
			assertEquals("ab", r.getString(1));
		}

		SQLAdapterException unknown = assertThrows(SQLAdapterException.class,
				() -> new SQLAdapter(MANAGER, "NoSuchConnection", "SELECT 1", new ParameterMetaData[0]).execute());
		assertEquals(SQLAdapterException.CODE_NO_JDBC_CONNECTION, unknown.getErrorCode());
	}

	@Test
	void recordDefinitionQueriesInsertsUpdatesAndDeletes() throws Exception {
		PersistentObjectModel model = new Department().getDataModel();
		// The Department model has two columns, the first of them the primary key.
		assertEquals(2, model.getMemberCount());
		assertTrue(((ColumnMetaData) model.getMemberModel(0)).isPrimaryKey());

		assertEquals(List.of("Research", "Support"), names(new Department().querySimilarObjects("DEPT_ID > 1", null), 1));
		// The filter may be given with or without a leading WHERE.
		assertEquals(List.of("Research"), names(new Department().querySimilarObjects("WHERE DEPT_ID = 2", null), 1));

		Department legal = new Department();
		// A new record needs its storage and the new mark before values are set. save() returns
		// the number of rows written, here 1.
		legal.initDataStorage();
		legal.setMarkedAsNew(true);
		legal.setValueAsObject(0, Integer.valueOf(4));
		legal.setValueAsObject(1, "Legal");
		assertEquals(1, legal.save());
		assertEquals("Legal", query("SELECT DEPT_NAME FROM DEPARTMENT WHERE DEPT_ID = 4"));

		Department research = (Department) new Department().querySimilarObjects("DEPT_ID = 2", null).nextElement();
		research.setValueAsObject(1, "R&D");
		// Setting a different value marks the record modified, and save() writes one row.
		assertTrue(research.getMarkedAsModified());
		assertEquals(1, research.save());
		assertEquals("R&D", query("SELECT DEPT_NAME FROM DEPARTMENT WHERE DEPT_ID = 2"));

		// a column edited and set back leaves nothing to write
		research.setValueAsObject(1, "Lab");
		research.setValueAsObject(1, "R&D");
		assertFalse(research.getMarkedAsModified());
		assertEquals(0, research.save());
		// so does a row marked modified with no column changed
		research.setMarkedAsModified(true);
		assertEquals(0, research.save());

		research.setMarkedAsDeleted(true);
		// The delete leaves departments 1, 3 and the new 4.
		assertEquals(1, research.save());
		assertEquals("1,3,4", query("SELECT DEPT_ID FROM DEPARTMENT ORDER BY DEPT_ID"));

		research.setMarkedAsQBE(true);
		research.setMarkedAsQBE(false);
		// Setting and then clearing the QBE mark leaves it off.
		assertFalse(research.getMarkedAsQBE());

		// a driver error while reading on is not taken for the end of the rows
		Enumeration rows = new Department().querySimilarObjects(null, null);
		rows.nextElement();
		((ResultSetEnumeration) rows).closeResultSet();
		// The test checks only that the call below does not throw on a statement with no
		// parameters.
		assertThrows(RuntimeException.class, rows::hasMoreElements);
		try (Connection c = DriverManager.getConnection(ExampleConnections.URL, "sa", "")) {
			new Department().setQueryParameters(c.prepareStatement("SELECT 1"));
		}
	}

	/** An application's record with a FLOAT and a VARBINARY column. */
	public static class Measure extends RecordDefinition {
		/**
		 * Static, so every Measure shares one column list built once. Each column is named "C"
		 * followed by its type constant.
		 */
		static DataModel model = new DataModel();
		static {
			model.setTableName("MEASURE");
			int[] types = { Types.FLOAT, Types.VARBINARY };
			for (int type : types) {
				ColumnMetaData column = new ColumnMetaData();
				column.setColumnName("C" + type);
				column.setColumnDataType(type);
				model.addColumnMetaData(column);
			}
		}
		public PersistentObjectModel getDataModel() { return model; }
	}

	@Test
	void recordValuesKeepTheirColumnsTypes() {
		Measure measure = new Measure();
		// A QBE value is kept as the text typed, even on a FLOAT column.
		measure.setValueAsQBE(0, ">1", false);
		assertEquals(">1", measure.getValueAsObject(0, 1));

		measure = new Measure();
		measure.initDataStorage();
		// Text set on the FLOAT column is stored as the Double 0.1, and the unset VARBINARY column
		// reads as the empty string.
		measure.setValueAsObject(0, "0.1");
		assertEquals(Double.valueOf(0.1), measure.getValueAsObject(0, 1));
		assertEquals("", measure.getValueAsString(1, 1));
	}

	/** An application's record over an adapter's result columns. */
	public static class EmployeeNames extends SQLRecordDefinition {
		/**
		 * Static, so a model set through one instance is seen by all instances.
		 */
		static PersistentObjectModel model;
		public PersistentObjectModel getDataModel() { return model; }
		public void setDataModel(PersistentObjectModel m) { model = m; }
	}

	@Test
	void sqlRecordDefinitionReadsTheAdaptersRows() throws Exception {
		SQLAdapter adapter = new SQLAdapter(MANAGER, ExampleConnections.CONNECTION,
				"SELECT EMP_ID, EMP_NAME FROM EMPLOYEE WHERE SALARY > 3500 ORDER BY EMP_ID", new ParameterMetaData[0],
				new String[] { "EMP_ID", "EMP_NAME" });
		EmployeeNames record = new EmployeeNames();
		record.setSQLAdapter(adapter);
		// The model is generated from the adapter's result column names before the adapter is
		// executed.
		record.generateDataModel();
		record.executeSQLAdapter();
		assertEquals(List.of("Carl", "Dora", "Eve"), names(record.getSQLAdapterResultSet(), 1));
		// A record with no adapter set throws SQLException when asked to execute.
		assertThrows(SQLException.class, () -> new EmployeeNames().executeSQLAdapter());
	}
}
