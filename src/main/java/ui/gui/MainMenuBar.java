/*
 * Assembles the window's menus from actions: File, Edit, View, Run, Debug and, unless UI.onMac is
 * set, Help. Several Run entries reuse action objects held by the window, so their enabled state
 * and label stay in step with every other component built on the same action.
 */
package ui.gui;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
	 * The main MenuBar for MainWindow instances
		 * 
	 */
	class MainMenuBar extends JMenuBar {
		
		/**
		 * The MainWindow this object belongs to
		 */
		final MainWindow owner;	
		
		MainMenuBar(MainWindow owner) {
			super();
			this.owner = owner;
			
			JMenu file = new JMenu("File");
			this.add(file);
			
			file.add(new JMenuItem(new NewAction(owner)));
			file.addSeparator();
			file.add(new JMenuItem(new SaveAction(owner)));
			file.add(new JMenuItem(new SaveAsAction(owner)));
			file.addSeparator();
			file.add(new JMenuItem(new AssembleAction(owner)));
			file.add(new JMenuItem(new CheckpointAction(owner)));
			// Quit is added only when UI.onMac is not set.
			if(!UI.onMac) {
				file.addSeparator();
				file.add(new JMenuItem(new QuitAction(owner)));
			}
			
			JMenu edit = new JMenu("Edit");			
			this.add(edit);
			
			edit.add(new JMenuItem(new UndoAction(owner)));
			edit.add(new JMenuItem(new RedoAction(owner)));
			edit.addSeparator();
			edit.add(new JMenuItem(new CutAction(owner)));
			edit.add(new JMenuItem(new CopyAction(owner)));
			edit.add(new JMenuItem(new PasteAction(owner)));
			
			JMenu view = new JMenu("View");			
			this.add(view);
			
			view.add(new JMenuItem(new ZoomInAction(owner)));
			
			// These two items sit between zoom in and zoom out.
			JMenuItem exactComplIns = new JMenuItem(new ExactComplInsAction(owner)), exactComplData = new JMenuItem(new ExactComplDataAction(owner));
			exactComplIns.setVisible(true);
			exactComplData.setVisible(true);
			view.add(exactComplIns);
			view.add(exactComplData);
			
			view.add(new JMenuItem(new ZoomOutAction(owner)));
			
			JMenu run = new JMenu("Run");			
			this.add(run);
			
			run.add(new JMenuItem(owner.settings));
			run.add(new JMenuItem(new StepAction(owner)));
			run.add(new JMenuItem(new ResetAction(owner)));
			run.addSeparator();
			run.add(new JMenuItem(new ViewAction(owner)));
			
			// The showAnimationAction and pauseAction entries depend on owner.owner.animation, tested
			// once in this constructor.
			if(owner.owner.animation) {
				run.addSeparator();
				run.add(new JMenuItem(owner.showAnimationAction));
				run.add(new JMenuItem(owner.pauseAction));
			}
			
			run.addSeparator();
			
			run.add(new JMenuItem(owner.sessionListener));
			run.add(new JMenuItem(owner.stateListener));
			
			run.addSeparator();
			run.add(new JMenuItem(new EraseHighlightsAction(owner)));
			
			JMenu debug = new JMenu("Debug");			
			debug.add(new JMenuItem(new ClearBreaksAction(owner)));
			this.add(debug);
			
			// Help with About is added only when UI.onMac is not set.
			if(!UI.onMac) {
				JMenu help = new JMenu("Help");			
				help.add(new JMenuItem(new AboutAction(owner)));
				this.add(help);
			}
		}
	}
