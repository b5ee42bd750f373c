package ui.gui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;

import unnamed.Cell;

// Cell editor that takes its component and value from the column spec,
// rejects invalid values with an error status, and applies the cell state.
public class ColumnCellEditor extends DefaultCellEditor {

   // the column spec that supplies the editor component
   ColumnSpec column;

   final AssemblyTable table;

   public ColumnCellEditor(
                           AssemblyTable table,
                           JTextField editor,
                           ColumnSpec column)
   {
      super(editor);
      this.table = table;
      this.column = column;
   }

   public ColumnCellEditor(
                           AssemblyTable table,
                           JCheckBox editor,
                           ColumnSpec column)
   {
      super(editor);
      this.table = table;
      this.column = column;
   }

   @Override
   public Component getTableCellEditorComponent(
                                                JTable tbl,
                                                Object value,
                                                boolean selected,
                                                int row,
                                                int col)
   {
      // don't look through the map if we don't have to
      if (!((MemoryTableModel)table.getModel()).isFixedColumn(col)) {
         synchronized (table.cellStates) {
            Cell cellp = new Cell(row, col);
            ApplyRequest state = table.cellStates.get(cellp);

            column.resetEditState();

            if (state != null) {
               column.applyEditState(state);
            }
         }
      }

      JComponent comp = column.getEditorComponent();
      table.applyEditorBorder(comp);

      // tell the editing listeners that editing has started
      table.fireEditingChanged(true);

      column.setEditorValue(value);

      return comp;
   }

   @Override
   public Object getCellEditorValue() {
      return column.getEditorValue();
   }

   // return `true' if it's OK to stop editing
   @Override
   public boolean stopCellEditing() {
      String error = column.validateEdit();
      if (error != null) {
         column.setErrorState(true);
         table.status.setMessage(error);
         return false;
      }
      // don't forget to clear the error
      column.setErrorState(false);
      table.status.setMessage("");
      // a value the model refuses keeps the editor open with its message
      try {
         return super.stopCellEditing();
      } catch (RuntimeException refused) {
         column.setErrorState(true);
         table.status.setMessage(refused.getMessage());
         return false;
      }
   }

   @Override
   public void cancelCellEditing() {
      // clear the status message
      table.status.setMessage("");
      super.cancelCellEditing();
   }
}
