package ui.gui;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * ArrayList of memory blocks with synchronized access.
 */
class BlockList extends ArrayList {
	/**
	 * Raw list of MemoryBlock; add casts, so adding any other type throws ClassCastException.
	 */
	final AnimationContext app;

	/** Constructor */
	BlockList(final AnimationContext app) {
		super();
		this.app = app;
	}

	/**
	 * Returns the last memory block with specified address if present
	 * 
	 * @param address
	 *            Memory address to locate
	 * @return the last memory block with specified address; null if no match
	 */
	synchronized MemoryBlock findByAddress(final int address) {
		// Searches from the end so the most recently added block wins when addresses repeat.
		for (int i = this.size() - 1; i >= 0; i--) {
			final MemoryBlock act = (MemoryBlock) this.get(i);
			if (act.address == address) {
				return act; // found act
			}
		}

		return null;
	}

	/**
	 * Clear collection and "finishes" any blocks that are present by setting
	 * the bounds of the highlight in their MemoryBlock.pending field.
	 */
	@Override
	public synchronized void clear() {
		// Each block is finished before removal so pending highlights get their final bounds.
		for (final Iterator iter = this.iterator(); iter.hasNext();) {
			((MemoryBlock) iter.next()).finish();
		}

		super.clear();
	}

	public synchronized boolean addBlock(final MemoryBlock box) {
		return super.add(box);
	}

	@Override
	public synchronized boolean contains(final Object o) {
		return super.contains(o);
	}

	@Override
	public synchronized boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public boolean add(final Object box) {
		// Routes the unsynchronized add through addBlock so inserts take the list lock.
		return this.addBlock((MemoryBlock) box);
	}
}
