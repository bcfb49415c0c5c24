package symantec.itools.db.beans.util;

import java.math.BigDecimal;

/**
 * Forms the plain decimal text of a number: no exponent, '.' as the decimal point and no
 * grouping, so that new BigDecimal(String) and Double.valueOf read it back unchanged.
 */
public class NumberConverter {

	public String form(double value) {
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}
}
