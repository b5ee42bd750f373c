package unnamed;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;
import org.antlr.runtime.IntStream;
import org.antlr.runtime.NoViableAltException;

public class TokensDfa extends DFA {
	final TokenTables owner;
	public TokensDfa(final TokenTables owner, final BaseRecognizer recognizer) {
		super();
		this.owner = owner;
		this.recognizer = recognizer;
		decisionNumber=9;
		eot = owner.EOT;
		eof = owner.EOF;
		min = owner.MIN;
		max = owner.MAX;
		accept = owner.ACCEPT;
		special = owner.SPECIAL;
		transition = owner.TRANSITION;
	}
	@Override public String getDescription() {
		return "1:1: Tokens : ( T__14 | T__15 | T__16 | T__17 | T__18 | T__19 | T__20 | T__21 | T__22 | T__23 | T__24 | T__25 | T__26 | T__27 | T__28 | T__29 | T__30 | T__31 | T__32 | T__33 | T__34 | T__35 | T__36 | T__37 | T__38 | T__39 | T__40 | T__41 | T__42 | T__43 | T__44 | T__45 | T__46 | T__47 | T__48 | T__49 | T__50 | T__51 | T__52 | T__53 | T__54 | T__55 | T__56 | T__57 | T__58 | T__59 | T__60 | T__61 | T__62 | T__63 | T__64 | T__65 | T__66 | T__67 | T__68 | T__69 | T__70 | T__71 | Identifier | Decimal | Hex | Comment | CommentZ | NewLine | WS );";
	}
	
	@Override public int specialStateTransition(final int s, final IntStream _input) throws NoViableAltException {
		final IntStream input = _input;
		final int _s = s;
		switch ( s ) {
		case 0: 
			final int LA25_11 = input.LA(1);
			int s25 = -1;
			if ( ((LA25_11 >= 0 && LA25_11 <= '\t')||(LA25_11 >= '\u000B' && LA25_11 <= '\f')||(LA25_11 >= '\u000E' && LA25_11 <= '\uFFFF')) ) {s25=65;}
			else if ( ((LA25_11 =='\n'||LA25_11=='\r')) ) {s25=66;}
			else s25=67;
			if ( s25>=0 ) return s25;
			break;
		case 1: 
			final int LA25_0 = input.LA(1);
			int s34 = -1;
			if ( ((LA25_0 >= 0 && LA25_0 <= '\t')||(LA25_0 >= '\u000B' && LA25_0 <= '\f')||(LA25_0 >= '\u000E' && LA25_0 <= '\uFFFF')) ) {s34=65;}
			else if ( ((LA25_0 =='\n'||LA25_0=='\r')) ) {s34=66;}
			else s34=67;
			if ( s34>=0 ) return s34;
			break;
		}
		final NoViableAltException nvae = new NoViableAltException(getDescription(), 9, _s, input);
		error(nvae);
		throw nvae;
	}

}
