/*
 * A wrong command line: AbstractUI.main prints the message and the usage and exits with status 1.
 */
package ui;

public class UsageException extends Exception {
	/**
	 * Creates a new exception.
	 * @param message what is wrong with the arguments
	 */
	public UsageException(String message) {
		super(message);
	}
}
