/*
 * PortHolder subclass that keeps its own reference to the owning stage.
 */
package unnamed;

class StageBase<InputPorts,OutputPorts> extends PortHolder<InputPorts,OutputPorts> {

  final Stage owner;

  public StageBase(Stage owner, String name) {
    super(owner, name);
    this.owner = owner;
  }
}
