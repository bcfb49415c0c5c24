package example;

/**
 * A row of the EMPLOYEE table, the detail of DEPARTMENT through DEPT_ID.
 */
public class Employee extends ExampleRecord
{
	public Employee()
	{
		super("EMPLOYEE");
	}
}
