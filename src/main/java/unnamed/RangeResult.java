/*
 * ANTLR rule return scope returning a start and end index range.
 */
package unnamed;

import org.antlr.runtime.ParserRuleReturnScope;

public class RangeResult extends ParserRuleReturnScope {
    public int startIndex; public int endIndex;
}
