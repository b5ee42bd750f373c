/*
 * A named handler that calls a method of a target object by reflection; subclasses decide what
 * argument handle passes on (ReflectiveFilenameHandler passes a file name).
 */
package ui.gui;

import java.lang.reflect.Method;

abstract class ReflectiveAction {

	final String name;
	final Object target;
	final Method method;

	ReflectiveAction(String name, Object target, Method method) {
		this.name = name;
		this.target = target;
		this.method = method;
	}

	/** Handles the event parameter; returns whether it was handled. */
	public abstract boolean handle(Object parameter);
}
