package ui.gui;

interface UndoListener {
   
   public void accept(Object o);

}
