/*
 * An ANTLR parser rule return scope that adds no fields or behaviour.
 */
package unnamed;

import org.antlr.runtime.ParserRuleReturnScope;

public class EmptyRuleResult extends ParserRuleReturnScope {
}
