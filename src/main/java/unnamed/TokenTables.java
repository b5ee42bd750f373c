package unnamed;

/**
 * Decision tables of the Y86 lexer's token decision (TokensDfa reads it); the arrays are the
 * generated recognizer's.
 */
public class TokenTables {
	static final short[] EOT = Y86Lexer.DFA11_eot;
	static final short[] EOF = Y86Lexer.DFA11_eof;
	static final char[] MIN = Y86Lexer.DFA11_min;
	static final char[] MAX = Y86Lexer.DFA11_max;
	static final short[] ACCEPT = Y86Lexer.DFA11_accept;
	static final short[] SPECIAL = Y86Lexer.DFA11_special;
	static final short[][] TRANSITION = Y86Lexer.DFA11_transition;
}
