/*
 * Callback that receives a piece of text through accept.
 */
package ui.gui;

interface TextAcceptor {
    public void accept(String text);
}
