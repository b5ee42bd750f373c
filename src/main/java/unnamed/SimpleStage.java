/*
 * Stage built with true as its third constructor argument.
 */
package unnamed;

public abstract class SimpleStage extends Stage {
  public SimpleStage(String name, Memory memory) {
    super(name, memory, true);
  }
}
