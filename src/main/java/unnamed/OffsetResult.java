/*
 * ANTLR rule return scope whose results are a startIndex and an endIndex.
 */
package unnamed;

import org.antlr.runtime.ParserRuleReturnScope;

public class OffsetResult extends ParserRuleReturnScope {
    public int startIndex; public int endIndex;
}
