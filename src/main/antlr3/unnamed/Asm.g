/*
 * SM213 assembly. Each line is a statement: an optional label, an optional instruction or
 * directive, and a comment or line end; the last line may end with a comment at end of input
 * (CommentZ). The parser collects the statements; Sm213Assembler assembles them.
 */
grammar Asm;

@header {
package unnamed;

import java.util.ArrayList;
import java.util.List;
}

@lexer::header {
package unnamed;
}

@members {
	/** The statements read, one per line. */
	List<Assembler.Statement> statements = new ArrayList<Assembler.Statement>();
	Assembler.Statement st;

	/** Stops at the first error, naming its line. */
	@Override
	public void reportError(RecognitionException e) {
		throw new IllegalArgumentException("Line " + e.line + ": " + getErrorMessage(e, getTokenNames()));
	}

	void begin() {
		st = new Assembler.Statement(input.LT(1).getLine());
		statements.add(st);
	}

	Integer register(Token t) {
		return Integer.valueOf(t.getText().substring(1));
	}
}

@lexer::members {
	/** Stops at the first error, naming its line. */
	@Override
	public void reportError(RecognitionException e) {
		throw new IllegalArgumentException("Line " + e.line + ": " + getErrorMessage(e, getTokenNames()));
	}
}

program
	:	( line )* lastLine EOF
	;

line
	:	statement ( Comment { st.comment($Comment.text); } | NewLine )
	;

lastLine
	:	statement ( CommentZ { st.comment($CommentZ.text); } )?
	;

statement
@init { begin(); }
	:	( label=Identifier ':' { st.label = $label.text; } )?
		( op=Identifier { st.op = $op.text; }
		  ( operand ( ',' { st.add(","); } operand )* )?
		  { st.text = input.toString($op, input.LT(-1)); }
		)?
	;

operand
	:	'$' constant { st.add("\$n", $constant.value); }
	|	Register { st.add("r", register($Register)); }
	|	'*' { st.add("*"); } address
	|	address
	;

address
	:	constant { st.add("n", $constant.value); }
		( '(' base=Register ')' { st.add("(r)", register($base)); } )?
	|	'(' base=Register
		(	')' { st.add("n(r)", 0, register($base)); }
		|	',' index=Register ',' scale=number ')'
			{ st.add("(r,r," + $scale.value + ")", register($base), register($index)); }
		)
	;

constant returns [Object value]
	:	number { $value = $number.value; }
	|	Identifier { $value = $Identifier.text; }
	;

number returns [int value]
	:	n=( UnsignedDecimal | NegativeDecimal | Hex ) { $value = Assembler.parseNumber($n.text); }
	;

Register	:	('r'|'R') '0'..'7' ;
Identifier	:	Letter (Letter|Digit)* ;
UnsignedDecimal	:	Digit+ ;
NegativeDecimal	:	'-' Digit+ ;
Hex		:	'0' ('x'|'X') HexDigit+ ;
Comment		:	'#' ~('\n'|'\r')* '\r'? '\n' ;
CommentZ	:	'#' ~('\n'|'\r')* ;
NewLine		:	('\r'|'\n')+ ;
WS		:	(' '|'\t')+ { $channel = HIDDEN; } ;

fragment Letter	:	'a'..'z'|'A'..'Z'|'_'|'.' ;
fragment Digit	:	'0'..'9' ;
fragment HexDigit	:	Digit|'a'..'f'|'A'..'F' ;
