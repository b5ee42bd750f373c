package unnamed;

import java.util.Arrays;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;

/**
 * The Y86 assembler for every y86 architecture: reads the text with the Y86 grammar.
 */
public class Y86Assembler extends Assembler {
	/** Register names by number. */
	static final List<String> REGISTERS = Arrays.asList(
			"%eax", "%ecx", "%edx", "%ebx", "%esp", "%ebp", "%esi", "%edi");

	public Y86Assembler(InstructionSet isa) {
		super(isa);
	}

	@Override
	List<Statement> parse(String text) {
		Y86Parser parser = new Y86Parser(new CommonTokenStream(new Y86Lexer(new ANTLRStringStream(text))));
		try {
			parser.program();
		} catch (RecognitionException e) {
			throw new IllegalArgumentException("Line " + e.line + ": " + e);
		}
		return parser.statements;
	}
}
