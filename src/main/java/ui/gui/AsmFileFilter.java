/*
 * Accepts file names ending in .s or .machine; matches needs the whole name to fit and is
 * case-sensitive, so a.S is rejected.
 */
package ui.gui;

import java.io.File;
import java.io.FilenameFilter;

class AsmFileFilter implements FilenameFilter {
		
	final MainWindow owner;
	final NewAction action;
	
	AsmFileFilter(NewAction action, MainWindow owner) {
		this.action = action;
		this.owner = owner;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.matches(".*\\.(s|machine)");
	}
}
