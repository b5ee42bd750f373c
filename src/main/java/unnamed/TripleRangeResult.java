/*
 * ANTLR rule return scope returning startIndex, endIndex and a length, all ints.
 */
package unnamed;

import org.antlr.runtime.ParserRuleReturnScope;

public class TripleRangeResult extends ParserRuleReturnScope {
    public int startIndex; public int endIndex; public int length;
}
