package unnamed;

/**
 * Decision tables of the SM213 lexer's token decision, which sm213-vm shares (VariantTokensDfa
 * reads it); the arrays are the generated recognizer's.
 */
public class VariantTokenTables {
	static final short[] EOT = AsmLexer.DFA10_eot;
	static final short[] EOF = AsmLexer.DFA10_eof;
	static final char[] MIN = AsmLexer.DFA10_min;
	static final char[] MAX = AsmLexer.DFA10_max;
	static final short[] ACCEPT = AsmLexer.DFA10_accept;
	static final short[] SPECIAL = AsmLexer.DFA10_special;
	static final short[][] TRANSITION = AsmLexer.DFA10_transition;
}
