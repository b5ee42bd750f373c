/*
 * Save As action that asks for a file through a native save dialog and writes the program there,
 * reporting the outcome in the status bar; refresh enables it only while the machine is not
 * running.
 */
package ui.gui;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
class SaveAsAction extends AbstractAction implements StateListener {
    
    final MainWindow owner;
    
    public SaveAsAction (MainWindow owner) {
        super();
        this.owner = owner;
        
        putValue(NAME, "Save As...");
        putValue(MNEMONIC_KEY,KeyEvent.VK_A);
        putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_S,owner.settings.menuMask | InputEvent.SHIFT_MASK));
        putValue(SHORT_DESCRIPTION, "Save assembly code to specified file.");
        
        owner.stateListeners.add(this);
    }
    
    public void actionPerformed (ActionEvent ignored) {
    	FileDialog dialog = new FileDialog(owner,"Save As",FileDialog.SAVE);
    	// The filter accepts only names ending in .s or .machine.
    	dialog.setFilenameFilter(new AssemblyFileFilter(this));
        dialog.setVisible(true);
        // The dialog is modal, so this runs after it closes; getFile is null when the user
        // cancels, and then nothing is saved.
        if (dialog.getFile() != null) {
            try {
            	owner.settings.machine.program.save(dialog.getDirectory().concat(dialog.getFile()));
            	owner.statusBar.setMessage("Saved to assembly file.");
            } catch (FileNotFoundException e) {
            	owner.statusBar.setMessage("File not found.");
            }
        }
    }
    
    public void refresh () {
        setEnabled(!owner.running);
    }
}
