/*
 * Integer codes for the operators a derivation can apply; DerivationHelper's fold switches on
 * these codes, and the private constructor blocks instances.
 */
package symantec.itools.db.beans.brl.derivation;

public class DerivationOperators {
	
	public static final int UNKNOWN = -1;
	public static final int ADDITION = 0;
	public static final int MULTIPLICATION = 1;
	public static final int DIVISION = 2;
	public static final int SUBTRACTION = 3;
	public static final int MAX = 4;
	public static final int MIN = 5;
	public static final int AVG = 6;
	public static final int STRCONCAT = 7;

	private DerivationOperators() {}
	
} // End of class
