/*
 * ANTLR DFA for decision 1, the loop over repeated line matches, built from LineTables arrays;
 * only the description is overridden, so prediction relies entirely on those tables.
 */
package unnamed;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;

public class Y86LineLoopDfa extends DFA {
	final LineTables owner;
	public Y86LineLoopDfa(final LineTables owner, final BaseRecognizer recognizer) {
		super();
		this.owner = owner;
		this.recognizer = recognizer;
		decisionNumber = 1;
		eot = owner.EOT;
		eof = owner.EOF;
		min = owner.MIN;
		max = owner.MAX;
		accept = owner.ACCEPT;
		special = owner.SPECIAL;
		transition = owner.TRANSITION;
	}
	
	@Override
	public String getDescription() {
		return "()* loopback of 144:11: ( line )*";
	}

}
