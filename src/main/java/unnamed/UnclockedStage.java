/*
 * Stage built with false as its third constructor argument.
 */
package unnamed;

public abstract class UnclockedStage extends Stage {
  public UnclockedStage(String name, Memory memory) {
    super(name, memory, false);
  }
}
