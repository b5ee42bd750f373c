/*
 * Save action that writes the program back to its current file. It starts disabled and registers
 * with both the program and the owner's state listeners; each callback enables it only while the
 * machine is not running and the program is assembled and modified.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import ui.gui.Refreshable;

@SuppressWarnings("serial")
class SaveAction extends AbstractAction implements Refreshable, StateListener {
    
    final MainWindow owner;
    
    public SaveAction (MainWindow owner) {
        super();
        this.owner = owner;
        
        putValue(NAME, "Save");
        putValue(MNEMONIC_KEY,KeyEvent.VK_S);
        putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_S,owner.settings.menuMask));
        putValue(SHORT_DESCRIPTION, "Save assembly code to input file.");
        setEnabled(false);
        
        owner.settings.machine.program.addListener(this);
        owner.stateListeners.add(this);
    }
    
    public void actionPerformed (ActionEvent ignored) {
        try {
            // Saving with a null name is treated as unable to raise FileNotFoundException; if it
            // ever does, an AssertionError surfaces it.
            owner.settings.machine.program.save(null);
        } catch (FileNotFoundException neverThrown) {
        	throw new AssertionError();
        }
        owner.statusBar.setMessage("Saved to assembly file.");
    }
    
    public void refresh () {
        setEnabled(!owner.running && owner.settings.machine.program.isAssembled() && owner.settings.machine.program.isModified());
    }
    
    public void refreshState () {
        setEnabled(!owner.running && owner.settings.machine.program.isAssembled() && owner.settings.machine.program.isModified());
        // The root pane's Window.documentModified property lets the macOS look and feel mark the
        // window as unsaved.
        owner.getRootPane().putClientProperty("Window.documentModified",owner.settings.machine.program.isModified());
    }
}
