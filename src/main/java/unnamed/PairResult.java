/*
 * ANTLR rule return scope holding a pair of ints, startIndex and endIndex.
 */
package unnamed;

import org.antlr.runtime.ParserRuleReturnScope;

public class PairResult extends ParserRuleReturnScope {
	public int startIndex; public int endIndex;
}
