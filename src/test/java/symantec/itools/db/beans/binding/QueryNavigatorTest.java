/*
 * Drives the example's department master and employee detail navigators against a freshly rebuilt
 * H2 database, and checks the rows they load, how they move, and what their saves leave in the
 * tables, read back through a separate JDBC connection. Before each test, start() rebuilds the
 * database and the example, points both save prompts at the Answer class, and collects reported
 * exception names and boundary event types into two lists. Tests that need a real prompt window
 * run the navigation on the event thread through answer(), which finds the window, presses a
 * button and waits for the action to end. Answer's static fields are shared by every test, so
 * start() resets the count.
 */
package symantec.itools.db.beans.binding;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import example.Employee;
import example.ExampleConnections;
import example.ExampleRecord;
import example.LibraryExample;
import symantec.itools.db.beans.binding.event.RecordNavigateEvent;
import symantec.itools.db.beans.binding.event.RecordNavigateEventListener;

/** The navigators as the library's example joins them, over its H2 database. */
class QueryNavigatorTest {

	LibraryExample example;
	QueryNavigator departments, employees;
	/**
	 * Filled only by the listeners added in start(). JUnit makes a new instance for each test, so
	 * both lists start empty.
	 */
	List<String> exceptions = new ArrayList<String>();
	List<Integer> boundaries = new ArrayList<Integer>();

	/** Answers the save prompt as a user would. */
	public static class Answer implements SaveChangesDialog {
		/**
		 * Static because the navigators are given only the class name, so the test can reach the
		 * answer and the count only through the class. It is not reset between tests.
		 */
		static int answer;
		static int asked;
		public void setMessage(String message) {}
		public int run() {
			asked++;
			return answer;
		}
	}

	@BeforeEach
	void start() throws Exception {
		LibraryExample.createDatabase();
		example = new LibraryExample();
		departments = example.departments;
		employees = example.employees;
		// The prompt is named by class, not passed as an instance, which is why its answer lives
		// in static fields.
		departments.setSaveChangesWindowClass(Answer.class.getName());
		employees.setSaveChangesWindowClass(Answer.class.getName());
		departments.addExceptionEventListener(e -> exceptions.add(e.getExceptionName()));
		employees.addExceptionEventListener(e -> exceptions.add(e.getExceptionName()));
		// Only boundary events are kept; the before and after callbacks are left empty.
		departments.addRecordNavigateEventListener(new RecordNavigateEventListener() {
			public void onBeforeRecordNavigate(RecordNavigateEvent event) {}
			public void onAfterRecordNavigate(RecordNavigateEvent event) {}
			public void onBoundaryRecord(RecordNavigateEvent event) {
				boundaries.add(event.getEventType());
			}
		});
		// Only the count is reset; answer keeps whatever the last test set.
		Answer.asked = 0;
	}

	/** Runs the action on the event thread, as a button does, presses a button of the window it opens and waits for the action to end. */
	static <T extends java.awt.Window> void answer(Class<T> type, Runnable action, Consumer<T> press) throws Exception {
		// Counted down when the action returns. Waiting on it after the press shows that the
		// pressed button let the action finish.
		CountDownLatch done = new CountDownLatch(1);
		// Uses invokeLater, not invokeAndWait, because the action blocks while its window is open.
		// This thread must stay free to find and press the button.
		EventQueue.invokeLater(() -> {
			action.run();
			done.countDown();
		});
		T window = null;
		// Polls every 50 ms for up to 100 rounds, about five seconds, for a showing window of the
		// wanted type.
		for (int i = 0; i < 100 && window == null; i++) {
			Thread.sleep(50);
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					window = type.cast(w);
		}
		assertNotNull(window, type.getSimpleName() + " opens");
		// Copied into an effectively final local so the lambda below can capture it.
		T shown = window;
		EventQueue.invokeAndWait(() -> press.accept(shown));
		// If the action opens another prompt instead of ending, the latch never reaches zero and
		// this fails after five seconds.
		assertTrue(done.await(5, TimeUnit.SECONDS), "nothing more is asked");
		// An empty task flushes whatever the action queued before returning, so the assertions
		// that follow see its effects.
		EventQueue.invokeAndWait(() -> {});
	}

	/**
	 * Wraps a move for answer(). PositionOutOfRangeException is caught because a Runnable cannot
	 * throw it.
	 */
	static Runnable move(QueryNavigator navigator, boolean next) {
		return () -> {
			try {
				if (next)
					navigator.next();
				else
					navigator.previous();
			} catch (PositionOutOfRangeException e) {
			}
		};
	}

	/**
	 * Joins the first column of every row with commas: two rows give "10,100", and no rows give
	 * the empty string, which the delete checks rely on.
	 */
	static String query(String sql) throws Exception {
		StringBuilder rows = new StringBuilder();
		try (Connection c = DriverManager.getConnection(ExampleConnections.URL, "sa", "");
				ResultSet r = c.createStatement().executeQuery(sql)) {
			while (r.next())
				rows.append(rows.length() == 0 ? "" : ",").append(r.getString(1));
		}
		return rows.toString();
	}

	@Test
	void rowsLoadAndNavigate() throws Exception {
		// Row numbers count from zero, so the three departments are rows 0 to 2 and last() lands
		// on 2.
		assertEquals(3, departments.getTotalNumberOfRows());
		assertEquals("Sales", example.departmentName.getText());
		departments.last();
		assertEquals(2, departments.getCurrentRowNumber());
		assertEquals("Support", departments.getValue(0, 1));
		boundaries.clear();
		// Moving past the end records one boundary event and leaves the row where it was.
		departments.next();
		assertEquals(2, departments.getCurrentRowNumber(), "moving past the end stays on the last row");
		assertEquals(List.of(9), boundaries);
		departments.previous();
		assertEquals("Research", example.departmentName.getText());
		// go_to counts from one: go_to(1) is row 0, Sales, so the previous() after it stays on row
		// 0.
		departments.go_to(1);
		assertEquals("Sales", departments.getValue(0, 1));
		boundaries.clear();
		departments.previous();
		assertEquals(0, departments.getCurrentRowNumber());
		// findRecord returns the matching record, read here by column name, or null when no row
		// matches.
		assertEquals("Support", departments.findRecord("DEPT_NAME", "Support").get("DEPT_NAME"));
		assertNull(departments.findRecord("DEPT_NAME", "Nobody"));
	}

	@Test
	void editIsSavedToTheTable() throws Exception {
		// Column 2 of an employee row is EMP_NAME, as the query after the save shows.
		employees.setValue("Anna", 0, 2);
		assertEquals("Modified", employees.getRowState());
		employees.saveAll();
		assertEquals("Anna", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"));
		assertEquals("Existing", employees.getRowState());

		employees.setValue("Ann B", 0, 2);
		// undoChanges drops the unsaved "Ann B", so the next saveAll has nothing new to write and
		// the table keeps Anna.
		employees.undoChanges();
		assertEquals("Anna", employees.getValue(0, 2));
		employees.saveAll();
		assertEquals("Anna", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"));

		// a save stays on its row
		departments.next();
		// After next() the master is on Research, DEPT_ID 2. The bound field must still show the
		// edited name after saveAll.
		departments.setValue("R&D", 0, 1);
		departments.saveAll();
		assertEquals("R&D", example.departmentName.getText());
		assertEquals("R&D", query("SELECT DEPT_NAME FROM DEPARTMENT WHERE DEPT_ID = 2"));
	}

	@Test
	void insertAndDeleteAreSaved() throws Exception {
		// as in the example: the bound fields show the new row, the database gives its key
		employees.insert();
		// A new row starts with blank bound fields. The text set on the event thread becomes its
		// values, and the flush after it lets the write-back land before saveAll.
		assertEquals("", example.employeeName.getText());
		EventQueue.invokeAndWait(() -> {
			example.employeeName.setText("Cleo");
			example.employeeDepartment.setText("1");
		});
		EventQueue.invokeAndWait(() -> {});
		employees.saveAll();
		// No key was set, so the key 100 found here is the one the database gave.
		assertEquals("100", query("SELECT EMP_ID FROM EMPLOYEE WHERE EMP_NAME = 'Cleo' AND DEPT_ID = 1"));

		// go_to(2) is the second employee of Sales, Bob, EMP_ID 11.
		employees.go_to(2);
		assertEquals("Bob", employees.getValue(0, 2));
		employees.delete();
		employees.saveAll();
		assertEquals("", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 11"));
		// Ann (10) and the new row (100) are all that remain in department 1 once Bob is deleted.
		assertEquals("10,100", query("SELECT EMP_ID FROM EMPLOYEE WHERE DEPT_ID = 1 ORDER BY EMP_ID"));
	}

	@Test
	void failingSaveIsRolledBack() throws Exception {
		// One saveAll carries both an edit to Ann and an insert whose key 20 already belongs to
		// Carl. The clash is reported through the listener, and neither change reaches the table,
		// Ann's edit included.
		employees.setValue("Ann C", 0, 2);
		employees.insert();
		employees.setValue("20", 0, 0); // a key that EMPLOYEE already has
		employees.setValue("Dup", 0, 2);
		employees.saveAll();
		assertFalse(exceptions.isEmpty());
		assertEquals("Ann", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"));
		assertEquals("Carl", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 20"));
	}

	@Test
	void failingMasterRowRollsBackTheDetailRowsSavedBeforeIt() throws Exception {
		// the application's exception listener gives up with an exception of its own
		departments.addExceptionEventListener(e -> {
			throw new IllegalStateException(e.getExceptionName());
		});
		// The detail delete is written before the master's clashing key fails. Afterwards
		// department 1 must still hold employees 10 and 11.
		employees.delete();
		departments.setValue("2", 0, 0); // a key DEPARTMENT already has
		departments.save();
		assertFalse(exceptions.isEmpty());
		assertEquals("10,11", query("SELECT EMP_ID FROM EMPLOYEE WHERE DEPT_ID = 1 ORDER BY EMP_ID"));
	}

	@Test
	void failingRowIsAskedAboutInTheSwingWindow() throws Exception {
		employees.setSaveChangesWindowClass("symantec.itools.db.beans.javax.swing.JSaveChangesWindow");
		employees.setValue("Ann C", 0, 2);
		employees.insert();
		employees.setValue("20", 0, 0); // a key that EMPLOYEE already has
		employees.setValue("Dup", 0, 2);
		// Cancel at the prompt about the failing row stops the whole save, so Ann's edit is not
		// written either.
		answer(SaveTransactionChangesWindow.class, employees::saveAll, w -> w.btnCancel.doClick());
		assertEquals("Ann", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"), "cancel stops the save");

		// Discard drops only the failing insert; the edit to Ann is saved and Carl's row is
		// untouched.
		answer(SaveTransactionChangesWindow.class, employees::saveAll, w -> w.btnDiscard.doClick());
		assertEquals("Ann C", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"), "the other rows are saved");
		assertEquals("Carl", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 20"));

		employees.setSaveChangesWindowClass("symantec.itools.db.beans.binding.JSaveChangesWindow");
		// Keys 20 and 21 both already exist, as Carl and Dora. Discard All then drops every
		// pending change, the edit to "Bea" included.
		for (String key : new String[] { "20", "21" }) {
			employees.insert();
			employees.setValue(key, 0, 0);
		}
		employees.setValue("Bea", 1, 2);
		answer(SaveTransactionChangesWindow.class, employees::saveAll, w -> w.btnDiscardAll.doClick());
		assertEquals("Carl,Dora", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID IN (20, 21) ORDER BY EMP_ID"));
	}

	@Test
	void leavingUnsavedChangesAsksFirst() throws Exception {
		employees.setValue("Anna", 0, 2);
		// With CANCEL the master does not move, the detail edit stays unsaved, and the prompt has
		// been shown once.
		Answer.answer = SaveChangesDialog.CANCEL;
		departments.next();
		assertEquals(1, Answer.asked);
		assertEquals("Sales", example.departmentName.getText(), "cancel stays");
		assertEquals("Anna", employees.getValue(0, 2));

		Answer.answer = SaveChangesDialog.YES;
		departments.next();
		assertEquals("Research", example.departmentName.getText());
		assertEquals("Anna", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"));

		// Yes saves, then the move goes on from the row it started on
		employees.setValue("Carla", 0, 2);
		// Carla was set on employee 20, the first employee of Research. Yes writes it, and the
		// master still goes on to Support.
		departments.next();
		assertEquals("Support", example.departmentName.getText());
		assertEquals("Carla", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 20"));
		// Nothing is pending at this point, so this move back to Research asks nothing.
		departments.previous();

		// the library's own prompt: No discards the edit and moves on
		employees.setValue("Carlos", 0, 2);
		// null leaves the prompt to the library's own SaveChangesWindow. No there drops "Carlos",
		// so the table keeps Carla while the master reaches Sales.
		employees.setSaveChangesWindowClass(null);
		answer(SaveChangesWindow.class, move(departments, false), w -> w.btnNo_ActionPerformed(null));
		assertEquals("Sales", example.departmentName.getText());
		assertEquals("Carla", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 20"));

		// the Swing prompt: Cancel stays, Yes saves and moves on
		employees.setValue("Annie", 0, 2);
		employees.setSaveChangesWindowClass("symantec.itools.db.beans.binding.JSaveChangesWindow");
		// From Sales, Cancel keeps the master on Sales; the second try with Yes writes Annie to
		// employee 10 and moves on to Research.
		answer(JSaveChangesWindow.class, move(departments, true), w -> w.btnCancel.doClick());
		assertEquals("Sales", example.departmentName.getText());
		answer(JSaveChangesWindow.class, move(departments, true), w -> w.btnYes.doClick());
		assertEquals("Research", example.departmentName.getText());
		assertEquals("Annie", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"));
	}

	@Test
	void queryByExampleLoadsOnlyTheMatchingRows() throws Exception {
		// In QBE state the values set next are read as conditions on columns, and restart()
		// reloads only the matching rows.
		departments.startQBE();
		assertEquals("Query by example", departments.getRowState());
		departments.setValueAsQBE("R*", 1);
		departments.restart();
		assertEquals(1, departments.getTotalNumberOfRows());
		assertEquals("Research", example.departmentName.getText());
		// The detail follows the single matching master, Research, and loads its three employees.
		assertEquals(3, employees.getTotalNumberOfRows());

		departments.startQBE();
		departments.setValueAsQBE(">1", 0);
		// The "R*" left on column 1 is cleared so that only ">1" on the key applies, which matches
		// departments 2 and 3.
		departments.setValueAsQBE("", 1);
		departments.restart();
		assertEquals(2, departments.getTotalNumberOfRows());

		departments.startQBE();
		exceptions.clear();
		// A lone comma cannot be read as a QBE entry. restart() reports it through the exception
		// listener rather than throwing.
		departments.setValueAsQBE(",", 1);
		departments.restart();
		assertFalse(exceptions.isEmpty(), "an invalid QBE value is reported");
	}

	@Test
	void detailFollowsItsMaster() throws Exception {
		// Sales has two employees and Research three. The bound field always shows the detail's
		// current row.
		assertEquals(2, employees.getTotalNumberOfRows());
		assertEquals("Ann", example.employeeName.getText());
		departments.next();
		assertEquals(3, employees.getTotalNumberOfRows());
		assertEquals("Carl", example.employeeName.getText());
		employees.last();
		assertEquals("Eve", employees.getValue(0, 2));
		departments.next();
		// Support has no employees, so the detail is left on a QBE row and the bound field is
		// blank.
		assertTrue(employees.isQBERow(), "a master row without details leaves the detail empty");
		assertEquals("", example.employeeName.getText());

		exceptions.clear();
		// A second master alias is refused, and the refusal is reported through the listener, not
		// thrown.
		employees.setMasterAliasName("OTHER");
		assertEquals(List.of("The master alias name is already set"), exceptions);
	}

	/**
	 * Records over tables that the test itself creates, named by the string passed to
	 * ExampleRecord.
	 */
	public static class Task extends ExampleRecord {
		public Task() { super("TASK"); }
	}

	public static class Note extends ExampleRecord {
		public Note() { super("NOTE"); }
	}

	@Test
	void detailsBelowAMiddleLevelNamedLastFollowTheTop() throws Exception {
		try (Connection c = DriverManager.getConnection(ExampleConnections.URL, "sa", "");
				Statement s = c.createStatement()) {
			// NOTE and TASK are dropped first so that each run starts from the same two rows in
			// each table.
			s.execute("DROP TABLE IF EXISTS NOTE");
			s.execute("DROP TABLE IF EXISTS TASK");
			s.execute("CREATE TABLE TASK (TASK_ID INT PRIMARY KEY, EMP_ID INT, TASK_NAME VARCHAR(20))");
			s.execute("CREATE TABLE NOTE (NOTE_ID INT PRIMARY KEY, TASK_ID INT, NOTE_TEXT VARCHAR(20))");
			s.execute("INSERT INTO TASK VALUES (1, 10, 'Plan'), (2, 20, 'Build')");
			s.execute("INSERT INTO NOTE VALUES (1, 1, 'Draft'), (2, 2, 'Test')");
		}
		QueryNavigator staff = new QueryNavigator(), tasks = new QueryNavigator(), notes = new QueryNavigator();
		tasks.setClassName(Task.class.getName());
		tasks.setMasterAliasName("STAFF");
		tasks.setAliasName("TASKS");
		notes.setClassName(Note.class.getName());
		notes.setMasterAliasName("TASKS");
		notes.setAliasName("NOTES");
		staff.setClassName(Employee.class.getName());
		staff.setMasterAliasName("DEPT");
		staff.setAliasName("STAFF");
		for (QueryNavigator n : new QueryNavigator[] { staff, tasks, notes })
			n.execute(true);
		assertEquals("Draft", notes.getValue(0, 2));
		departments.next();
		assertEquals("Carl", staff.getValue(0, 2));
		assertEquals("Build", tasks.getValue(0, 2));
		assertEquals("Test", notes.getValue(0, 2));
		assertSame(departments.getLink().getSynchronizer(), notes.getLink().getSynchronizer());
	}

	/** An application's own tables: the detail has a NAME column of its own, as the master has. */
	public static class Customer extends ExampleRecord {
		public Customer() { super("CUSTOMER"); }
	}

	public static class Orders extends ExampleRecord {
		public Orders() { super("ORDERS"); }
	}

	@Test
	void detailJoinsOnTheMastersKeyAndHoldsNoRowsUnderItsQueryByExample() throws Exception {
		try (Connection c = DriverManager.getConnection(ExampleConnections.URL, "sa", "");
				Statement s = c.createStatement()) {
			s.execute("DROP TABLE IF EXISTS ORDERS");
			s.execute("DROP TABLE IF EXISTS CUSTOMER");
			s.execute("CREATE TABLE CUSTOMER (CUST_ID INT PRIMARY KEY, NAME VARCHAR(20))");
			s.execute("CREATE TABLE ORDERS (ORDER_ID INT PRIMARY KEY, CUST_ID INT, NAME VARCHAR(20))");
			s.execute("INSERT INTO CUSTOMER VALUES (1, 'Acme')");
			s.execute("INSERT INTO ORDERS VALUES (1, 1, 'Bolts'), (2, 1, 'Nuts'), (3, NULL, 'Loose')");
		}
		QueryNavigator customers = new QueryNavigator(), orders = new QueryNavigator();
		customers.setClassName(Customer.class.getName());
		customers.setAliasName("CUST");
		orders.setClassName(Orders.class.getName());
		orders.setMasterAliasName("CUST");
		orders.setAliasName("ORD");
		customers.execute(true);
		orders.execute(true);
		assertEquals(2, orders.getTotalNumberOfRows());
		assertEquals("Bolts", orders.getValue(0, 2));

		customers.startQBE();
		// When the master enters QBE, the detail becomes a QBE row and holds no data rows.
		assertTrue(orders.isQBERow());
		assertTrue(orders.m_ObjectVector == null || orders.m_ObjectVector.isEmpty(), "no rows under the master's QBE row");
	}

	@Test
	void boundTextFieldShowsTheRowAndWritesBack() throws Exception {
		employees.next();
		assertEquals("Bob", example.employeeName.getText());
		// The text is set on the event thread, as typing would, and the empty task after it lets
		// the write-back reach the navigator before getValue.
		EventQueue.invokeAndWait(() -> example.employeeName.setText("Robert"));
		EventQueue.invokeAndWait(() -> {});
		assertEquals("Robert", employees.getValue(0, 2));
		employees.saveAll();
		assertEquals("Robert", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 11"));
	}
}
