package example;

/**
 * A row of the DEPARTMENT table.
 */
public class Department extends ExampleRecord
{
	public Department()
	{
		super("DEPARTMENT");
	}
}
