/*
 * Forwards every editing-state change to each listener it holds, in insertion order; being a
 * listener itself, one list can be nested inside another.
 */
package ui.gui;

import java.util.Vector;

/**
 * A vector of instances implementing the EditingListener interface, 
 * which passes editing changes on to all of them
 *
 */
class ComponentList extends Vector<EditingListener> implements EditingListener {
	final MainWindow owner;
	
	ComponentList(MainWindow owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onEditingChanged(boolean state) {
		for(EditingListener l : this) {
			l.onEditingChanged(state);
		}
	}
}
