/*
 * ANTLR rule return scope exposing public startIndex and endIndex int fields.
 */
package unnamed;

import org.antlr.runtime.ParserRuleReturnScope;

public class SpanResult extends ParserRuleReturnScope {
    public int startIndex; public int endIndex;
}
