/*
 * A FadingShape over a header Highlight that also holds a second fade; copy returns a
 * ProcessorViewChild sharing this port's target, progress and that fade, so the child's detach
 * also detaches this port and removes the highlight's view.
 */
package ui.gui;

import java.awt.Shape;

class ProcessorViewPort extends FadingShape {
  /**
   * Field initialisers run after the super constructor, so this copies the shape that constructor
   * set up.
   */
  ProgressShape progress = shape.copy();
  ColorFade fade;
  final AnimationContext owner;


  ProcessorViewPort(AnimationContext owner,
                    ProgressShape progress, ColorFade pushFade,
                    ColorFade popFade, Shape header) {
    super(owner,
          new Highlight(owner, -1, header),
          progress, pushFade);
    this.owner = owner;
    fade = popFade;
  }
  /**
   * With no header, the Highlight is built with a null shape.
   */
  ProcessorViewPort(AnimationContext owner,
                    ProgressShape progress, ColorFade pushFade,
                    ColorFade popFade) {
    this(owner, progress, pushFade, popFade, null);
  }

  @Override
  public Animation copy() {
    return new ProcessorViewChild(this, getTarget(), progress, fade);
  }

  @Override
  public void detach() {
    // The target is taken before super.detach runs; its view is removed afterwards when it is
    // non-null.
    Highlight fg = getTarget();
    super.detach();
    if (fg != null)
      fg.removeView();
  }
}
