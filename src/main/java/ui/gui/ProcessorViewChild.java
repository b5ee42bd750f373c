/*
 * A FadingShape tied to a ProcessorViewPort: detaching it also detaches the port, and it detaches
 * itself when advanced exactly to the step count of the port's second fade.
 */
package ui.gui;

class ProcessorViewChild extends FadingShape {
  final ProcessorViewPort parent;

  ProcessorViewChild(ProcessorViewPort parent_,
                     Highlight fg,
                     ProgressShape progress,
                     ColorFade fade) {
    super(parent_.owner, fg, progress, fade);
    parent = parent_;
  }

  @Override
  public void detach() {
    super.detach();
    parent.detach();
  }

  @Override
  public void advanceTo(int step) {
    super.advanceTo(step);
    if (step == parent.fade.getSteps())
      detach();
  }
}
