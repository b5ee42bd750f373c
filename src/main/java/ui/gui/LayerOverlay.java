/*
 * Component on the frame's layered pane that paints a highlight's drawable, and only while the
 * highlight has a listener. When clip bounds are set, it clips to them.
 */
package ui.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

class LayerOverlay extends JComponent {
	final AnimationContext app;
	final int layer;
	final Highlight highlight;

	LayerOverlay(final Highlight highlight, final AnimationContext app, final int layer) {
		super();
		this.highlight = highlight;
		this.app = app;
		this.layer = layer;

		// For example, layer 2 is placed at MODAL_LAYER + 2, so higher layer numbers stack above
		// lower ones.
		highlight.owner.frame.getLayeredPane().add(this,
				Integer.valueOf(JLayeredPane.MODAL_LAYER.intValue() + layer));
	}

	@Override
	public void paintComponent(final Graphics g) {
		if (highlight.listener != null) {
			final Graphics2D g2d = (Graphics2D) g;

			/* Set clip if bounds specified */
			if (highlight.clipBounds != null) {
				// Clip bounds are shifted by the view position into this component's coordinates,
				// reusing the highlight's scratch rectangle.
				highlight.scratchBounds.setBounds(highlight.clipBounds.x - highlight.view.getX(), // x
						highlight.clipBounds.y - highlight.view.getY(), // y
						highlight.clipBounds.width, highlight.clipBounds.height);

				g2d.clip(highlight.scratchBounds);
			}

			/* Draw the highlight's drawable */
			highlight.listener.draw(g2d);
		}
	}
}
