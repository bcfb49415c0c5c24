/*
 * Runs the binding code against the example database and members made in the tests. Members join
 * the shared data bus and find data items by binding name. A synchronizer copies one binding into
 * another when rows move. Names and get-method lists are parsed into column indexes and calls. A
 * text field follows a relation view and takes its editable state from the binder.
 */
package symantec.itools.db.beans.binding;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import example.LibraryExample;
import symantec.itools.db.awt.TextField;
import symantec.itools.db.beans.binding.databus.DataBus;
import symantec.itools.db.beans.binding.databus.DataBusEvent;
import symantec.itools.db.beans.binding.databus.DataBusEventListener;
import symantec.itools.db.beans.binding.databus.DataBusMember;
import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedListener;
import symantec.itools.db.beans.binding.databus.ImmediateAccess;
import symantec.itools.db.beans.binding.taskbus.TaskBusEvent;
import symantec.itools.db.pro.ProjLink;

/** The data bus, the data synchronizer, the task bus and binding through a relation view. */
class DataBusTest {

	/** A member that answers requests for "parts" with itself when it has a name. */
	static class Member implements DataBusMember, DataBusEventListener, DataItem {
		DataBus bus;
		String name;
		Member(String name) { this.name = name; }
		/**
		 * Because unnamed members set nothing, a request for all "parts" can only collect the
		 * named members.
		 */
		public void requestDataItem(DataBusEvent e) { if (name != null && e.getDataItemName().equals("parts")) e.setDataItem(this); }
		public void handleDataBusEvent(DataBusEvent e) {}
		public void addDataItemChangedListener(DataItemChangedListener l) {}
		public void removeDataItemChangedListener(DataItemChangedListener l) {}
		/**
		 * The bus is kept so the test can compare which bus each member joined.
		 */
		public void setDataBus(DataBus b) { bus = b; }
		public DataBus getDataBus() { return bus; }
		public void addVetoableChangeListener(VetoableChangeListener l) {}
		public void removeVetoableChangeListener(VetoableChangeListener l) {}
	}

	@Test
	void dataItemsAreFoundByNameAndSynchronized() throws Exception {
		// Builds the tables first. The first department row has DEPT_NAME "Sales".
		LibraryExample.createDatabase();
		LibraryExample example = new LibraryExample();
		Member member = new Member(null);
		DataBus.joinDataBus(member);
		DataItem item = member.bus.findDataItem("DEPT@DEPT_NAME", member);
		assertEquals("Sales", ((ImmediateAccess) item).getValueAsObject());

		List<TaskBusEvent> tasks = new ArrayList<TaskBusEvent>();
		example.employees.taskAction.tb.addTaskBusEventListener(tasks::add);
		// Once linked, moving the employees to their next row writes that employee's name into the
		// department name and sends the task message "Row 2".
		new DataSynchronizer("EMP@EMP_NAME", "DEPT@DEPT_NAME");
		example.employees.next();
		assertEquals("Bob", example.departments.getValue(0, 1));
		assertEquals("Row 2", tasks.get(tasks.size() - 1).getMessage());

		Member widget = new Member("widget"), gadget = new Member("gadget");
		for (Member m : new Member[] { widget, new Member(null), new Member(null), gadget, new Member(null) })
			DataBus.joinDataBus(m);
		// Members that join in this order give back widget, then gadget; the unnamed ones are
		// skipped.
		assertArrayEquals(new DataItem[] { widget, gadget }, member.bus.findAllDataItems("parts", member));

		// after a reset a member that still holds its old bus joins a new one
		DataBus.initialize();
		DataBus.joinDataBus(widget);
		assertNotNull(widget.bus);
		assertNotSame(member.bus, widget.bus);
	}

	/** A component whose cells are read by get methods. */
	public static class Cells {
		public int firstCalls;
		public String cell(int row) { return "row " + row; }
		public String cell(int row, int col) { return "row " + row + " col " + col; }
		public String first() { firstCalls++; return "first"; }
	}

	@Test
	void namesAndGetMethodsPickTheRightColumnsAndValues() throws Exception {
		// Column text "2" maps to index 1. A name counts as this binding's field when it shares a
		// column, here DEPT_NAME.
		Name name = new Name("DEPT@DEPT_ID,DEPT_NAME");
		assertEquals(1, name.getColumnFromName("2"));
		assertTrue(name.isMyField("DEPT@OTHER,DEPT_NAME"));
		assertFalse(name.isMyField("DEPT@OTHER,MORE"));

		Cells cells = new Cells();
		OutputComponent output = new OutputComponent(cells);
		// "cell(row,col)" resolves to the two-argument overload, so getPrintOut(1, 2) returns its
		// text. By then first() has run exactly once.
		assertTrue(output.setGetMethods(new String[] { "first()", "cell(row,col)" }));
		assertEquals("row 1 col 2", output.getPrintOut(1, 2));
		assertEquals(1, cells.firstCalls);

		assertNull(new DataInput().getValueAsString());
		Mediator unbound = new Mediator();
		unbound.setDataBinding("NOTABLE");
		// A mediator bound to a name with no column must handle an event without throwing.
		unbound.handleDataBusEvent(new DataBusEvent(1, "DEPT", new Object()));
	}

	@Test
	void textFieldBindsThroughARelationView() throws Exception {
		LibraryExample.createDatabase();
		LibraryExample example = new LibraryExample();
		TextField field = new TextField();
		// The view's name "DEPT" is the alias, so the field shows the current DEPT_NAME and
		// follows the departments when they move.
		field.setBinding(() -> "DEPT", "DEPT_NAME");
		assertEquals("Sales", field.getText());
		example.departments.next();
		assertEquals("Research", field.getText());

		// the binder decides whether the field is editable, unless the field was made read-only
		ProjLink link = (ProjLink) field.getTextListeners()[0];
		link.init(() -> false);
		assertFalse(field.isEditable());
		field.setEditable(true);
		link.init(() -> true);
		assertTrue(field.isEditable());
		field.setEditable(false);
		link.init(() -> true);
		assertFalse(field.isEditable());
	}
}
