/*
 * Lets the user pick an assembly or machine file and loads it into the window, only after
 * owner.quit() returns true, and disables itself while a load is running.
 */
package ui.gui;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
	 * Manages an action for opening an assembly- or machine-language file
	 */
	class NewAction extends AbstractAction implements StateListener {
		FileDialog fileDialog;
		
		final MainWindow owner;
	
		public NewAction(MainWindow owner) { 
			super();
			
			this.owner = owner;
			this.putValue(Action.NAME, "Open...");
			this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_O);
			this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, owner.owner.menuMask));
			this.putValue(Action.SHORT_DESCRIPTION, "Open an assembly- or machine-lanuage file.");
			// Joining owner.stateListeners is what makes refresh run.
			owner.stateListeners.add(this);
			
			this.fileDialog = new FileDialog(owner, "Open", FileDialog.LOAD);
			if(UI.onWindows) {
				// On Windows the file field is preset with the wildcard pattern as well as the
				// filter.
				fileDialog.setFile("*.s; *.machine");
			}
			fileDialog.setFilenameFilter(new AsmFileFilter(this, owner));
		}
	
		@Override
		public void actionPerformed(ActionEvent e) {
			if(owner.quit()) {
				// present a dialog
				fileDialog.setVisible(true);
				
				// FileDialog is modal, so setVisible returns once the user closes it; getFile is
				// null when the dialog was cancelled.
				if(fileDialog.getFile() != null) {
					String name = fileDialog.getDirectory().concat(fileDialog.getFile());

					// load the chosen file
					owner.loadFile(name);
				}
			}
		}
		
		@Override
		public void refresh() {
			// disabled while loading
			this.setEnabled(!owner.loading);
		}
	}
