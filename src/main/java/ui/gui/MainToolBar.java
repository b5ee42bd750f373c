/*
 * Builds the main window's toolbar from the owner's settings and shared controls, left to right:
 * file actions, speed control with step and reset, view, optional extra tools, then help and
 * about.
 */
package ui.gui;

import javax.swing.JToolBar;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

@SuppressWarnings("serial")
class MainToolBar extends JToolBar {
	
	final MainWindow owner;
	
	MainToolBar (MainWindow owner) {
		super();
		this.owner = owner;

        setBackground(owner.settings.toolBarBackground);
        // A one-pixel bottom line in the settings' border color is layered outside the default
        // toolbar border.
        setBorder(new CompoundBorder(new MatteBorder(0,0,1,0,owner.settings.toolBarBorderColor),getBorder()));

        add(new NewAction(owner));
        add(new SaveAction(owner));
        add(new SaveAsAction(owner));
        add(new AssembleAction(owner));
        add(new CheckpointAction(owner));
        addSeparator();
        add(owner.speedControl);
        add(new StepAction(owner));
        add(new ResetAction(owner));
        addSeparator();
        add(new ViewAction(owner));
        if (owner.settings.showExtraTools) {
	        addSeparator();
	        add(owner.sessionListener);
	        add(owner.stateListener);
        }
        addSeparator();
        add(owner.helpButton);
        add(owner.aboutButton);
	}
}
