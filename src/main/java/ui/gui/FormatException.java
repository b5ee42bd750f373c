/*
 * Thrown when a format cannot turn a value into text or text back into a value; the message is
 * what the status bar shows.
 */
package ui.gui;

@SuppressWarnings("serial")
class FormatException extends RuntimeException {

    FormatException (String message) {
        super(message);
    }
}
