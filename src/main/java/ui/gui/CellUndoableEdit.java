package ui.gui;

import javax.swing.undo.UndoableEdit;

// Wraps the undoable edit of a cell editor together with the coordinates
// of the edited cell, so that undo and redo first return to that cell.
// Once its editing session has ended the edit no longer fits the editor's
// text (the next session starts from the cell's value), so it stays in the
// history only as an insignificant step that does nothing.
class CellUndoableEdit implements UndoableEdit {

   UndoableEdit edit;
   int row, column;
   final int session;

   final AssemblyTable table;

   CellUndoableEdit(AssemblyTable table, UndoableEdit edit) {
      this.table = table;
      this.edit = edit;
      this.row = table.getEditingRow();
      this.column = table.getEditingColumn();
      this.session = table.editSessions;
   }

   public boolean addEdit(UndoableEdit edit) {
      return this.edit.addEdit(edit);
   }

   public boolean canRedo() {
      return (
         (row >= 0) && 
         (column >= 0) &&
         edit.canRedo()
      );
   }

   public boolean canUndo() {
      return (
         (row >= 0) && 
         (column >= 0) &&
         edit.canUndo()
      );
   }

   public void die() {
      edit.die();
   }

   public String getPresentationName() {
      return edit.getPresentationName();
   }

   public String getRedoPresentationName() {
      return edit.getRedoPresentationName();
   }

   public String getUndoPresentationName() {
      return edit.getUndoPresentationName();
   }

   public boolean isSignificant() {
      return session == table.editSessions && edit.isSignificant();
   }

   public void redo() {
      boolean canRedo;

      if (session != table.editSessions) {
         return;
      }

      if (row == table.getEditingRow() && column == table.getEditingColumn()) {
         canRedo = true;
      } else {
         canRedo = table.editCellAt(row, column);
      }

      if (canRedo) {
         edit.redo();
      }
   }

   public boolean replaceEdit(UndoableEdit edit) {
      return this.edit.replaceEdit(edit);
   }

   public void undo() { 
      boolean canUndo;

      if (session != table.editSessions) {
         return;
      }

      if (row == table.getEditingRow() && column == table.getEditingColumn()) {
         canUndo = true;
      } else {
         canUndo = table.editCellAt(row, column);
      }

      if (canUndo) {
         edit.undo();
      }
   }
}
