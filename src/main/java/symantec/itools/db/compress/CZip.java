package symantec.itools.db.compress;

public class CZip
{    

	// Length of the bitcode as defined by RFC 1951
   static public final int MAX_BITS = 15;

	// LITERALS AND PIECES THAT MAKE UP THE LITERAL/LENGTH TABLE
	// Number of bits in the literal/length tree
   static public final int LITERAL_CODE_BITS = 15;
	
	// Total number of literal/length codes
   static public final int LITERAL_CODES = 288;
	
	// Number of literal/length codes actually used by the protocol
   static public final int LITERAL_CODES_USED = 286;
	
	// Each entry in the literal/length(hereafter referred to as literal) tree 
	// has a length value, and a length extra code with (usually) a few
	// bits of extra information.
	// Literal lengths as defined by RFC 1951 (hereafter referred to as codes)
   static public final int nLengthExtraCode[] = {
		3,	4,	5,	6,  7,  8,  9,  10, 11,  13,  15,  17,  19,  23,  27,  31,	
		35,   43,  51,  59,  67,  83,  99,  115, 131, 163, 195, 227, 258};
	
	// Literal codes extra bits as defined by RFC 1951
   static public final byte byLengthExtraBits[];

	// Initialize the literal code extra bits array
	static {
		// Sized 286 - 257 = 29: one entry per length code 257..285, so index i is code 257 + i, in
		// step with nLengthExtraCode. Indices 0..7 keep the array default of 0 extra bits. For
		// example, index 8 (code 265) has base 11 and 1 extra bit, which covers lengths 11..12.
		byLengthExtraBits = new byte[CZip.LITERAL_CODES_USED - 257];
		// Init the bits[] array per the RFC
		byLengthExtraBits[8] = 1;
		// Index 28 (code 285, base 258) is never assigned, so it keeps 0 extra bits.
		byLengthExtraBits[9] = 1;
		byLengthExtraBits[10] = 1;
		byLengthExtraBits[11] = 1;
		byLengthExtraBits[12] = 2;
		byLengthExtraBits[13] = 2;
		byLengthExtraBits[14] = 2;
		byLengthExtraBits[15] = 2;
		byLengthExtraBits[16] = 3;
		byLengthExtraBits[17] = 3;
		byLengthExtraBits[18] = 3;
		byLengthExtraBits[19] = 3;
		byLengthExtraBits[20] = 4;
		byLengthExtraBits[21] = 4;
		byLengthExtraBits[22] = 4;
		byLengthExtraBits[23] = 4;
		byLengthExtraBits[24] = 5;
		byLengthExtraBits[25] = 5;
		byLengthExtraBits[26] = 5;
		byLengthExtraBits[27] = 5;
	}
	//**********THE PIECES OF THE LITERAL TABLE
	
	//**********THE PIECES OF THE Distance TABLE
   static public final int DITANCE_CODE_BITS = 15;
	
	// Total number of distance codes
   static public final int DISTANCE_CODES = 32;
	
	// Number of distance codes actually used by the protocol
   static public final int DISTANCE_CODES_USED = 30;
	
	// Distance codes as defined by RFC 1951
	static public final int nDistanceExtraCode[] = {1, 2, 3, 4, 5, 7, 9, 13, 17, 25, 33,
		49, 65, 97, 129, 193, 257, 385, 513, 769, 1025, 1537, 2049, 3073,
		4097, 6145, 8193, 12289, 16385, 24577};

	// Distance codes extra bits as defined by RFC 1951
	static public final byte byDistanceExtraBits[];

	// Initialize the distance code extra bits array
	static {
		// Thirty entries, one per distance code. Indices 0..3 keep the default of 0 extra bits.
		// For example, index 4 has base 5 and 1 extra bit, which covers distances 5..6.
		byDistanceExtraBits = new byte[CZip.DISTANCE_CODES_USED];
		// Init the byDistanceExtraBits[] array per the RFC
		byDistanceExtraBits[4] = 1; 
		byDistanceExtraBits[5] = 1;
		byDistanceExtraBits[6] = 2; 
		byDistanceExtraBits[7] = 2;
		byDistanceExtraBits[8] = 3; 
		byDistanceExtraBits[9] = 3;
		byDistanceExtraBits[10] = 4; 
		byDistanceExtraBits[11] = 4;
		byDistanceExtraBits[12] = 5; 
		byDistanceExtraBits[13] = 5;
		byDistanceExtraBits[14] = 6; 
		byDistanceExtraBits[15] = 6;
		byDistanceExtraBits[16] = 7; 
		byDistanceExtraBits[17] = 7;
		byDistanceExtraBits[18] = 8; 
		byDistanceExtraBits[19] = 8;
		byDistanceExtraBits[20] = 9; 
		byDistanceExtraBits[21] = 9;
		byDistanceExtraBits[22] = 10; 
		byDistanceExtraBits[23] = 10;
		byDistanceExtraBits[24] = 11; 
		byDistanceExtraBits[25] = 11;
		byDistanceExtraBits[26] = 12; 
		byDistanceExtraBits[27] = 12;
		byDistanceExtraBits[28] = 13; 
		byDistanceExtraBits[29] = 13;
	}

	//**********THE PIECES OF THE Distance TABLE
	
	//**********THE PIECES OF THE BIT LENGTH TABLE
   static public final int BIT_CODE_BITS = 7;
	
	// Total number of bit length codes
   static public final int BIT_CODES = 19;
	
	// Bit length codes as defined by RFC 1951
	static public final byte byBitLengthValues[];

	// Initialize the bit length code values array
	static {
		// Order in which the 19 code length code lengths are sent. Index 3 is never assigned and
		// relies on the array default of 0 for its place in the order.
		byBitLengthValues = new byte[CZip.BIT_CODES];
		// Init the byBitLengthValues[] array per the RFC
		byBitLengthValues[0] = 16;   
		byBitLengthValues[1] = 17; 
		byBitLengthValues[2] = 18;
		byBitLengthValues[4] = 8;
		byBitLengthValues[5] = 7; 
		byBitLengthValues[6] = 9;
		byBitLengthValues[7] = 6; 
		byBitLengthValues[8] = 10;
		byBitLengthValues[9] = 5; 
		byBitLengthValues[10] = 11;
		byBitLengthValues[11] = 4; 
		byBitLengthValues[12] = 12;
		byBitLengthValues[13] = 3; 
		byBitLengthValues[14] = 13;
		byBitLengthValues[15] = 2; 
		byBitLengthValues[16] = 14;
		byBitLengthValues[17] = 1; 
		byBitLengthValues[18] = 15;
	}
	
	// Arrays used to fill other arrays quickly
	static private byte[] abyFill = null;
	/**
	 * Shared zero sources for ClearArray; nothing ever writes into them, so they stay all zeros.
	 */
	static private int[] anFill = null;

	// The greatest number of codes any one tree can have
   static public final int MAX_CODES = 288;
	
	// Code values for the block types
   static public final int CODE_END_BLOCK = 256 ;
	
	// Maximum length for a LZ77 rep (as per the RFC)
   static public final int CODE_MAX_LENGTH = 285;
	
	// Maximum number of characters for a copy
   static public final int MAX_COPY_LENGTH = 258;
	
/**
 * Block type values, 0..3, as carried in a block header.
 */
public static final int BLOCK_STORED		= 0;
public static final int BLOCK_FIXED		= 1;
public static final int BLOCK_DYNAMIC		= 2;
public static final int BLOCK_RESERVED	= 3;

	// Zeroes length bytes of the array starting at offset
	public static void ClearArray(byte[] array, int offset, int length)
	{
		// The buffer only ever grows, so repeated clears of equal or smaller size allocate
		// nothing; a length of 0 copies nothing.
		if (abyFill == null || abyFill.length < length)
			abyFill = new byte[length];
		System.arraycopy(abyFill, 0, array, offset, length);
	}

	// Zeroes length ints of the array starting at offset
	public static void ClearArray(int[] array, int offset, int length)
	{
		if (anFill == null || anFill.length < length)
			anFill = new int[length];
		System.arraycopy(anFill, 0, array, offset, length);
	}

}  // End class CZip
