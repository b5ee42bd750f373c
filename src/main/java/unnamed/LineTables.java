package unnamed;

/**
 * Decision tables of the Y86 parser's ( line )* loop decision (Y86LineLoopDfa reads it); the arrays
 * are the generated recognizer's.
 */
public class LineTables {
	static final short[] EOT = Y86Parser.DFA1_eot;
	static final short[] EOF = Y86Parser.DFA1_eof;
	static final char[] MIN = Y86Parser.DFA1_min;
	static final char[] MAX = Y86Parser.DFA1_max;
	static final short[] ACCEPT = Y86Parser.DFA1_accept;
	static final short[] SPECIAL = Y86Parser.DFA1_special;
	static final short[][] TRANSITION = Y86Parser.DFA1_transition;
}
