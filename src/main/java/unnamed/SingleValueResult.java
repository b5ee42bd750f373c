/*
 * ANTLR rule return scope carrying a single public int result named value.
 */
package unnamed;

import org.antlr.runtime.ParserRuleReturnScope;

public class SingleValueResult extends ParserRuleReturnScope {
	public int value;
}
