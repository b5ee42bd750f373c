/*
 * Declares a class with no members.
 */
package ui.gui;

class SwitchMapHolder {

}
