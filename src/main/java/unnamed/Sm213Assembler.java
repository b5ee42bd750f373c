package unnamed;

import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;

/**
 * The SM213 assembler (also used by sm213-vm): reads the text with the Asm grammar.
 */
public class Sm213Assembler extends Assembler {
	public Sm213Assembler(InstructionSet isa) {
		super(isa);
	}

	@Override
	List<Statement> parse(String text) {
		AsmParser parser = new AsmParser(new CommonTokenStream(new AsmLexer(new ANTLRStringStream(text))));
		try {
			parser.program();
		} catch (RecognitionException e) {
			throw new IllegalArgumentException("Line " + e.line + ": " + e);
		}
		return parser.statements;
	}
}
