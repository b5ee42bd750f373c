package ui.gui;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter that only accepts assembly files.
 *
 */
class AssemblyFileFilter implements FilenameFilter {
    
    final SaveAsAction owner;
    
    AssemblyFileFilter (SaveAsAction owner) {
        this.owner = owner;
    }
    
    // Return whether the file name is acceptable
    public boolean accept (File dir,String name) {
        // The whole name must end in .s or .machine, because matches anchors the entire string.
        return name.matches(".*\\.(s|machine)");
    }
}
