/*
 * An UndoManager that tells each registered UndoListener, in the order they were added, after any
 * accepted edit, undo or redo.
 */
package ui.gui;

import java.util.Vector;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

class ObservableUndoManager extends UndoManager {
	private Vector<UndoListener> listeners = new Vector<UndoListener>();
	final MainWindow owner;
	
	ObservableUndoManager(MainWindow owner) {
		super();
		this.owner = owner;
	}
	
	private void notifyListeners() {
		for (UndoListener l : listeners) {
			l.onModelChanged(this);
		}
	}
	
	void addListener(UndoListener l) {
		listeners.add(l);
	}
	
	@Override
	public boolean addEdit(UndoableEdit anEdit) {
		boolean result = super.addEdit(anEdit);
		// An edit that the superclass rejects returns false and triggers no notification.
		if (result)
			notifyListeners();
		return result;
	}

	@Override
	public void undo() {
		// If undo throws CannotUndoException, the exception propagates before notifyListeners, so
		// listeners hear nothing.
		super.undo();
		notifyListeners();
	}

	@Override
	public void redo() {
		super.redo();
		notifyListeners();
	}
}
