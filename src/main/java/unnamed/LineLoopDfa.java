/*
 * Provides the ANTLR DFA for parser decision 1, the loop repeating the line rule, wired to
 * transition tables held as static arrays on AsmParser.
 */
package unnamed;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;

public class LineLoopDfa extends DFA {
	final AsmParser owner;

	public LineLoopDfa(AsmParser owner, BaseRecognizer recognizer) {
		super();
		this.owner = owner;
		this.recognizer = recognizer;
		decisionNumber = 1;
		eot = AsmParser.DFA1_eot;
		eof = AsmParser.DFA1_eof;
		min = AsmParser.DFA1_min;
		max = AsmParser.DFA1_max;
		accept = AsmParser.DFA1_accept;
		special = AsmParser.DFA1_special;
		transition = AsmParser.DFA1_transition;
	}

	@Override
	public String getDescription() {
		return "()* loopback of 142:11: ( line )*";
	}
}
