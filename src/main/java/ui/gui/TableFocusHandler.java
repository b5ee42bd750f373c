/*
 * Commits any open edit and clears the table selection when focus moves to a component outside the
 * table.
 */
package ui.gui;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TableFocusHandler extends FocusAdapter {

   final AssemblyTable table;

   TableFocusHandler(AssemblyTable table) {
      this.table = table;
   }

   @Override
   public void focusLost(FocusEvent ev) {
      // try to stop editing if the opposite focused component is not
      // in the table
      Component other = ev.getOppositeComponent();
      if (!AssemblyTable.containsComponent(table.getComponents(), other)) {
         boolean success = false;

         if (table.getCellEditor() != null) {
            success = table.getCellEditor().stopCellEditing();
         } else {
            success = true;
         }

         // A refused edit, where stopCellEditing returns false, keeps the selection and leaves the
         // editor open.
         if (success) {
            table.clearSelection();
         }
      }
   } 

}
