/*
 * Step action that runs one instruction on the machine and puts the text it returns in the status
 * bar, wrapping the run in stepping mode and an animation step. It is enabled only while the
 * machine is not running and the program is assembled.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import ui.gui.Refreshable;

@SuppressWarnings("serial")
class StepAction extends AbstractAction implements Refreshable, StateListener {
	
	final MainWindow owner;
	
	public StepAction (MainWindow owner) {
		super();
		this.owner = owner;
		
	    putValue(NAME, "Step");
        putValue(MNEMONIC_KEY, KeyEvent.VK_S);
        // VK_T with the menu mask, as VK_S is Save's.
        putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_T, owner.settings.menuMask));
        putValue(SHORT_DESCRIPTION, "Execute one instruction and stop.");
        setEnabled(false);
        
        owner.settings.machine.program.addListener(this);
        owner.stateListeners.add(this);
	}
	
	public void actionPerformed (ActionEvent e) {
        // The old message is cleared before the step so it does not linger while the step runs.
        owner.statusBar.setMessage("");
        // setStepping and the animation calls are paired in this order around run, so they must
        // stay balanced if steps are added.
        owner.setStepping(true);
        owner.animation.beginStep();
        owner.statusBar.setMessage(owner.settings.machine.run(true,0));
        owner.animation.endStep();
        owner.setStepping(false);
	}
	
	public void refresh () {
        setEnabled(!owner.running && owner.settings.machine.program.isAssembled());
	}
	
    public void refreshState () {
        setEnabled(!owner.running && owner.settings.machine.program.isAssembled());
    }
}
