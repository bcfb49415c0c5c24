package symantec.itools.db.beans.binding;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import example.ExampleConnections;
import example.LibraryExample;
import symantec.itools.db.beans.binding.event.RecordNavigateEvent;
import symantec.itools.db.beans.binding.event.RecordNavigateEventListener;

/** The navigators as the library's example joins them, over its H2 database. */
class QueryNavigatorTest {

	LibraryExample example;
	QueryNavigator departments, employees;
	List<String> exceptions = new ArrayList<String>();
	List<Integer> boundaries = new ArrayList<Integer>();

	/** Answers the save prompt as a user would. */
	public static class Answer implements SaveChangesDialog {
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
		departments.setSaveChangesWindowClass(Answer.class.getName());
		employees.setSaveChangesWindowClass(Answer.class.getName());
		departments.addExceptionEventListener(e -> exceptions.add(e.getExceptionName()));
		employees.addExceptionEventListener(e -> exceptions.add(e.getExceptionName()));
		departments.addRecordNavigateEventListener(new RecordNavigateEventListener() {
			public void onBeforeRecordNavigate(RecordNavigateEvent event) {}
			public void onAfterRecordNavigate(RecordNavigateEvent event) {}
			public void onBoundaryRecord(RecordNavigateEvent event) {
				boundaries.add(event.getEventType());
			}
		});
		Answer.asked = 0;
	}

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
		assertEquals(3, departments.getTotalNumberOfRows());
		assertEquals("Sales", example.departmentName.getText());
		departments.last();
		assertEquals(2, departments.getCurrentRowNumber());
		assertEquals("Support", departments.getValue(0, 1));
		boundaries.clear();
		departments.next();
		assertEquals(2, departments.getCurrentRowNumber(), "moving past the end stays on the last row");
		assertEquals(List.of(9), boundaries);
		departments.previous();
		assertEquals("Research", example.departmentName.getText());
		departments.go_to(1);
		assertEquals("Sales", departments.getValue(0, 1));
		boundaries.clear();
		departments.previous();
		assertEquals(0, departments.getCurrentRowNumber());
		assertEquals("Support", departments.findRecord("DEPT_NAME", "Support").get("DEPT_NAME"));
		assertNull(departments.findRecord("DEPT_NAME", "Nobody"));
	}

	@Test
	void editIsSavedToTheTable() throws Exception {
		employees.setValue("Anna", 0, 2);
		assertEquals("Modified", employees.getRowState());
		employees.saveAll();
		assertEquals("Anna", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"));
		assertEquals("Existing", employees.getRowState());

		employees.setValue("Ann B", 0, 2);
		employees.undoChanges();
		assertEquals("Anna", employees.getValue(0, 2));
		employees.saveAll();
		assertEquals("Anna", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"));
	}

	@Test
	void insertAndDeleteAreSaved() throws Exception {
		employees.insert();
		employees.setValue("12", 0, 0);
		employees.setValue("1", 0, 1);
		employees.setValue("Cleo", 0, 2);
		employees.saveAll();
		assertEquals("Cleo", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 12"));

		employees.go_to(2);
		assertEquals("Bob", employees.getValue(0, 2));
		employees.delete();
		employees.saveAll();
		assertEquals("", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 11"));
		assertEquals("10,12", query("SELECT EMP_ID FROM EMPLOYEE WHERE DEPT_ID = 1 ORDER BY EMP_ID"));
	}

	@Test
	void failingSaveIsRolledBack() throws Exception {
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
	void leavingUnsavedChangesAsksFirst() throws Exception {
		employees.setValue("Anna", 0, 2);
		Answer.answer = SaveChangesDialog.CANCEL;
		departments.next();
		assertEquals(1, Answer.asked);
		assertEquals("Sales", example.departmentName.getText(), "cancel stays");
		assertEquals("Anna", employees.getValue(0, 2));

		Answer.answer = SaveChangesDialog.YES;
		departments.next();
		assertEquals("Research", example.departmentName.getText());
		assertEquals("Anna", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 10"));

		// the library's own prompt: No discards the edit and moves on
		employees.setValue("Carla", 0, 2);
		employees.setSaveChangesWindowClass(null);
		Thread move = new Thread(() -> {
			try {
				departments.previous();
			} catch (PositionOutOfRangeException e) {
			}
		});
		move.start();
		SaveChangesWindow prompt = null;
		for (int i = 0; i < 100 && prompt == null; i++) {
			Thread.sleep(50);
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof SaveChangesWindow && w.isShowing())
					prompt = (SaveChangesWindow) w;
		}
		assertNotNull(prompt, "the save prompt opens");
		SaveChangesWindow window = prompt;
		EventQueue.invokeAndWait(() -> window.btnNo_ActionPerformed(null));
		move.join(5000);
		assertEquals("Sales", example.departmentName.getText());
		assertEquals("Carl", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 20"));
	}

	@Test
	void queryByExampleLoadsOnlyTheMatchingRows() throws Exception {
		departments.startQBE();
		departments.setValueAsQBE("R*", 1);
		departments.restart();
		assertEquals(1, departments.getTotalNumberOfRows());
		assertEquals("Research", example.departmentName.getText());
		assertEquals(3, employees.getTotalNumberOfRows());

		departments.startQBE();
		departments.setValueAsQBE(">1", 0);
		departments.setValueAsQBE("", 1);
		departments.restart();
		assertEquals(2, departments.getTotalNumberOfRows());

		departments.startQBE();
		exceptions.clear();
		departments.setValueAsQBE(",", 1);
		departments.restart();
		assertFalse(exceptions.isEmpty(), "an invalid QBE value is reported");
	}

	@Test
	void detailFollowsItsMaster() throws Exception {
		assertEquals(2, employees.getTotalNumberOfRows());
		assertEquals("Ann", example.employeeName.getText());
		departments.next();
		assertEquals(3, employees.getTotalNumberOfRows());
		assertEquals("Carl", example.employeeName.getText());
		employees.last();
		assertEquals("Eve", employees.getValue(0, 2));
		departments.next();
		assertTrue(employees.isQBERow(), "a master row without details leaves the detail empty");
		assertEquals("", example.employeeName.getText());
	}

	@Test
	void boundTextFieldShowsTheRowAndWritesBack() throws Exception {
		employees.next();
		assertEquals("Bob", example.employeeName.getText());
		EventQueue.invokeAndWait(() -> example.employeeName.setText("Robert"));
		EventQueue.invokeAndWait(() -> {});
		assertEquals("Robert", employees.getValue(0, 2));
		employees.saveAll();
		assertEquals("Robert", query("SELECT EMP_NAME FROM EMPLOYEE WHERE EMP_ID = 11"));
	}
}
