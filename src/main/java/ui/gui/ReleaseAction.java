package ui.gui;

/**
 * Animation action that invokes the finish method on a specified MemoryBlock.
 */
class ReleaseAction extends Animation {
	/**
	 * One-shot action: a single step finishes the block and ends.
	 */
	final AnimationContext app;
	MemoryBlock block;

	ReleaseAction(final AnimationContext app, final MemoryBlock box) {
		super(app);
		this.app = app;
		this.block = box;
	}

	@Override
	boolean step() {
		this.block.finish();
		return false;
	}
}
