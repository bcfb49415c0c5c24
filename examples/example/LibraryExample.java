package example;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import symantec.itools.db.awt.TextField;
import symantec.itools.db.beans.binding.QueryNavigator;

/**
 * The library at work: departments and their employees in an in-memory H2 database, a master and
 * a detail QueryNavigator, and data-aware text fields with buttons to move through, insert, delete
 * and save the employees.
 */
public class LibraryExample extends Frame
{
	public QueryNavigator departments = new QueryNavigator();
	public QueryNavigator employees = new QueryNavigator();
	public TextField departmentName = new TextField(20);
	public TextField employeeName = new TextField(20);

	/** Makes the two tables and their rows anew. */
	public static void createDatabase() throws SQLException
	{
		try (Connection c = DriverManager.getConnection(ExampleConnections.URL, "sa", "");
				Statement s = c.createStatement()) {
			s.execute("DROP TABLE IF EXISTS EMPLOYEE");
			s.execute("DROP TABLE IF EXISTS DEPARTMENT");
			s.execute("CREATE TABLE DEPARTMENT (DEPT_ID INT PRIMARY KEY, DEPT_NAME VARCHAR(40))");
			s.execute("CREATE TABLE EMPLOYEE (EMP_ID INT PRIMARY KEY, DEPT_ID INT, EMP_NAME VARCHAR(40), SALARY DECIMAL(10,2))");
			Object[][] rows = { { 1, "Sales" }, { 2, "Research" }, { 3, "Support" } };
			try (PreparedStatement p = c.prepareStatement("INSERT INTO DEPARTMENT VALUES (?, ?)")) {
				for (Object[] row : rows) {
					p.setObject(1, row[0]);
					p.setObject(2, row[1]);
					p.executeUpdate();
				}
			}
			rows = new Object[][] { { 10, 1, "Ann", 3000 }, { 11, 1, "Bob", 2500 }, { 20, 2, "Carl", 4000 },
					{ 21, 2, "Dora", 4200 }, { 22, 2, "Eve", 3900 } };
			try (PreparedStatement p = c.prepareStatement("INSERT INTO EMPLOYEE VALUES (?, ?, ?, ?)")) {
				for (Object[] row : rows) {
					for (int i = 0; i < row.length; i++)
						p.setObject(i + 1, row[i]);
					p.executeUpdate();
				}
			}
		}
	}

	public LibraryExample()
	{
		super("Departments and employees");
		departments.setClassName(Department.class.getName());
		departments.setAliasName("DEPT");
		employees.setClassName(Employee.class.getName());
		employees.setMasterAliasName("DEPT");
		employees.setAliasName("EMP");
		departmentName.setDataBinding("DEPT@DEPT_NAME");
		employeeName.setDataBinding("EMP@EMP_NAME");
		departments.execute(true);
		employees.execute(true);

		setLayout(new GridLayout(0, 1));
		Panel fields = new Panel(new GridLayout(2, 2));
		fields.add(new Label("Department"));
		fields.add(departmentName);
		fields.add(new Label("Employee"));
		fields.add(employeeName);
		add(fields);
		add(buttons("Department", departments));
		add(buttons("Employee", employees));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
				System.exit(0);
			}
		});
		pack();
	}

	Panel buttons(String title, QueryNavigator navigator)
	{
		Panel panel = new Panel(new FlowLayout(FlowLayout.LEFT));
		panel.add(new Label(title));
		String[] labels = { "Previous", "Next", "Insert", "Delete", "Save" };
		for (int i = 0; i < labels.length; i++) {
			Button button = new Button(labels[i]);
			final int action = i;
			button.addActionListener(e -> {
				try {
					switch (action) {
						case 0: navigator.previous(); break;
						case 1: navigator.next(); break;
						case 2: navigator.insert(); break;
						case 3: navigator.delete(); break;
						default: navigator.saveAll(); break;
					}
				} catch (Exception ex) {
					System.out.println(ex.getMessage());
				}
			});
			panel.add(button);
		}
		return panel;
	}

	public static void main(String[] args) throws SQLException
	{
		createDatabase();
		new LibraryExample().setVisible(true);
	}
}
