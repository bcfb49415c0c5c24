/*
 * Splits characters from a UCode_CharStream into Token objects for a query-by-example language,
 * and rewrites some token text into SQL forms: '!=' becomes '<>', '*' becomes '%' and '?' becomes
 * '_'. getNextToken starts each token and passes over certain control characters. It then calls
 * jjMoveStringLiteralDfa0_0, which matches a few fixed literals directly and hands other input to
 * the state machine in jjMoveNfa_0. These methods share curChar, jjmatchedKind and jjmatchedPos,
 * which hold the longest match so far. getNextToken then rewinds the stream to the end of that
 * match, builds the token in jjFillToken and lets TokenLexicalActions adjust its image.
 */
package symantec.itools.db.beans.qbe;

import java.io.IOException;

public class JavaCCQBEtoSQLxlator_usTokenManager implements JavaCCQBEtoSQLxlator_usConstants
{
    /**
     * Called when the literal-matching path can go no further. It picks the state-machine state to
     * resume from. In active0, bit 0x20 is kind 5 (the ".." literal) and bit 0x80 is kind 7 (the
     * "\\" literal). It returns -1 when neither applies or pos is past 0.
     */
    private final int jjStopStringLiteralDfa_0(int pos, long active0)
    {
        switch (pos)
        {
           case 0:
              // After a single '.' that did not become "..", this records kind 10 at the current
              // jjmatchedPos. Scanning then resumes in state 103, so a longer kind-10 or kind-11
              // match can still extend it.
              if ((active0 & 0x20L) != 0L)
              {
                 jjmatchedKind = 10;
                 return 103;
              }
              // Only a backslash literal is pending. Scanning resumes in state 104 without
              // recording any kind here.
              if ((active0 & 0x80L) != 0L)
                 return 104;
              return -1;
           default :
              return -1;
        }
    }
    
    /**
     * Resumes the state machine at pos + 1. curChar must already hold the character at that
     * position, because jjMoveNfa_0 tests curChar before it reads anything more.
     */
    private final int jjStartNfa_0(int pos, long active0)
    {
       return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0), pos + 1);
    }
    
    /**
     * Records a finished literal and returns how many characters it used. For example,
     * jjStopAtPos(0, 29) on a newline sets kind 29 at position 0 and returns 1. getNextToken then
     * sees jjmatchedPos + 1 == curPos and rewinds nothing.
     */
    private final int jjStopAtPos(int pos, int kind)
    {
       jjmatchedKind = kind;
       jjmatchedPos = pos;
       return pos + 1;
    }
    
    /**
     * Records the given kind before it reads ahead, so that shorter match survives if the input
     * ends or the state machine finds nothing longer. For example, a backslash followed by end of
     * input leaves kind 7 at position 0, and this returns 1.
     */
    private final int jjStartNfaWithStates_0(int pos, int kind, int state)
    {
       jjmatchedKind = kind;
       jjmatchedPos = pos;
       try
       {
          curChar = input_stream.readChar();
       }
       catch (IOException e)
       {
         return pos + 1;
       }
       return jjMoveNfa_0(state, pos + 1);
    }

    /**
     * Dispatches on the first character of a token. Codes 10, 40, 41 and 61 are newline, '(', ')'
     * and '='. They end at once as kinds 29, 30, 31 and 4, and jjstrLiteralImages supplies their
     * images.
     */
    private final int jjMoveStringLiteralDfa0_0()
    {
       switch(curChar)
       {
          case 10:
             return jjStopAtPos(0, 29);

          case 40:
             return jjStopAtPos(0, 30);

          case 41:
             return jjStopAtPos(0, 31);

          // A '.' may begin the two-character literal "..". The mask 0x20 marks kind 5 as still
          // possible while the next character is read.
          case 46:
             return jjMoveStringLiteralDfa1_0(0x20L);

          case 61:
             return jjStopAtPos(0, 4);

          // A backslash is kind 7 by itself. It also continues in state 104, so any longer match
          // the state machine finds replaces that one-character result.
          case 92:
             return jjStartNfaWithStates_0(0, 7, 104);

          // Every other first character enters the state machine at state 1 with position 0. That
          // call reads no new character before it tests the current one.
          default :
             return jjMoveNfa_0(1, 0);
       }
    }
    
    /**
     * Reads the second character of a possible ".." literal. active0 carries which literal kinds
     * are still possible, and it decides the fallback when the second character does not fit.
     */
    private final int jjMoveStringLiteralDfa1_0(long active0)
    {
       try
       {
          curChar = input_stream.readChar();
       }
       catch(IOException e)
       {
          // The input ended right after a single '.'. This call stores kind 10, and jjmatchedPos
          // is still 0 from getNextToken. Returning 1 makes curPos one past that match.
          jjStopStringLiteralDfa_0(0, active0);
          return 1;
       }
          
       switch(curChar)
       {
          case 46:
             if ((active0 & 0x20L) != 0L)
                return jjStartNfaWithStates_0(1, 5, 105);
             break;

          default :
             break;
       }
       // The second character is not '.'. The lone '.' falls back to kind 10 in state 103, and the
       // state machine then tests the character already read, at position 1.
       return jjStartNfa_0(0, active0);
    }
    
    /**
     * Adds a state to the next set unless it was already added in this round. The jjrounds stamp
     * stops duplicates within one character step. The state number must be below 103, the length
     * of jjrounds.
     */
    private final void jjCheckNAdd(int state)
    {
       if (jjrounds[state] != jjround)
       {
          jjstateSet[jjnewStateCnt++] = state;
          jjrounds[state] = jjround;
       }
    }
    
    /**
     * Adds jjnextStates[start] through jjnextStates[end], both ends included, with no duplicate
     * check. For example, jjAddStates(238, 239) adds states 77 and 78. If end were below start,
     * the loop would run past the intended range.
     */
    private final void jjAddStates(int start, int end)
    {
       do {
          jjstateSet[jjnewStateCnt++] = jjnextStates[start];
       } while (start++ != end);
    }
    
    /**
     * Adds two states, each with the same duplicate check as jjCheckNAdd.
     */
    private final void jjCheckNAddTwoStates(int state1, int state2)
    {
       jjCheckNAdd(state1);
       jjCheckNAdd(state2);
    }
    
    /**
     * Like jjAddStates, but each state goes through jjCheckNAdd. For example, jjCheckNAddStates(0,
     * 2) adds states 64, 65 and 69, and jjCheckNAddStates(21, 27) adds 84, 85, 89, 90, 73, 74 and
     * 76.
     */
    private final void jjCheckNAddStates(int start, int end)
    {
       do {
          jjCheckNAdd(jjnextStates[start]);
       } while (start++ != end);
    }

    /**
     * Adds the two states listed at jjnextStates[start] and jjnextStates[start + 1], each with the
     * duplicate check.
     */
    private final void jjCheckNAddStates(int start)
    {
       jjCheckNAdd(jjnextStates[start]);
       jjCheckNAdd(jjnextStates[start + 1]);
    }
    
    /**
     * jjbitVec0, jjbitVec2 and jjbitVec3 are bit sets of four 64-bit words that jjCanMove_0 reads
     * for characters at code 128 and above. The index and bit for each lookup are computed in
     * jjMoveNfa_0.
     */
    static final long[] jjbitVec0 = {
    	0xfffffffffffffffeL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0x7fffffffffffffffL
    };
    static final long[] jjbitVec2 = {
    	0x0L, 0x0L, 0xfffffffe00000000L, 0xffffffffffffffffL
    };
    static final long[] jjbitVec3 = {
    	0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0x00007fffffffffffL
    };
    
    /**
     * Runs the set of active states one character at a time. It keeps the lowest kind number
     * accepted at each position and records the latest position that accepted anything, which
     * gives the longest match. It returns the position after the last character it examined. That
     * value can be more than one past jjmatchedPos, and getNextToken rewinds the difference.
     */
    private final int jjMoveNfa_0(int startState, int curPos)
    {
       int startsAt = 0;
       // jjstateSet has two halves of 103 entries. The states being read sit in one half, from
       // startsAt up to i. New states are written into the other half, starting at jjnewStateCnt,
       // which begins at 103.
       jjnewStateCnt = 103;
       int i = 1;
       jjstateSet[0] = startState;
       // 0x7fffffff means no kind accepted yet at this position. Each "if (kind > n) kind = n"
       // then keeps the smallest kind number. For example, if states report kind 15 and then kind
       // 10 for the same character, the result is 10.
       int kind = 0x7fffffff;
       for (;;)
       {
          // A new round number makes every state addable again for this character. At the maximum
          // int value the stamps are reset, so an old stamp can never equal the current round by
          // accident.
          if (++jjround == 0x7fffffff)
             ReInitRounds();
          if (curChar < 64)
          {
             // For codes below 64, the character's bit is its own code. For example, '=' (61)
             // tests bit 61 of each 64-bit mask.
             long l = 1L << curChar;
             MatchLoop: do
             {
                // Walks the current half from index i - 1 down to startsAt. New states go to the
                // other half, so they are not examined until the next character.
                switch(jjstateSet[--i])
                {
                   case 104:
                      if ((0x8000042000000000L & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      else if (curChar == 61)
                         jjCheckNAddStates(0, 2);
                      if ((0x8000042000000000L & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      else if (curChar == 61)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 0:
                      if (curChar == 61 && kind > 3)
                         kind = 3;
                      break;
                   // State 1 is the general start state. One character here can start several
                   // token shapes at once: quoted strings after 34 or 39, '&' for kind 8,
                   // comparisons starting with '<', '>' or '!', numbers for kind 15, and plain or
                   // escaped words for kinds 10 and 11.
                   case 1:
                      if ((0x8fffec3b00000000L & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      else if ((0x5000000000000000L & l) != 0L)
                      {
                         if (kind > 3)
                            kind = 3;
                      }
                      else if (curChar == 34)
                         jjCheckNAddStates(3, 11);
                      else if (curChar == 39)
                         jjCheckNAddStates(12, 20);
                      else if (curChar == 38)
                      {
                         if (kind > 8)
                            kind = 8;
                         jjCheckNAdd(10);
                      }
                      if ((0xfffe81b00000000L & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      else if ((0x8000042000000000L & l) != 0L)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      else if (curChar == 60)
                         jjCheckNAddTwoStates(82, 0);
                      else if (curChar == 62)
                         jjCheckNAdd(0);
                      if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 15)
                            kind = 15;
                         // A leading character in this mask starts every numeric shape together.
                         // It adds states 84, 85, 89, 90, 73, 74 and 76, and it records kind 15 at
                         // once for the single character.
                         jjCheckNAddStates(21, 27);
                      }
                      else if ((0x800200000000L & l) != 0L)
                      {
                         if (kind > 6)
                            kind = 6;
                      }
                      else if (curChar == 32)
                         jjCheckNAddStates(28, 35);
                      else if (curChar == 46)
                         jjCheckNAdd(80);
                      else if (curChar == 45)
                         jjCheckNAdd(73);
                      if (curChar == 33)
                         jjCheckNAdd(0);
                      break;
                   case 2:
                      if (curChar == 62)
                         jjCheckNAdd(0);
                      break;
                   case 3:
                      if ((0x5000000000000000L & l) != 0L && kind > 3)
                         kind = 3;
                      break;
                   case 4:
                      if ((0x800200000000L & l) != 0L && kind > 6)
                         kind = 6;
                      break;
                   case 6:
                      if (curChar == 32)
                      {
                         if (kind > 8)
                            kind = 8;
                         // This appends itself directly, skipping the round check, so each further
                         // space (32) keeps kind 8 alive. The same self-loop pattern is used by
                         // states 12 and 15 for kind 9.
                         jjstateSet[jjnewStateCnt++] = 6;
                      }
                      break;
                   case 9:
                      if (curChar == 38)
                      {
                         if (kind > 8)
                            kind = 8;
                         jjCheckNAdd(10);
                      }
                      break;
                   case 10:
                      if (curChar == 32)
                      {
                         if (kind > 8)
                            kind = 8;
                         jjCheckNAdd(10);
                      }
                      break;
                   case 12:
                      if (curChar == 32)
                      {
                         if (kind > 9)
                            kind = 9;
                         jjstateSet[jjnewStateCnt++] = 12;
                      }
                      break;
                   case 15:
                      if (curChar == 32)
                      {
                         if (kind > 9)
                            kind = 9;
                         jjstateSet[jjnewStateCnt++] = 15;
                      }
                      break;
                   case 16:
                      if ((0xfffe81b00000000L & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 18:
                      if (curChar == 61)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 19:
                      if ((0x8000042000000000L & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 20:
                      if (curChar == 39)
                         jjCheckNAddStates(12, 20);
                      break;
                   case 21:
                      if ((0x2fffe81b00000000L & l) != 0L)
                         jjCheckNAddStates(12, 20);
                      break;
                   case 22:
                      if ((0x8000042000000000L & l) != 0L)
                         jjCheckNAddStates(12, 20);
                      break;
                   case 26:
                      if (curChar == 38)
                         jjCheckNAddStates(36, 44);
                      break;
                   case 30:
                      if (curChar == 39 && kind > 10)
                         kind = 10;
                      break;
                   case 32:
                      if (curChar == 61)
                         jjCheckNAddStates(12, 20);
                      break;
                   case 33:
                      if (curChar == 32)
                         jjCheckNAddStates(45, 52);
                      break;
                   case 34:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(34, 23);
                      break;
                   case 35:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(35, 25);
                      break;
                   case 36:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(36, 26);
                      break;
                   case 37:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(37, 29);
                      break;
                   case 38:
                      if (curChar == 32)
                         jjCheckNAddStates(53, 65);
                      break;
                   case 39:
                      if (curChar == 32)
                         jjCheckNAddStates(66, 78);
                      break;
                   case 40:
                      if (curChar == 32)
                         jjCheckNAddStates(79, 91);
                      break;
                   case 41:
                      if (curChar == 32)
                         jjCheckNAddStates(92, 104);
                      break;
                   case 42:
                      if (curChar == 34)
                         jjCheckNAddStates(3, 11);
                      break;
                   case 43:
                      if ((0x2fffe81b00000000L & l) != 0L)
                         jjCheckNAddStates(3, 11);
                      break;
                   case 44:
                      if ((0x8000042000000000L & l) != 0L)
                         jjCheckNAddStates(3, 11);
                      break;
                   case 48:
                      if (curChar == 38)
                         jjCheckNAddStates(105, 113);
                      break;
                   case 52:
                      if (curChar == 34 && kind > 10)
                         kind = 10;
                      break;
                   case 54:
                      if (curChar == 61)
                         jjCheckNAddStates(3, 11);
                      break;
                   case 55:
                      if (curChar == 32)
                         jjCheckNAddStates(114, 121);
                      break;
                   case 56:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(56, 45);
                      break;
                   case 57:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(57, 47);
                      break;
                   case 58:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(58, 48);
                      break;
                   case 59:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(59, 51);
                      break;
                   case 60:
                      if (curChar == 32)
                         jjCheckNAddStates(122, 134);
                      break;
                   case 61:
                      if (curChar == 32)
                         jjCheckNAddStates(135, 147);
                      break;
                   case 62:
                      if (curChar == 32)
                         jjCheckNAddStates(148, 160);
                      break;
                   case 63:
                      if (curChar == 32)
                         jjCheckNAddStates(161, 173);
                      break;
                   case 64:
                      if ((0x8fffec3b00000000L & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      break;
                   case 65:
                      if ((0x8000042000000000L & l) != 0L)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      break;
                   case 66:
                      if ((0x8fffec3b00000000L & l) != 0L)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      break;
                   case 68:
                      if (curChar == 61)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      break;
                   case 70:
                      if (curChar == 61)
                         jjCheckNAddStates(0, 2);
                      break;
                   case 71:
                      if ((0x8000042000000000L & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      break;
                   case 72:
                      if (curChar == 45)
                         jjCheckNAdd(73);
                      break;
                   case 73:
                      if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 15)
                            kind = 15;
                         jjCheckNAddStates(174, 176);
                      }
                      break;
                   case 74:
                      if (curChar == 46)
                         jjCheckNAdd(75);
                      break;
                   case 75:
                      if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 15)
                            kind = 15;
                         jjCheckNAddTwoStates(75, 76);
                      }
                      break;
                   case 77:
                      if ((0x280000000000L & l) != 0L)
                         jjCheckNAdd(78);
                      break;
                   case 78:
                      if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 15)
                            kind = 15;
                         jjCheckNAdd(78);
                      }
                      break;
                   case 79:
                      if (curChar == 46)
                         jjCheckNAdd(80);
                      break;
                   case 80:
                      if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 15)
                            kind = 15;
                         jjCheckNAddTwoStates(80, 76);
                      }
                      break;
                   case 81:
                      if (curChar == 60)
                         jjCheckNAddTwoStates(82, 0);
                      break;
                   case 82:
                      if (curChar == 62 && kind > 3)
                         kind = 3;
                      break;
                   case 83:
                      if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 15)
                            kind = 15;
                         jjCheckNAddStates(21, 27);
                      }
                      break;
                   case 84:
                      if ((0x3ff000000000000L & l) != 0L)
                         jjCheckNAddTwoStates(84, 85);
                      break;
                   case 85:
                      if ((0xe00000000000L & l) != 0L)
                         jjCheckNAdd(86);
                      break;
                   case 86:
                      if ((0x3ff000000000000L & l) != 0L)
                         jjCheckNAddTwoStates(86, 87);
                      break;
                   case 87:
                      if ((0xe00000000000L & l) != 0L)
                         jjCheckNAdd(88);
                      break;
                   case 88:
                      if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 13)
                            kind = 13;
                         jjCheckNAdd(88);
                      }
                      break;
                   case 89:
                      if ((0x3ff000000000000L & l) != 0L)
                         jjCheckNAdd(90);
                      break;
                   case 90:
                      if (curChar == 58)
                         jjstateSet[jjnewStateCnt++] = 91;
                      break;
                   case 91:
                      // States 90 to 92 accept a character, then ':' (58), then two more
                      // characters before kind 14 is recorded. States 93 to 96 extend that
                      // sequence.
                      if ((0x3f000000000000L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 92;
                      break;
                   case 92:
                      if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 14)
                            kind = 14;
                         jjCheckNAddStates(177, 179);
                      }
                      break;
                   case 93:
                      if (curChar == 32)
                         jjCheckNAddStates(177, 179);
                      break;
                   case 98:
                      if (curChar == 32)
                         jjCheckNAddStates(28, 35);
                      break;
                   case 99:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(99, 8);
                      break;
                   case 100:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(100, 9);
                      break;
                   case 101:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(101, 13);
                      break;
                   case 102:
                      if (curChar == 32)
                         jjCheckNAddTwoStates(102, 14);
                      break;
                   case 103:
                      if ((0x8fffec3b00000000L & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      if ((0xfffe81b00000000L & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      else if ((0x8000042000000000L & l) != 0L)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 15)
                            kind = 15;
                         jjCheckNAddTwoStates(80, 76);
                      }
                      break;
                   case 105:
                      if ((0x8fffec3b00000000L & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      if ((0xfffe81b00000000L & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      else if ((0x8000042000000000L & l) != 0L)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      break;
                   default : break;
                }
             } while(i != startsAt);
          }
          else if (curChar < 128)
          {
             // For codes 64 to 127 the bit is the code modulo 64. For example, '\\' (92) tests bit
             // 28 and '_' (95) tests bit 31 of the masks below.
             long l = 1L << (curChar & 63);
             MatchLoop: do
             {
                switch(jjstateSet[--i])
                {
                   case 103:
                      if ((0x6fffffffefffffffL & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      else if (curChar == 92)
                         jjCheckNAddTwoStates(18, 19);
                      if ((0x6fffffff6fffffffL & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      else if (curChar == 92)
                         jjCheckNAddTwoStates(70, 71);
                      else if (curChar == 95)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      break;
                   case 104:
                      if (curChar == 95)
                         jjCheckNAddStates(0, 2);
                      if (curChar == 95)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 1:
                      if ((0x6fffffffefffffffL & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      else if (curChar == 92)
                         jjCheckNAddStates(180, 183);
                      else if (curChar == 124)
                      {
                         if (kind > 9)
                            kind = 9;
                         jjstateSet[jjnewStateCnt++] = 15;
                      }
                      if ((0x6fffffff6fffffffL & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      else if (curChar == 95)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      // Besides the word paths, state 1 can begin the letter sequences that lead
                      // through states 11 and 12 (kind 9) and through states 7, 5 and 6 (kind 8).
                      if ((0x800000008000L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 11;
                      else if ((0x200000002L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 7;
                      break;
                   case 105:
                      if ((0x6fffffffefffffffL & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      else if (curChar == 92)
                         jjCheckNAddTwoStates(18, 19);
                      if ((0x6fffffff6fffffffL & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      else if (curChar == 92)
                         jjCheckNAddTwoStates(70, 71);
                      else if (curChar == 95)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      break;
                   case 5:
                      if ((0x1000000010L & l) != 0L)
                      {
                         if (kind > 8)
                            kind = 8;
                         jjstateSet[jjnewStateCnt++] = 6;
                      }
                      break;
                   case 7:
                      if ((0x400000004000L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 5;
                      break;
                   case 8:
                      if ((0x200000002L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 7;
                      break;
                   case 11:
                      if ((0x4000000040000L & l) != 0L)
                      {
                         if (kind > 9)
                            kind = 9;
                         jjstateSet[jjnewStateCnt++] = 12;
                      }
                      break;
                   case 13:
                      if ((0x800000008000L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 11;
                      break;
                   case 14:
                      if (curChar == 124)
                      {
                         if (kind > 9)
                            kind = 9;
                         jjstateSet[jjnewStateCnt++] = 15;
                      }
                      break;
                   case 17:
                      if (curChar == 92)
                         jjCheckNAddTwoStates(18, 19);
                      break;
                   case 19:
                      if (curChar == 95)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 16:
                      if ((0x6fffffff6fffffffL & l) != 0L)
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 25:
                      if ((0x800000008000L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 24;
                      break;
                   case 21:
                      if ((0x6fffffff6fffffffL & l) != 0L)
                         jjCheckNAddStates(12, 20);
                      break;
                   case 24:
                      if ((0x4000000040000L & l) != 0L)
                         jjCheckNAddStates(193, 201);
                      break;
                   case 22:
                      if (curChar == 95)
                         jjCheckNAddStates(12, 20);
                      break;
                   case 47:
                      if ((0x800000008000L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 46;
                      break;
                   case 23:
                      if (curChar == 124)
                         jjCheckNAddStates(184, 192);
                      break;
                   case 28:
                      if ((0x400000004000L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 27;
                      break;
                   case 31:
                      if (curChar == 92)
                         jjCheckNAddTwoStates(32, 22);
                      break;
                   case 29:
                      if ((0x200000002L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 28;
                      break;
                   case 27:
                      if ((0x1000000010L & l) != 0L)
                         jjCheckNAddStates(202, 210);
                      break;
                   case 43:
                      if ((0x6fffffff6fffffffL & l) != 0L)
                         jjCheckNAddStates(3, 11);
                      break;
                   case 44:
                      if (curChar == 95)
                         jjCheckNAddStates(3, 11);
                      break;
                   case 45:
                      if (curChar == 124)
                         jjCheckNAddStates(211, 219);
                      break;
                   case 46:
                      if ((0x4000000040000L & l) != 0L)
                         jjCheckNAddStates(220, 228);
                      break;
                   case 95:
                      if ((0x200000002L & l) != 0L)
                         jjCheckNAdd(94);
                      break;
                   case 64:
                      if ((0x6fffffffefffffffL & l) != 0L)
                         jjCheckNAddStates(0, 2);
                      break;
                   case 65:
                      if (curChar == 95)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      break;
                   case 49:
                      if ((0x1000000010L & l) != 0L)
                         jjCheckNAddStates(229, 237);
                      break;
                   case 66:
                      if ((0x6fffffffefffffffL & l) != 0L)
                      {
                         if (kind > 11)
                            kind = 11;
                         jjCheckNAddTwoStates(66, 67);
                      }
                      break;
                   case 67:
                      if (curChar == 92)
                         jjCheckNAddTwoStates(68, 65);
                      break;
                   case 76:
                      if ((0x2000000020L & l) != 0L)
                         jjAddStates(238, 239);
                      break;
                   case 69:
                      if (curChar == 92)
                         jjCheckNAddTwoStates(70, 71);
                      break;
                   case 71:
                      if (curChar == 95)
                         jjCheckNAddStates(0, 2);
                      break;
                   case 50:
                      if ((0x400000004000L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 49;
                      break;
                   case 51:
                      if ((0x200000002L & l) != 0L)
                         jjstateSet[jjnewStateCnt++] = 50;
                      break;
                   case 94:
                      if ((0x200000002000L & l) != 0L && kind > 14)
                         kind = 14;
                      break;
                   case 96:
                      if ((0x1000000010000L & l) != 0L)
                         jjCheckNAdd(94);
                      break;
                   case 53:
                      if (curChar == 92)
                         jjCheckNAddTwoStates(54, 44);
                      break;
                   case 97:
                      if (curChar == 92)
                         jjCheckNAddStates(180, 183);
                      break;
                   default : break;
                }
             } while(i != startsAt);
          }
          else
          {
             // For codes 128 and above, the test uses the high byte and the low byte separately.
             // For example, code 256 gives hiByte 1, i1 0, l1 with bit 1, i2 0 and l2 with bit 0.
             int hiByte = (int)(curChar >> 8);
             int i1 = hiByte >> 6;
             long l1 = 1L << (hiByte & 63);
             int i2 = (curChar & 0xff) >> 6;
             long l2 = 1L << (curChar & 63);
             MatchLoop: do
             {
                switch(jjstateSet[--i])
                {
                   case 103:
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                         jjCheckNAddStates(0, 2);
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 1:
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                         jjCheckNAddStates(0, 2);
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 16:
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 66:
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                      {
                         if (kind > 11)
                            kind = 11;
                         // Unlike the other states in this branch, this uses jjAddStates(240,
                         // 241), which adds states 66 and 67 without the round check.
                         jjAddStates(240, 241);
                      }
                      break;
                   case 105:
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                         jjCheckNAddStates(0, 2);
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                      {
                         if (kind > 10)
                            kind = 10;
                         jjCheckNAddTwoStates(16, 17);
                      }
                      break;
                   case 21:
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                         jjAddStates(12, 20);
                      break;
                   case 64:
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                         jjCheckNAddStates(0, 2);
                      break;
                   case 43:
                      if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                         jjAddStates(3, 11);
                      break;
                   default : break;
                }
             } while(i != startsAt);
          }
          // Some state accepted this character, so the match now ends at curPos with the smallest
          // kind seen. The sentinel is then restored, so the next character starts with no kind.
          if (kind != 0x7fffffff)
          {
             jjmatchedKind = kind;
             jjmatchedPos = curPos;
             kind = 0x7fffffff;
          }
          ++curPos;
          // Swaps the halves. i takes the new count, jjnewStateCnt takes the old startsAt, and
          // startsAt becomes 103 minus that. For example, after the first step with two new
          // states, i = 105, jjnewStateCnt = 0 and startsAt = 103. If i equals the new startsAt,
          // nothing was added and the scan ends.
          if ((i = jjnewStateCnt) == (startsAt = 103 - (jjnewStateCnt = startsAt)))
             return curPos;
          // End of input also ends the scan. jjmatchedKind and jjmatchedPos keep the last match
          // recorded, if any.
          try { curChar = input_stream.readChar(); }
          catch(IOException e) { return curPos; }
       }
    }
    
    /**
     * Tests whether a character at code 128 or above belongs to the set used by the few states
     * that allow such characters. High byte 0 uses jjbitVec2 and high byte 255 uses jjbitVec3,
     * both indexed by the low byte. Any other high byte is looked up in jjbitVec0 by the high byte
     * alone, so all 256 characters sharing it get the same answer.
     */
    private static final boolean jjCanMove_0(int hiByte, int i1, int i2, long l1, long l2)
    {
       switch(hiByte)
       {
          case 0:
             return ((jjbitVec2[i2] & l2) != 0L);
          case 255:
             return ((jjbitVec3[i2] & l2) != 0L);
          default : 
             if ((jjbitVec0[i1] & l1) != 0L)
                return true;
             return false;
       }
    }
    
/**
 * Fixed image per token kind, indexed by kind. null means jjFillToken takes the text from the
 * stream instead. Entry 0 is the empty string, which becomes the image of the end-of-input token.
 */
public static final String[] jjstrLiteralImages = {
"", null, null, null, "=", "..", null, "\\", null, null, null, null, null, 
null, null, null, null, null, null, null, null, null, null, null, null, null, 
null, null, null, "\n", "(", ")", };
/**
 * Only one lexical state, index 0, exists. SwitchTo rejects any other value.
 */
public static final String[] lexStateNames = {
    "DEFAULT", 
};
/**
 * Flat list of state numbers, indexed by the jjAddStates and jjCheckNAdd* calls. A range such as
 * 12 to 20 names the nine states that a quote character (39) activates together.
 */
static final int[] jjnextStates = {
    64, 65, 69, 43, 44, 45, 47, 48, 51, 52, 53, 55, 21, 22, 23, 25, 26, 29, 
    30, 31, 33, 84, 85, 89, 90, 73, 74, 76, 99, 8, 100, 9, 101, 13, 102, 14, 
    21, 22, 23, 25, 26, 29, 30, 31, 39, 34, 23, 35, 25, 36, 26, 37, 29, 21, 
    22, 34, 23, 35, 25, 36, 26, 37, 29, 30, 31, 38, 21, 22, 34, 23, 35, 25, 
    36, 26, 37, 29, 30, 31, 39, 21, 22, 34, 23, 35, 25, 36, 26, 37, 29, 30, 
    31, 40, 21, 22, 34, 23, 35, 25, 36, 26, 37, 29, 30, 31, 41, 43, 44, 45, 
    47, 48, 51, 52, 53, 61, 56, 45, 57, 47, 58, 48, 59, 51, 43, 44, 56, 45, 
    57, 47, 58, 48, 59, 51, 52, 53, 60, 43, 44, 56, 45, 57, 47, 58, 48, 59, 
    51, 52, 53, 61, 43, 44, 56, 45, 57, 47, 58, 48, 59, 51, 52, 53, 62, 43, 
    44, 56, 45, 57, 47, 58, 48, 59, 51, 52, 53, 63, 73, 74, 76, 93, 95, 96, 
    18, 19, 70, 71, 21, 22, 23, 25, 26, 29, 30, 31, 41, 21, 22, 23, 25, 26, 
    29, 30, 31, 40, 21, 22, 23, 25, 26, 29, 30, 31, 38, 43, 44, 45, 47, 48, 
    51, 52, 53, 63, 43, 44, 45, 47, 48, 51, 52, 53, 62, 43, 44, 45, 47, 48, 
    51, 52, 53, 60, 77, 78, 66, 67, 
};
/**
 * One bit per token kind, read as word kind >> 6 and bit kind & 63. For example, kind 29 tests bit
 * 29 of word 0. A matched kind whose bit is clear is discarded instead of returned.
 */
static final long[] jjtoToken = {
    0xe000eff9L, 
};
static final long[] jjtoSkip = {
    0x6L, 
};
private UCode_CharStream input_stream;
/**
 * Holds, for each state 0 to 102, the round in which it was last added. Comparing it with jjround
 * prevents adding a state twice for one character.
 */
private final int[] jjrounds = new int[103];
/**
 * Two halves of 103 entries each, for the current and the next state sets. A half cannot overflow,
 * because jjCheckNAdd adds each state at most once per round.
 */
private final int[] jjstateSet = new int[206];
/**
 * Text that TokenLexicalActions builds for one token. getNextToken sets it to null before each
 * token, so text never carries over between tokens.
 */
StringBuffer image;
/**
 * Reset to 0 for each token. As a result, GetSuffix(jjimageLen + jjmatchedPos + 1) asks for
 * exactly the characters of the current match.
 */
int jjimageLen;
int lengthOfMatch;
/**
 * The character currently being tested. It is shared by all matching methods and updated whenever
 * a character is read.
 */
protected char curChar;
/**
 * Does not call ReInitRounds. jjround and every jjrounds entry start at 0, so the first round
 * becomes 1 and no state looks already added.
 */
public JavaCCQBEtoSQLxlator_usTokenManager(UCode_CharStream stream)
{
   input_stream = stream;
}
public JavaCCQBEtoSQLxlator_usTokenManager(UCode_CharStream stream, int lexState)
{
   this(stream);
   SwitchTo(lexState);
}
/**
 * Restarts scanning on a new stream. It resets the shared positions, returns to the default state
 * and clears the round stamps, so stamps from the old input cannot block states.
 */
public void ReInit(UCode_CharStream stream)
{
   jjmatchedPos =
   jjnewStateCnt =
   0;
   curLexState = defaultLexState;
   input_stream = stream;
   ReInitRounds();
}
private final void ReInitRounds()
{
   int i;
   // The stamps start at 0x80000000 and the round at 0x80000001. They differ at first, and later
   // rounds count upward away from the stamps.
   jjround = 0x80000001;
   for (i = 103; i-- > 0;)
      jjrounds[i] = 0x80000000;
}
public void ReInit(UCode_CharStream stream, int lexState)
{
   ReInit(stream);
   SwitchTo(lexState);
}
public void SwitchTo(int lexState)
{
   // Only state 0 exists, because lexStateNames has one entry. Any other value throws and leaves
   // curLexState as it was.
   if (lexState >= 1 || lexState < 0)
      throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", TokenMgrError.INVALID_LEXICAL_STATE);
   else
      curLexState = lexState;
}

/**
 * Builds a Token for jjmatchedKind. The fixed literal image is used when there is one; otherwise
 * the image is the stream's current token text. Line and column positions are copied from the
 * stream, so the stream must already be rewound to the end of the match.
 */
private final Token jjFillToken()
{
   Token t = Token.newToken(jjmatchedKind);
   t.kind = jjmatchedKind;
   String im = jjstrLiteralImages[jjmatchedKind];
   t.image = (im == null) ? input_stream.GetImage() : im;
   t.beginLine = input_stream.getBeginLine();
   t.beginColumn = input_stream.getBeginColumn();
   t.endLine = input_stream.getEndLine();
   t.endColumn = input_stream.getEndColumn();
   return t;
}

int curLexState = 0;
int defaultLexState = 0;
int jjnewStateCnt;
int jjround;
int jjmatchedPos;
int jjmatchedKind;

/**
 * Returns the next token, looping past matches whose kinds are not in jjtoToken. It returns a
 * kind-0 token once the stream has no characters left. It throws TokenMgrError when no kind
 * matches at the current position.
 */
public final Token getNextToken() 
{ 
  Token matchedToken;
  int curPos = 0;

  EOFLoop :
  for (;;)
  {   
   try   
   {     
      curChar = input_stream.BeginToken();
   }     
   catch(IOException e)
   {        
      // End of input before any token starts. Kind 0 takes its empty image from
      // jjstrLiteralImages.
      jjmatchedKind = 0;
      matchedToken = jjFillToken();
      return matchedToken;
   }
image = null;
   jjimageLen = 0;

   try {
      input_stream.backup(0);
      // Characters up to '\r' whose bit is set in this mask are consumed before the token starts.
      // If input ends during this loop, the outer loop starts again and returns the end-of-input
      // token.
      while (curChar <= '\r' && (0x2200L & (1L << curChar)) != 0L)
         curChar = input_stream.BeginToken();
   }
   catch (java.io.IOException e1) { continue EOFLoop; }
   // Cleared before matching, so the check below can tell whether any kind matched at all.
   jjmatchedKind = 0x7fffffff;
   jjmatchedPos = 0;
   curPos = jjMoveStringLiteralDfa0_0();
   if (jjmatchedKind != 0x7fffffff)
   {
      // The scan may have read past the match. For example, with curPos 5 and jjmatchedPos 2, two
      // characters are pushed back so the next token starts right after the match.
      if (jjmatchedPos + 1 < curPos)
         input_stream.backup(curPos - jjmatchedPos - 1);
      if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
      {
         matchedToken = jjFillToken();
         TokenLexicalActions(matchedToken);
         return matchedToken;
      }
      else
      {
         // The kind matched but is not a token kind, so its text is dropped and scanning continues
         // with the following characters.
         continue EOFLoop;
      }
   }
   // No kind matched. The error gets the stream's end position and the text read so far; an empty
   // string is used when at most one character was read.
   int error_line = input_stream.getEndLine();
   int error_column = input_stream.getEndColumn();
   String error_after = null;
   boolean EOFSeen = false;
   // Reads one character ahead only to learn whether the input has ended, then pushes it back.
   try { input_stream.readChar(); input_stream.backup(1); }
   catch (IOException e1) {
      EOFSeen = true;
      error_after = curPos <= 1 ? "" : input_stream.GetImage();
      // The offending character was a line break at end of input, so the reported position moves
      // to column 0 of the next line.
      if (curChar == '\n' || curChar == '\r') {
         error_line++;
         error_column = 0;
      }
      else
         error_column++;
   }
   if (!EOFSeen) {
      input_stream.backup(1);
      error_after = curPos <= 1 ? "" : input_stream.GetImage();
   }
   throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, TokenMgrError.LEXICAL_ERROR);
  }
}

/**
 * Adjusts the image of a token whose kind has an action: 10, 11 or 3. Tokens of other kinds keep
 * the image jjFillToken gave them.
 */
final void TokenLexicalActions(Token matchedToken)
{
   switch(jjmatchedKind)
   {
      case 10:
        // image is null at this point for every token, since getNextToken clears it. It therefore
        // becomes the full text of the match, of length jjmatchedPos + 1.
        if (image == null)
          image = new StringBuffer(new String(input_stream.GetSuffix(jjimageLen + (lengthOfMatch = jjmatchedPos + 1))));
        else
          image.append(input_stream.GetSuffix(jjimageLen + (lengthOfMatch = jjmatchedPos + 1)));
        // A first character of ' or " is taken to start a quoted value. The first and last
        // characters are both removed. For example, 'abc' (length 5) gives newLength 3; a, b and c
        // move left one place and the length is cut to 3, leaving abc.
        if (image.charAt(0) == '\'' || image.charAt(0) == '"')
        { 
         // Remove the enclosing quotes
            int newLength = image.length() - 2;

	    for(int i = 0;i < (newLength);i++)
	       image.setCharAt(i, image.charAt(i+1));
	    image.setLength(newLength);
            matchedToken.image = image.toString();
        }
                        break;
      case 11:
        if (image == null)
          image = new StringBuffer(new String(input_stream.GetSuffix(jjimageLen + (lengthOfMatch = jjmatchedPos + 1))));
        else
          image.append(input_stream.GetSuffix(jjimageLen + (lengthOfMatch = jjmatchedPos + 1)));
 // Turns each unescaped '*' into '%' and each unescaped '?' into '_'. A character right after a
 // backslash is left alone, and the backslash itself stays in the image. For example, a*b\?
 // becomes a%b\?.
 int i, newLength = image.length();
 //handle the '*' and '?' wildcards
 for(i = 0; i < newLength; i++) {
    if(image.charAt(i) == '*') {
        if(i == 0  || image.charAt(i-1) !='\\') {
	    image.setCharAt(i, '%');
        }
    } 
    else if(image.charAt(i) == '?') {
        if(i == 0 || image.charAt(i-1) !='\\') {
	    image.setCharAt(i, '_');
        }
    }
 }        
 matchedToken.image = image.toString();

                        break;
      case 3:
        if (image == null)
          image = new StringBuffer(new String(input_stream.GetSuffix(jjimageLen + (lengthOfMatch = jjmatchedPos + 1))));
        else
          image.append(input_stream.GetSuffix(jjimageLen + (lengthOfMatch = jjmatchedPos + 1)));
	// Convert != to <>
	if (image.charAt(0) == '!') {
	    image.setCharAt(0, '<');
	    image.setCharAt(1, '>');
	    // Only images starting with '!' get a new image here. Any other kind-3 token keeps the
	    // exact text it matched.
	    matchedToken.image = image.toString();
	}
	break;
      default : break;
   }
}

}
