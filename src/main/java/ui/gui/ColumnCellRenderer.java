package ui.gui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import unnamed.Cell;

// renders each cell with the column spec's component and the cell state
public class ColumnCellRenderer extends DefaultTableCellRenderer {

   final AssemblyTable table;

   public ColumnCellRenderer(AssemblyTable table) {
      super();
      this.table = table;
   }

   @Override
   public Component getTableCellRendererComponent( 
      JTable tbl,
      Object value,
      boolean selected,
      boolean focused,
      int row,
      int col)
   {
      ColumnSpec spec = table.columns.get(col);
      JComponent comp = spec.getRendererComponent();

      spec.setRendererValue(value, selected);

      // don't look through the map if we don't have to
      if (!((MemoryTableModel)table.getModel()).isFixedColumn(col)) {
         synchronized (table.cellStates) {
            Cell cellp = new Cell(row, col);
            ApplyRequest state = table.cellStates.get(cellp);

            spec.resetRenderState();

            if (state != null) {
               spec.applyRenderState(state);
            }
         }

         if (
               table.isCellEditable(row, col) &&
               (spec.getEditor() != null)
            )
         {
            spec.notifyEditing(true);
         }
      }

      // track the selection state so we can update the menu/command bar

      table.fireEditingChanged(table.getSelectedRow() != -1);

      return comp;
   }
}
