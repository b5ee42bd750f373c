/*
 * Fixes, when the edit is built, the name undo and redo menus show for it and whether it counts as
 * significant; subclasses add the undo and redo steps.
 */
package unnamed;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * An undoable edit with a fixed presentation name.
 */
public abstract class BaseEdit extends AbstractUndoableEdit {
	final String presentationName;
	/**
	 * When false, an UndoManager undoes or redoes this edit together with the next significant
	 * edit.
	 */
	final boolean significant;

	public BaseEdit(String presentationName, boolean significant) {
		this.presentationName = presentationName;
		this.significant = significant;
	}

	@Override
	public String getPresentationName() {
		return presentationName;
	}

	@Override
	public boolean isSignificant() {
		return significant;
	}
}
