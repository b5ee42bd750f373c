/*
 * Lookahead automaton for the lexer decision that picks which token rule matches next, using state
 * tables shared from a VariantTokenTables instance. ANTLR's DFA.predict walks those tables and,
 * for states flagged in the special table, calls specialStateTransition with the special-state
 * number. That method peeks at one character with LA(1) without consuming it and returns the next
 * state, or throws NoViableAltException when the character fits no branch.
 */
package unnamed;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;
import org.antlr.runtime.IntStream;
import org.antlr.runtime.NoViableAltException;

/**
 * Only getDescription and specialStateTransition are overridden; the prediction loop itself is
 * inherited from DFA.
 */
public class VariantTokensDfa extends DFA {
	final VariantTokenTables owner;
	/**
	 * The arrays are assigned by reference, so every DFA built from the same owner reads the same
	 * tables.
	 */
	public VariantTokensDfa(final VariantTokenTables owner, final BaseRecognizer recognizer) {
		super();
		this.owner = owner;
		this.recognizer = recognizer;
		// Identifies this decision in error reports; the same 9 is passed explicitly when the
		// exception is built below.
		decisionNumber=9;
		eot = owner.EOT;
		eof = owner.EOF;
		min = owner.MIN;
		max = owner.MAX;
		accept = owner.ACCEPT;
		special = owner.SPECIAL;
		transition = owner.TRANSITION;
	}
	
	/**
	 * Text used in error messages, listing the decision's alternatives from the literal tokens
	 * T__17 to T__62 through the named token rules.
	 */
	@Override public String getDescription() {
		return "1:1: Tokens : ( T__17 | T__18 | T__19 | T__20 | T__21 | T__22 | T__23 | T__24 | T__25 | T__26 | T__27 | T__28 | T__29 | T__30 | T__31 | T__32 | T__33 | T__34 | T__35 | T__36 | T__37 | T__38 | T__39 | T__40 | T__41 | T__42 | T__43 | T__44 | T__45 | T__46 | T__47 | T__48 | T__49 | T__50 | T__51 | T__52 | T__53 | T__54 | T__55 | T__56 | T__57 | T__58 | T__59 | T__60 | T__61 | T__62 | String | Register | CpuReg | Identifier | Decimal | Hex | Comment | NewLine | WS );";
	}
	
	/**
	 * s is the special-state number chosen by predict, not a DFA state; cases 0 to 10 apply one
	 * identical character classification and case 11 a different one.
	 */
	@Override public int specialStateTransition(final int s, final IntStream _input) throws NoViableAltException {
		final IntStream input = _input;
		// Keeps the incoming number so the exception can report which special state failed.
		final int _s = s;
		switch (s) {
		case 0:
			final int LA21_36 = input.LA(1);
			int s21 = -1;
			if ( ((LA21_36 >= 'A' && LA21_36 <= 'Z')) ) {s21=70;}
			else if ( ((LA21_36 >= 'a' && LA21_36 <= 'z')) ) {s21=71;}
			else if ( (LA21_36=='_') ) {s21=72;}
			else if ( (LA21_36=='/') ) {s21=73;}
			else if ( (LA21_36=='#') ) {s21=74;}
			else if ( (LA21_36=='$') ) {s21=75;}
			else if ( (LA21_36=='-') ) {s21=76;}
			else if ( (LA21_36=='.') ) {s21=77;}
			else if ( (LA21_36=='\\') ) {s21=78;}
			else if ( ((LA21_36 >= '0' && LA21_36 <= '9')) ) {s21=79;}
			else if ( ((LA21_36 >= 0 && LA21_36 <= '\"')||(LA21_36 >= '%' && LA21_36 <= ',')||(LA21_36 >= ':' && LA21_36 <= '@')||LA21_36=='['||(LA21_36 >= ']' && LA21_36 <= '^')||LA21_36=='`'||(LA21_36 >= '{' && LA21_36 <= '\uFFFF')) ) {s21=80;}
			else {
				s21=27;
			}
			// s21 is set on every branch above, so this case always returns and the break is never
			// reached.
			if ( s21>=0 ) return s21;
			break;
		// Same classification as case 0, with only the variable names changed.
		case 1:
			final int LA21_24 = input.LA(1);
			int s23 = -1;
			if ( ((LA21_24 >= 'A' && LA21_24 <= 'Z')) ) {s23=70;}
			else if ( ((LA21_24 >= 'a' && LA21_24 <= 'z')) ) {s23=71;}
			else if ( (LA21_24=='_') ) {s23=72;}
			else if ( (LA21_24=='/') ) {s23=73;}
			else if ( (LA21_24=='#') ) {s23=74;}
			else if ( (LA21_24=='$') ) {s23=75;}
			else if ( (LA21_24=='-') ) {s23=76;}
			else if ( (LA21_24=='.') ) {s23=77;}
			else if ( (LA21_24=='\\') ) {s23=78;}
			else if ( ((LA21_24 >= '0' && LA21_24 <= '9')) ) {s23=79;}
			else if ( ((LA21_24 >= 0 && LA21_24 <= '\"')||(LA21_24 >= '%' && LA21_24 <= ',')||(LA21_24 >= ':' && LA21_24 <= '@')||LA21_24=='['||(LA21_24 >= ']' && LA21_24 <= '^')||LA21_24=='`'||(LA21_24 >= '{' && LA21_24 <= '\uFFFF')) ) {s23=80;}
			else {
				s23=27;
			}
			if ( s23>=0 ) return s23;
			break;
		case 2:
			final int LA21_1 = input.LA(1);
			int s1 = -1;
			if ( ((LA21_1 >= 'A' && LA21_1 <= 'Z')) ) {s1=70;}
			else if ( ((LA21_1 >= 'a' && LA21_1 <= 'z')) ) {s1=71;}
			else if ( (LA21_1=='_') ) {s1=72;}
			else if ( (LA21_1=='/') ) {s1=73;}
			else if ( (LA21_1=='#') ) {s1=74;}
			else if ( (LA21_1=='$') ) {s1=75;}
			else if ( (LA21_1=='-') ) {s1=76;}
			else if ( (LA21_1=='.') ) {s1=77;}
			else if ( (LA21_1=='\\') ) {s1=78;}
			else if ( ((LA21_1 >= '0' && LA21_1 <= '9')) ) {s1=79;}
			else if ( ((LA21_1 >= 0 && LA21_1 <= '\"')||(LA21_1 >= '%' && LA21_1 <= ',')||(LA21_1 >= ':' && LA21_1 <= '@')||LA21_1=='['||(LA21_1 >= ']' && LA21_1 <= '^')||LA21_1=='`'||(LA21_1 >= '{' && LA21_1 <= '\uFFFF')) ) {s1=80;}
			else {
				s1=27;
			}
			if ( s1>=0 ) return s1;
			break;
		// Example here: '$' (36) is tested after '#' and returns 75, and '[' (91) is not a letter,
		// so it returns 80.
		case 3:
			final int LA21_25 = input.LA(1);
			int s24 = -1;
			if ( ((LA21_25 >= 'A' && LA21_25 <= 'Z')) ) {s24=70;}
			else if ( ((LA21_25 >= 'a' && LA21_25 <= 'z')) ) {s24=71;}
			else if ( (LA21_25=='_') ) {s24=72;}
			else if ( (LA21_25=='/') ) {s24=73;}
			else if ( (LA21_25=='#') ) {s24=74;}
			else if ( (LA21_25=='$') ) {s24=75;}
			else if ( (LA21_25=='-') ) {s24=76;}
			else if ( (LA21_25=='.') ) {s24=77;}
			else if ( (LA21_25=='\\') ) {s24=78;}
			else if ( ((LA21_25 >= '0' && LA21_25 <= '9')) ) {s24=79;}
			else if ( ((LA21_25 >= 0 && LA21_25 <= '\"')||(LA21_25 >= '%' && LA21_25 <= ',')||(LA21_25 >= ':' && LA21_25 <= '@')||LA21_25=='['||(LA21_25 >= ']' && LA21_25 <= '^')||LA21_25=='`'||(LA21_25 >= '{' && LA21_25 <= '\uFFFF')) ) {s24=80;}
			else {
				s24=27;
			}
			if ( s24>=0 ) return s24;
			break;
		// Example: '7' (55) fails every single-character test and returns 79 from the digit range.
		case 4:
			final int LA21_2 = input.LA(1);
			int s2 = -1;
			if ( ((LA21_2 >= 'A' && LA21_2 <= 'Z')) ) {s2=70;}
			else if ( ((LA21_2 >= 'a' && LA21_2 <= 'z')) ) {s2=71;}
			else if ( (LA21_2=='_') ) {s2=72;}
			else if ( (LA21_2=='/') ) {s2=73;}
			else if ( (LA21_2=='#') ) {s2=74;}
			else if ( (LA21_2=='$') ) {s2=75;}
			else if ( (LA21_2=='-') ) {s2=76;}
			else if ( (LA21_2=='.') ) {s2=77;}
			else if ( (LA21_2=='\\') ) {s2=78;}
			else if ( ((LA21_2 >= '0' && LA21_2 <= '9')) ) {s2=79;}
			else if ( ((LA21_2 >= 0 && LA21_2 <= '\"')||(LA21_2 >= '%' && LA21_2 <= ',')||(LA21_2 >= ':' && LA21_2 <= '@')||LA21_2=='['||(LA21_2 >= ']' && LA21_2 <= '^')||LA21_2=='`'||(LA21_2 >= '{' && LA21_2 <= '\uFFFF')) ) {s2=80;}
			else {
				s2=27;
			}
			if ( s2>=0 ) return s2;
			break;
		// Example: '`' (96) sits between '_' and 'a' and returns 80, while '_' (95) returns 72.
		case 5:
			final int LA21_3 = input.LA(1);
			int s3 = -1;
			if ( ((LA21_3 >= 'A' && LA21_3 <= 'Z')) ) {s3=70;}
			else if ( ((LA21_3 >= 'a' && LA21_3 <= 'z')) ) {s3=71;}
			else if ( (LA21_3=='_') ) {s3=72;}
			else if ( (LA21_3=='/') ) {s3=73;}
			else if ( (LA21_3=='#') ) {s3=74;}
			else if ( (LA21_3=='$') ) {s3=75;}
			else if ( (LA21_3=='-') ) {s3=76;}
			else if ( (LA21_3=='.') ) {s3=77;}
			else if ( (LA21_3=='\\') ) {s3=78;}
			else if ( ((LA21_3 >= '0' && LA21_3 <= '9')) ) {s3=79;}
			else if ( ((LA21_3 >= 0 && LA21_3 <= '\"')||(LA21_3 >= '%' && LA21_3 <= ',')||(LA21_3 >= ':' && LA21_3 <= '@')||LA21_3=='['||(LA21_3 >= ']' && LA21_3 <= '^')||LA21_3=='`'||(LA21_3 >= '{' && LA21_3 <= '\uFFFF')) ) {s3=80;}
			else {
				s3=27;
			}
			if ( s3>=0 ) return s3;
			break;
		// Example: backslash (92) returns 78, while its neighbours '[' (91) and ']' (93) both
		// return 80.
		case 6:
			final int LA21_4 = input.LA(1);
			int s4 = -1;
			if ( ((LA21_4 >= 'A' && LA21_4 <= 'Z')) ) {s4=70;}
			else if ( ((LA21_4 >= 'a' && LA21_4 <= 'z')) ) {s4=71;}
			else if ( (LA21_4=='_') ) {s4=72;}
			else if ( (LA21_4=='/') ) {s4=73;}
			else if ( (LA21_4=='#') ) {s4=74;}
			else if ( (LA21_4=='$') ) {s4=75;}
			else if ( (LA21_4=='-') ) {s4=76;}
			else if ( (LA21_4=='.') ) {s4=77;}
			else if ( (LA21_4=='\\') ) {s4=78;}
			else if ( ((LA21_4 >= '0' && LA21_4 <= '9')) ) {s4=79;}
			else if ( ((LA21_4 >= 0 && LA21_4 <= '\"')||(LA21_4 >= '%' && LA21_4 <= ',')||(LA21_4 >= ':' && LA21_4 <= '@')||LA21_4=='['||(LA21_4 >= ']' && LA21_4 <= '^')||LA21_4=='`'||(LA21_4 >= '{' && LA21_4 <= '\uFFFF')) ) {s4=80;}
			else {
				s4=27;
			}
			if ( s4>=0 ) return s4;
			break;
		// End of input (-1) skips every branch here and returns 27 from the final else.
		case 7:
			final int LA21_5 = input.LA(1);
			int s5 = -1;
			if ( ((LA21_5 >= 'A' && LA21_5 <= 'Z')) ) {s5=70;}
			else if ( ((LA21_5 >= 'a' && LA21_5 <= 'z')) ) {s5=71;}
			else if ( (LA21_5=='_') ) {s5=72;}
			else if ( (LA21_5=='/') ) {s5=73;}
			else if ( (LA21_5=='#') ) {s5=74;}
			else if ( (LA21_5=='$') ) {s5=75;}
			else if ( (LA21_5=='-') ) {s5=76;}
			else if ( (LA21_5=='.') ) {s5=77;}
			else if ( (LA21_5=='\\') ) {s5=78;}
			else if ( ((LA21_5 >= '0' && LA21_5 <= '9')) ) {s5=79;}
			else if ( ((LA21_5 >= 0 && LA21_5 <= '\"')||(LA21_5 >= '%' && LA21_5 <= ',')||(LA21_5 >= ':' && LA21_5 <= '@')||LA21_5=='['||(LA21_5 >= ']' && LA21_5 <= '^')||LA21_5=='`'||(LA21_5 >= '{' && LA21_5 <= '\uFFFF')) ) {s5=80;}
			else {
				s5=27;
			}
			if ( s5>=0 ) return s5;
			break;
		// Example: '/' (47) returns 73 although it lies between '.' (46) and '0' (48).
		case 8:
			final int LA21_6 = input.LA(1);
			int s6 = -1;
			if ( ((LA21_6 >= 'A' && LA21_6 <= 'Z')) ) {s6=70;}
			else if ( ((LA21_6 >= 'a' && LA21_6 <= 'z')) ) {s6=71;}
			else if ( (LA21_6=='_') ) {s6=72;}
			else if ( (LA21_6=='/') ) {s6=73;}
			else if ( (LA21_6=='#') ) {s6=74;}
			else if ( (LA21_6=='$') ) {s6=75;}
			else if ( (LA21_6=='-') ) {s6=76;}
			else if ( (LA21_6=='.') ) {s6=77;}
			else if ( (LA21_6=='\\') ) {s6=78;}
			else if ( ((LA21_6 >= '0' && LA21_6 <= '9')) ) {s6=79;}
			else if ( ((LA21_6 >= 0 && LA21_6 <= '\"')||(LA21_6 >= '%' && LA21_6 <= ',')||(LA21_6 >= ':' && LA21_6 <= '@')||LA21_6=='['||(LA21_6 >= ']' && LA21_6 <= '^')||LA21_6=='`'||(LA21_6 >= '{' && LA21_6 <= '\uFFFF')) ) {s6=80;}
			else {
				s6=27;
			}
			if ( s6>=0 ) return s6;
			break;
		// Example: '@' (64) belongs to the 58–64 range and returns 80, while 'A' (65) returns 70.
		case 9:
			final int LA21_7 = input.LA(1);
			int s7 = -1;
			if ( ((LA21_7 >= 'A' && LA21_7 <= 'Z')) ) {s7=70;}
			else if ( ((LA21_7 >= 'a' && LA21_7 <= 'z')) ) {s7=71;}
			else if ( (LA21_7=='_') ) {s7=72;}
			else if ( (LA21_7=='/') ) {s7=73;}
			else if ( (LA21_7=='#') ) {s7=74;}
			else if ( (LA21_7=='$') ) {s7=75;}
			else if ( (LA21_7=='-') ) {s7=76;}
			else if ( (LA21_7=='.') ) {s7=77;}
			else if ( (LA21_7=='\\') ) {s7=78;}
			else if ( ((LA21_7 >= '0' && LA21_7 <= '9')) ) {s7=79;}
			else if ( ((LA21_7 >= 0 && LA21_7 <= '\"')||(LA21_7 >= '%' && LA21_7 <= ',')||(LA21_7 >= ':' && LA21_7 <= '@')||LA21_7=='['||(LA21_7 >= ']' && LA21_7 <= '^')||LA21_7=='`'||(LA21_7 >= '{' && LA21_7 <= '\uFFFF')) ) {s7=80;}
			else {
				s7=27;
			}
			if ( s7>=0 ) return s7;
			break;
		// Last of the eleven identical cases; an edit to one case's character classes changes only
		// that special state, so the copies diverge unless each is updated.
		case 10:
			final int LA21_8 = input.LA(1);
			int s8 = -1;
			if ( ((LA21_8 >= 'A' && LA21_8 <= 'Z')) ) {s8=70;}
			else if ( ((LA21_8 >= 'a' && LA21_8 <= 'z')) ) {s8=71;}
			else if ( (LA21_8=='_') ) {s8=72;}
			else if ( (LA21_8=='/') ) {s8=73;}
			else if ( (LA21_8=='#') ) {s8=74;}
			else if ( (LA21_8=='$') ) {s8=75;}
			else if ( (LA21_8=='-') ) {s8=76;}
			else if ( (LA21_8=='.') ) {s8=77;}
			else if ( (LA21_8=='\\') ) {s8=78;}
			else if ( ((LA21_8 >= '0' && LA21_8 <= '9')) ) {s8=79;}
			else if ( ((LA21_8 >= 0 && LA21_8 <= '\"')||(LA21_8 >= '%' && LA21_8 <= ',')||(LA21_8 >= ':' && LA21_8 <= '@')||LA21_8=='['||(LA21_8 >= ']' && LA21_8 <= '^')||LA21_8=='`'||(LA21_8 >= '{' && LA21_8 <= '\uFFFF')) ) {s8=80;}
			else {
				s8=27;
			}
			if ( s8>=0 ) return s8;
			break;
		case 11:
			final int LA21_37 = input.LA(1);
			int s22 = -1;
			if ( (LA21_37==' ') ) {s22=106;}
			else if ( ((LA21_37 >= 0 && LA21_37 <= '\u001F')||(LA21_37 >= '!' && LA21_37 <= '\uFFFF')) ) {s22=80;}
			// With no final else, a value outside that range, such as end of input (-1), leaves
			// s22 at -1 and falls through the break to the exception.
			if ( s22>=0 ) return s22;
			break;
		}
		// Reached only from case 11 or from an s outside 0 to 11; the exception names decision 9
		// and the incoming special state.
		final NoViableAltException nvae =
				new NoViableAltException(getDescription(), 9, _s, input);
		// The DFA error hook runs before the throw, so an override can report the failure first.
		error(nvae);
		throw nvae;
	}
}
