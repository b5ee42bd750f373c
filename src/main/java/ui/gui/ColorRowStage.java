/*
 * Passes ColorBase a copy of the given block whose fill and stroke keep their red, green and blue
 * but have alpha 0, along with the block itself and the step count.
 */
package ui.gui;

import java.awt.Color;

class ColorRowStage extends ColorBase {
  final AnimationContext owner;

  ColorRowStage(AnimationContext owner, MemoryBlock active, int step) {
    // The copy is built from active, so only its colours' alpha differs from the block it fades
    // with.
    super(owner, new MemoryBlock(owner, active,
                                 new Color(active.fill.getRed(),
                                           active.fill.getGreen(),
                                           active.fill.getBlue(), 0),
                                 new Color(active.stroke.getRed(),
                                           active.stroke.getGreen(),
                                           active.stroke.getBlue(), 0)),
          active, step);
    this.owner = owner;
  }
}
