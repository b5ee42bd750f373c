package unnamed;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;
import org.antlr.runtime.IntStream;
import org.antlr.runtime.NoViableAltException;

public class LexerDfa extends DFA {
	final AsmLexer owner;

	public LexerDfa(AsmLexer owner, BaseRecognizer recognizer) {
		super();
		this.owner = owner;
		this.recognizer = recognizer;
		decisionNumber = 10;
		eot = AsmLexer.DFA10_eot;
		eof = AsmLexer.DFA10_eof;
		min = AsmLexer.DFA10_min;
		max = AsmLexer.DFA10_max;
		accept = AsmLexer.DFA10_accept;
		special = AsmLexer.DFA10_special;
		transition = AsmLexer.DFA10_transition;
	}

	@Override
	public String getDescription() {
		return
				"1:1: Tokens : ( T__17 | T__18 | T__19 | T__20 | T__21 | T__22 | T__23 | T__24 | T__25 | T__26 | T__27 | T__28 | T__29 | T__30 | T__31 | T__32 | T__33 | T__34 | T__35 | T__36 | T__37 | T__38 | T__39 | T__40 | T__41 | T__42 | T__43 | T__44 | T__45 | Register | Identifier | UnsignedDecimal | NegativeDecimal | Hex | Comment | CommentZ | NewLine | WS );";
	}

	@Override
	public int specialStateTransition(int s,
			IntStream _input) throws NoViableAltException {
		IntStream input = _input;
		int _s = s;
		switch (s) {
		case 0:
			int LA10_0 = input.LA(1);

			s = -1;
			if((LA10_0 >= '\u0000' && LA10_0 <= '\t') ||
					(LA10_0 >= '\u000B' && LA10_0 <= '\f') ||
					(LA10_0 >= '\u000E' && LA10_0 <= '\uFFFF'))
				s = 48;
			else if((LA10_0 == '\n' || LA10_0 == '\r'))
				s = 49;
			else
				s = 50;
			if(s >= 0)
				return s;
			break;
		case 1:
			int LA10_1 = input.LA(1);

			s = -1;
			if((LA10_1 == '\n' || LA10_1 == '\r'))
				s = 49;
			else if((LA10_1 >= '\u0000' && LA10_1 <= '\t') ||
					(LA10_1 >= '\u000B' && LA10_1 <= '\f') ||
					(LA10_1 >= '\u000E' && LA10_1 <= '\uFFFF'))
				s = 48;
			else
				s = 50;
			if(s >= 0)
				return s;
			break;
		}
		NoViableAltException nvae =
				new NoViableAltException(getDescription(),
						10, _s, input);
		error(nvae);
		throw nvae;
	}
}
