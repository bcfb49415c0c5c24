package symantec.itools.db.beans.util;

import java.math.BigDecimal;

/**
 * Forms the plain decimal text of a number: no exponent, '.' as the decimal point and no
 * grouping, so that new BigDecimal(String) and Double.valueOf read it back unchanged.
 */
public class NumberConverter {

	public String form(double value) {
		String text = BigDecimal.valueOf(value).toPlainString();
		// BigDecimal.valueOf keeps Double.toString's trailing ".0" only for whole numbers; drop it
		if (text.endsWith(".0"))
			text = text.substring(0, text.length() - 2);
		return text;
	}
}
