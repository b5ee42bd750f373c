package ui.gui;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;

/** State associated with a memory block. */
class MemoryBlock {
	/**
	 * One annotation box; address is the lookup key used by BlockList.findByAddress.
	 */
	final AnimationContext app;
	final RoundRectangle2D.Double box;
	final Color fill;
	final String label;
	final Color stroke;
	final int address;
	/**
	 * Highlight whose bounds are set to this box when it finishes; null means nothing to report.
	 */
	Highlight pending;

	/* Constructors */
	MemoryBlock(final AnimationContext app, final RoundRectangle2D.Double box, final Color fill,
			final String label, final Color stroke, final int address) {
		this.app = app;
		this.pending = null; /* overwritten by clients */
		this.box = box;
		this.fill = fill;
		this.label = label;
		this.stroke = stroke;
		this.address = address;
	}

	MemoryBlock(final AnimationContext app, final Rectangle bounds, final Color fill,
			final String label, final Color stroke, final int address) {

		this(app, new RoundRectangle2D.Double(bounds.x, // x
				bounds.y, // y
				bounds.width, // width
				bounds.height, // height
				12, 12), // arc width & height
				fill, label, stroke, address);
	}

	/**
	 * Unlabelled region box with a fully transparent stroke and address 0.
	 */
	MemoryBlock(final AnimationContext app, final Rectangle bounds, final Color fill) {
		this(app, new RoundRectangle2D.Double(bounds.x, // x
				bounds.y, // y
				bounds.width, // width
				bounds.height, // height
				12, 12), // arc width & height
				fill, null, new Color(0, 0, 0, 0), 0);
	}

	/**
	 * Special constructor to make a copy of a memory block with different fill
	 * and stroke colors.
	 * 
	 * @param box
	 *            Block to copy
	 * @param fill
	 *            Requested fill color
	 * @param stroke
	 *            Requested stroke color
	 */
	MemoryBlock(final AnimationContext app, final MemoryBlock box, final Color fill,
			final Color stroke) {
		this(app, box.box, /* rectangular shape */
				(fill != null) ? fill : box.fill, /* possibly new fill color */
				box.label, /* label */
				(stroke != null) ? stroke : box.stroke, /*
														 * stroke color
														 */
				box.address);
		// The pending highlight is carried over so finishing the copy still updates it.
		this.pending = box.pending; /* copy pending highlight */
	}

	/**
	 * Finishing sets the highlight to the box bounds once and then clears it, so repeated calls do
	 * nothing.
	 */
	void finish() {
		if (this.pending != null) {
			this.pending.repaintArea(this.box.getBounds2D());
			this.pending = null;
		}
	}
}
