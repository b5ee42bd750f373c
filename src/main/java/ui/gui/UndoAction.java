/*
 * Undo action tied to the owner's undo manager: it starts enabled only if something can be undone,
 * and on each manager change it renames itself to the next undo's presentation name or back to
 * Undo and updates its enabled state.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
class UndoAction extends AbstractAction implements UndoListener {
	
	final MainWindow owner;
	
	public UndoAction (MainWindow owner) {
		super();
		this.owner = owner;
		
	    putValue(NAME, "Undo");
        putValue(MNEMONIC_KEY,KeyEvent.VK_U);
        putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_Z,owner.settings.menuMask));
        putValue(SHORT_DESCRIPTION, "Undo last change.");
		setEnabled(owner.undoManager.canUndo());
		owner.undoManager.addListener(this);
	}
	
	public void actionPerformed (ActionEvent e) {
	    owner.undoManager.undo();
	}
	
	public void onModelChanged (Object source) {
	    // Only the owner's undo manager is expected to call this.
	    assert source == owner.undoManager;
	    if (owner.undoManager.canUndo()) {
	    	putValue(NAME,owner.undoManager.getUndoPresentationName());
			setEnabled(true);
	    } else {
	        putValue(NAME,"Undo");
	        setEnabled(false);
	    }
	    setEnabled(owner.undoManager.canUndo());
	}
}
