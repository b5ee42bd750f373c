package ui.gui;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JComponent;

/**
 * Animates a value transfer between the processor and a register or memory
 * location using annotation boxes.
 */
class MemoryTransfer extends SerialGroup {
	/* Highlights of the processor and memory regions */
	MemoryBlock cpuBox = null;
	/**
	 * Memory box exists only for memory cells.
	 */
	MemoryBlock memoryBox = null;

	/* Boxes holding the transferred value and the memory address */
	MemoryBlock valueBox = null;
	/**
	 * Address box exists only for memory cells; an existing block with the same address is reused.
	 */
	MemoryBlock addressBox = null;
	final AnimationContext app;

	/**
	 * Creates the annotation boxes and the animations that move them.
	 * 
	 * @param cellKind
	 *            Cell kind (register or memory)
	 * @param rowModel
	 *            Direction of the transfer
	 * @param address
	 *            Memory address
	 * @param memoryBounds
	 *            Bounds of the memory region
	 * @param value
	 *            Transferred value
	 * @param processorBounds
	 *            Bounds of the processor region
	 * @param valueLabel
	 *            Label of the value box when transferring to the processor
	 */
	MemoryTransfer(final AnimationContext app, final CellKind cellKind, final RowModel rowModel,
			final int address,
			final Rectangle memoryBounds,
			final int value,
			final Rectangle processorBounds, final String valueLabel) {

		super(app);
		this.app = app;

		/* Choose fill color by transfer direction */
		Color fill; /* fill for source boxes */
		// Any other direction throws AssertionError.
		switch (rowModel) {
			case TARGET_TO_CPU:
				fill = AnimationContext.targetToCpuColor;
				break;
			case CPU_TO_TARGET:
				fill = AnimationContext.cpuToTargetColor;
				break;
			default:
				throw new AssertionError();
		}

		/* Create processor box */
		this.cpuBox = new MemoryBlock(app, processorBounds, fill);

		/* Create memory box for memory transfers */
		switch (cellKind) {
			case MEMORY:
				this.memoryBox = new MemoryBlock(app, memoryBounds, AnimationContext.memoryFill);
				break;
			default:
				this.memoryBox = null; /* no memory movement necessary */
				break;
		}

		/* Find or create address box for memory transfers */
		switch (cellKind) {
			case MEMORY:
				this.addressBox = app.blocks.findByAddress(address);
				if (this.addressBox == null) {
					this.addressBox = this.createBox(String.format("0x%x", address), address);
				}

				break;
			default:
				this.addressBox = null; /* no address movement necessary */
				break;
		}

		switch (rowModel) {
			case TARGET_TO_CPU:
				this.valueBox = this.createBox(valueLabel, value);
				break;
			case CPU_TO_TARGET:
				// When writing, the value is looked up as an address so an existing box is reused.
				this.valueBox = app.blocks.findByAddress(value);
				if (this.valueBox == null) {
					this.valueBox = this.createBox(String.format("0x%x", value), value);
				}
				break;
			default:
				throw new AssertionError();
		}

		switch (rowModel) {
			case TARGET_TO_CPU:
				this.buildTransfer(rowModel, this.cpuBox, this.addressBox, this.valueBox, this.memoryBox);
				break;
			case CPU_TO_TARGET:
				this.buildTransfer(rowModel, this.valueBox, this.addressBox, this.cpuBox, this.memoryBox);
				break;
			default:
				break;
		} /* end switch */
	}

	/**
	 * Boxes are 116 by 21 and placed at the shared cursor, which moves right by 120 for the next
	 * box.
	 */
	private MemoryBlock createBox(final String label, final int address) {
		/* Place the box at the cursor and advance the cursor */
		final Point pb = AnimationContext.localPoint(this.app, this.app.anchor, this.app.cursor);
		final RoundRectangle2D.Double box = new RoundRectangle2D.Double(pb.x, pb.y, 116, // width
				21, // height
				12, 12); // arc width & height

		this.app.cursor.x += (116 + 4);

		/* Create new block and add it to the list */
		final MemoryBlock block = new MemoryBlock(this.app, box, AnimationContext.boxFill, label,
				AnimationContext.boxStroke, address);
		// Added to the shared list so later transfers can find it by address.
		this.app.blocks.addBlock(block);

		/* Return the new block */
		return block;
	}

	private void buildTransfer(final RowModel rowModel, final MemoryBlock valueSrc, final MemoryBlock addressSrc,
			final MemoryBlock targetSrc, final MemoryBlock memorySrc) {
		final ParallelGroup appear = new ParallelGroup(this.app);
		// Boxes already tied to a highlight are not faded in again.
		if (rowModel == RowModel.CPU_TO_TARGET && valueSrc.pending == null) {
			appear.add(new ColorRowStage(this.app, valueSrc, AnimationContext.durationOf(this.app, Timing.FADE_IN)));
		}

		if (addressSrc != null && addressSrc.pending == null) {
			appear.add(new ColorRowStage(this.app, addressSrc,
					AnimationContext.durationOf(this.app, Timing.FADE_IN)));
		}

		if (appear.childCount() > 0) {
			super.add(appear);
		}

		/* Moves value box to target location */
		final ColorBase moveToTarget = new ColorBase(this.app, valueSrc, // source
				targetSrc, // destination
				AnimationContext.durationOf(this.app, Timing.ACTION));

		/* Possibly group the address and memory move with the value move */
		if (addressSrc == null && memorySrc == null) {
			super.add(moveToTarget);
		} else {
			/* Move address box to memory box */
			final ColorBase moveToMemory = new ColorBase(this.app, addressSrc != null ? addressSrc : valueSrc, // source
					memorySrc != null ? memorySrc : targetSrc, // destination
					AnimationContext.durationOf(this.app, Timing.ACTION));

			switch (rowModel) {
				// A read: address reaches memory before the value moves to the CPU.
				case TARGET_TO_CPU: {
					/* Move to memory first, then to target */
					final SerialGroup sequence = new SerialGroup(this.app);
					sequence.add(moveToMemory);
					sequence.add(moveToTarget);
					super.add(sequence);
					break;
				}
				case CPU_TO_TARGET: {
					/* Both moves run in parallel */
					final ParallelGroup group = new ParallelGroup(this.app);
					group.add(moveToMemory);
					group.add(moveToTarget);
					super.add(group);
					break;
				}
				default:
					break;
			}

		}

		/* Fade out written box after action completes */
		final ParallelGroup vanish = new ParallelGroup(this.app);
		// Boxes kept in the block list stay until ClearBlocksTask; transient ones fade and finish
		// here.
		if (!this.app.blocks.contains(targetSrc)) {
			final SerialGroup sequence = new SerialGroup(this.app);
			sequence.add(new FadeOutBox(this.app, targetSrc, // color fade
					AnimationContext.durationOf(this.app, Timing.FADE_OUT)));

			/* Remove target block by invoking its finish method */
			sequence.add(new ReleaseAction(this.app, targetSrc));

			vanish.add(sequence);
		}

		/* Remove memory box if present */
		if (memorySrc != null && !this.app.blocks.contains(memorySrc)) {
			final SerialGroup sequence = new SerialGroup(this.app);
			sequence.add(new FadeOutBox(this.app, memorySrc, // color fade
					AnimationContext.durationOf(this.app, Timing.FADE_OUT)));

			sequence.add(new ReleaseAction(this.app, memorySrc));

			vanish.add(sequence);
		}

		super.add(vanish);
	}

	@Override
	public void play() {
		/* Repaint dirty contents */
		for (final Iterator iter = Arrays.asList(this.app.components).iterator(); iter.hasNext();) {
			final JComponent comp = (JComponent) iter.next();
			if (comp.getParent() instanceof JComponent) {
				final JComponent jc = (JComponent) comp.getParent();
				jc.paintImmediately(comp.getBounds());
			}
		}

		super.play(); // proceed with animations
	}

	@Override
	public void stop() {
		super.stop();

		/* Make sure boxes get removed */
		this.cpuBox.finish();
		if (this.memoryBox != null) {
			this.memoryBox.finish();
		}
	}
}
