/*
 * ANTLR rule return scope whose only result is the public int value.
 */
package unnamed;

import org.antlr.runtime.ParserRuleReturnScope;

public class ValueResult extends ParserRuleReturnScope {
	public int value;
}
