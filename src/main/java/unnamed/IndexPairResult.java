/*
 * ANTLR rule return scope carrying two public ints, startIndex and endIndex.
 */
package unnamed;

import org.antlr.runtime.ParserRuleReturnScope;

public class IndexPairResult extends ParserRuleReturnScope {
    public int startIndex; public int endIndex;
}
