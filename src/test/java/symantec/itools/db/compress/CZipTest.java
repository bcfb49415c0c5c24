/*
 * Checks the static tables of CZip against the base and extra-bit pattern of RFC 1951. It also
 * checks the fixed order of the code-length alphabet, and that ClearArray zeroes a range given as
 * a start and a count.
 */
package symantec.itools.db.compress;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CZipTest {

	@Test
	void tablesFollowRfc1951AndClearArrayZeroesASlice() {
		// each code's base plus the values its extra bits reach is the next code's base
		for (int i = 0; i < 27; i++)
			assertEquals(CZip.nLengthExtraCode[i + 1], CZip.nLengthExtraCode[i] + (1 << CZip.byLengthExtraBits[i]), "length code " + (257 + i));
		// Code 285 does not follow the pattern, so the loop stops before it. Its entry is checked
		// here: base 258 with no extra bits.
		assertEquals(258, CZip.nLengthExtraCode[28]);
		assertEquals(0, CZip.byLengthExtraBits[28]);
		for (int i = 0; i < CZip.DISTANCE_CODES_USED - 1; i++)
			assertEquals(CZip.nDistanceExtraCode[i + 1], CZip.nDistanceExtraCode[i] + (1 << CZip.byDistanceExtraBits[i]), "distance code " + i);
		assertArrayEquals(new byte[] { 16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15 }, CZip.byBitLengthValues);

		byte[] bytes = { 1, 2, 3, 4, 5 };
		// The arguments are start 1 and count 3, so indices 1 to 3 become zero. Next, start 0 and
		// count 2 clear only indices 0 and 1, and the 9 stays.
		CZip.ClearArray(bytes, 1, 3);
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 5 }, bytes);
		int[] ints = { 7, 8, 9 };
		CZip.ClearArray(ints, 0, 2);
		assertArrayEquals(new int[] { 0, 0, 9 }, ints);
	}
}
