/*
 * Where tables and panels send a one-line message for the user: the window's status bar.
 */
package ui.gui;

interface StatusSink {

	public void setMessage(String message);

}
