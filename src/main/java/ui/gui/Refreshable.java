package ui.gui;

/** Told by the program when its assembled or modified state changes. */
public interface Refreshable {
   void refreshState();
}
