package ui.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import unnamed.Cell;
import unnamed.EventType;
import unnamed.ModelEvent;

class AssemblyTable
extends JTable
implements UndoableEditListener, ModelChangeListener
{
   StatusSink status;

   // the column specs, one for each column of the model
   List<ColumnSpec> columns;

   // a map of cell coordinates to request types.  This lets the cells be
   // color-coded by the requests made on them.  It is queried as part of
   // the cell rendering and editor creation logic.
   Map<Cell, ApplyRequest> cellStates;

   AssemblyTable(
                        MemoryTableModel model,
                        StatusSink status,
                        List<ColumnSpec> columns)
   {
      super(model);

      // the table header exists once super() has run
      getTableHeader().setReorderingAllowed(false);

      this.status = status;
      this.columns = columns;
      this.cellStates = new HashMap<Cell, ApplyRequest>();
      setupColumns();

      ((DefaultTableCellRenderer)getTableHeader().getDefaultRenderer())
         .setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

      model.addListener(this);

      // enable column selection - we'll use it to select individual
      // columns via tabbing
      setColumnSelectionAllowed(true);

      // deselect the table and commit changes when the focus moves
      // outside the table
      addFocusListener(new TableFocusHandler(this));
   }

   static boolean containsComponent(Component[] components, Component par) {
      for (int i=0; i<components.length; i++) {
         if (components[i].equals(par)) {
            return true;
         } else if (
            components[i] instanceof Container &&
            containsComponent(((Container)components[i]).getComponents(), par)
         )
         {
            return true;
         }
      }
      return false;
   }

   // width of the column header text plus a margin
   private int headerWidth(int col) {
      String header = (String)getColumnModel().getColumn(col).
         getHeaderValue();

      TableCellRenderer rend = getColumnModel().getColumn(col).
            getHeaderRenderer();

      if (rend == null) {
         rend = getTableHeader().getDefaultRenderer();
      }

      Component comp = rend.getTableCellRendererComponent( 
         this, header, false, false, 0, col );
      int textWidth = comp.getFontMetrics(comp.getFont()).stringWidth(header);
      return textWidth + 10;
   }

   // Sets the widths, renderers and editors of all the columns.
   private void setupColumns() {
      TableModel tm = getModel();
      TableColumnModel tcm = getColumnModel();
      for (int i=0; i<tm.getColumnCount(); i++) {
         TableColumn tc = tcm.getColumn(i);

         ColumnSpec spec = columns.get(i);

         tc.setPreferredWidth(Math.max(spec.getMinWidth(),headerWidth(i)));
         if (!spec.isResizable()) {
            tc.setMinWidth(Math.max(spec.getMinWidth(),headerWidth(i)));
            tc.setMaxWidth(Math.max(spec.getMinWidth(),headerWidth(i)));
         }

         ColumnCellRenderer renderer = new ColumnCellRenderer(this);
         tc.setCellRenderer(renderer);

         if (spec.isEditable()) {
            JComponent editor = spec.getEditorComponent();

            if (editor instanceof JTextField) {
               JTextField ed = (JTextField)editor;
               ColumnCellEditor cellEditor = new ColumnCellEditor(this, ed, spec);
               tc.setCellEditor(cellEditor);

               ed.getDocument().addUndoableEditListener(this);
            } else {
               JCheckBox ed = (JCheckBox)editor;
               ColumnCellEditor cellEditor = new ColumnCellEditor(this, ed, spec);
               tc.setCellEditor(cellEditor);
            }
         }
      } 
   }

   // Recomputes the column widths.  Don't call before calling setupColumns().
   private void updateColumnWidths() {
      TableColumnModel tcm = getColumnModel();
      for (int i=0; i<getModel().getColumnCount(); i++) {
         TableColumn tc = tcm.getColumn(i);
         ColumnSpec spec = columns.get(i);
         if (!spec.isResizable()) {
            tc.setMinWidth(Math.max(spec.getMinWidth(),headerWidth(i)));
            tc.setMaxWidth(Math.max(spec.getMinWidth(),headerWidth(i)));
         }
         tc.setPreferredWidth(Math.max(spec.getMinWidth(),headerWidth(i)));
      } 
   }

   // called when the model underlying the table changes
   public void onEvent(ModelEvent ev) {
      // update the cell states
      MemoryTableModel model = (MemoryTableModel)getModel();
      List<Cell> cells = ev.getCells();

      int startIdx = 0, cons = 0;

      synchronized (cellStates) {
         for (Cell cell : cells) {
            // mark where a run of changed cells starts and ends
            boolean start = !cells.contains(model.previousCell(cell));
            boolean end = !cells.contains(model.nextCell(cell));

            // CURSOR_CLEAR events are only stored for cells without a state
            // or with a CURSOR_SET state
            EventType etype = ev.getType();
            if (!ActionHandlerMap.isHandledEvent(etype)) {
               continue;
            }
            if (
                  (etype != EventType.CURSOR_CLEAR) || 
                  (cellStates.get(cell) == null) ||
                  (cellStates.get(cell).eventType == EventType.CURSOR_SET)
               )
            {
               cellStates.put(cell, new ApplyRequest(ev.getType(), start, end));
            }
         }
      }

      // find continuous cell ranges and group them together, so that as
      // few cell events as possible are fired.
      for (int i=0; i<cells.size(); i++) {
         Cell cell = cells.get(i);
         Cell nextCell = null;

         // find the next cell, but only if we are not at the last index
         if (i + 1 < cells.size()) {
            nextCell = cells.get(i + 1);
         }

         // count the cells as we work right.  Fire events for those
         // cells when we can't find any more.
         if (
               nextCell != null &&
               (cell.row == nextCell.row) &&
               (cell.column == nextCell.column - 1)
            )
         {
            // increment the number of consecutive cells in the row
            cons++;
         } else {
            // calculate the starting column, reversing the number of sequential
            // columns encountered so far
            startIdx = cell.column - cons;    

            fireCellEvent(ev.getType(), cell.row, startIdx, cons + 1);

            // reset the sequential cell count
            cons = 0;
         }
      }
   }

   private ArrayList<CellEventListener> cellListeners =
      new ArrayList<CellEventListener>();

   // Add a class that can be used to receive `CellEvents'.
   public void addCellListener(CellEventListener l) {
      cellListeners.add(l);
   }

   // Notify all listeners that the column cells have changed `type'
   // beginning at `(row, col)' and `num' columns wide.
   private void fireCellEvent(EventType type, int row, int col, int num) {
      for (CellEventListener l : cellListeners) {
         if (AccessType.fromChangeType(type) != null) {
            l.onCellEvent(AccessType.fromChangeType(type), row, col, num);
         }
      }
   }

   // whether cells may be edited; off while the program runs
   private boolean editing = true;

   // turn editing on or off; turning it off cancels the edit in progress
   public void setEditing(boolean flag) {
      editing = flag;
      if (!flag && getCellEditor() != null) {
         getCellEditor().cancelCellEditing();
      }
   }

   @Override
   public boolean isCellEditable(int row, int col) {
      return editing && super.isCellEditable(row, col);
   }

   // cancel the edit in progress when the flag is set
   public void onCellsChanged(boolean changing, List<Cell> cells) {
      if (changing) {
         TableCellEditor editor = getCellEditor();
         if (editor != null) {
            editor.cancelCellEditing();
         }
      }
   }

   // use this method clear the cached states when the table has been updated
   public void clearCellStates(boolean all) {
      // update the table display
      Vector<Cell> cellsChanged = new Vector<Cell>();
      Vector<Cell> toRemove = new Vector<Cell>();

      synchronized (cellStates) {
         for (Map.Entry<Cell,ApplyRequest> ent : cellStates.entrySet()) {
            cellsChanged.add(ent.getKey());
            if (!all && ent.getValue().isPending()) {
               toRemove.add(ent.getKey());
            }
         }

         // don't remove items from a collection that we plan to iterate
         if (all) {
            cellStates.clear();
         } else {
            for (Cell cell : toRemove) {
               cellStates.remove(cell);
            }
         }
      }

      for (Cell cell : cellsChanged) {
         ((AbstractTableModel)getModel()).fireTableCellUpdated(
            cell.row, cell.column
         );
      }
   }

   // pass a positive integer to increase the table height by that number,
   // or a negative integer to decrease it.
   public void adjustRowHeight(int lines) {
      for (ColumnSpec col : columns) {
         col.adjustHeight(lines);
      }
      updateColumnWidths();

      int oldRowHeight = getRowHeight();
      setRowHeight(oldRowHeight + lines);

      // refresh the whole table
      tableChanged(new TableModelEvent(getModel()));
   }

   public void setColumnSetting(int col, int setting) {
      ColumnSpec spec = columns.get(col);
      spec.setSetting(setting);
      updateColumnWidths();

      // refresh the whole table
      tableChanged(new TableModelEvent(getModel()));

      getColumnModel();
   }

   public ColumnSpec getColumnDescriptor(int col) {
      return columns.get(col);
   }

   public boolean canDeleteSelectedRow() {
      int row = getSelectedRow();
      int column = getSelectedColumn();

      if (row == -1) {
         // the row has been unselected, so we can base it off the
         // editing row.
         row = getEditingRow();
         column = getEditingColumn();
      }

      if (row >= 0 && column >= 0) {
         return ((MemoryTableModel)getModel()).isRowWritable(row);
      } else {
         return false;
      }

   }

   // moves the selection to the following row and returns its readable flag
   public boolean selectNextRow() {
      int row = getSelectedRow();
      int column = getSelectedColumn();

      if (row == -1) {
         // the row has been unselected, so we can base it off the
         // editing row.
         row = getEditingRow();
         column = getEditingColumn();
      }

      if (row >= 0 && column >= 0) {
         boolean readable = false;
         readable = ((MemoryTableModel)getModel()).isRowReadable(row + 1);

         changeSelection(row+1, column, false, false);
         return readable;
      } else {
         return false;
      }
   }

   // returns whether this row deletion is legal
   public boolean deleteSelectedRow() {
      int row = getSelectedRow();
      int column = getSelectedColumn();

      if (row == -1) {
         // the row has been unselected, so we can base it off the
         // editing row.
         row = getEditingRow();
         column = getEditingColumn();
      }

      if (row >= 0 && column >= 0) {
         MemoryTableModel model = (MemoryTableModel)getModel();
         boolean isWritable;
         if (model.getRowCount() > 1) {
            isWritable = model.isRowWritable(row);
            if (row == model.getRowCount()) {
               row--;
            }
            changeSelection(row, column, false, false);
         } else {
            return false; 
         }

         return isWritable;
      } else {
         return false;
      }
   }

   // replaces the editor's border with a line border that keeps its insets
   void applyEditorBorder(JComponent editor) {
      Insets sp = editor.getBorder().getBorderInsets(editor);
      int vspadj = sp.top - 2;
      int hspadj = sp.bottom - 2;
      if (vspadj < 0 || hspadj < 0) {
         editor.setBorder(
            new CompoundBorder(
               new LineBorder(UI.borderColor, 1),
               new EmptyBorder(vspadj + 1, 2, hspadj + 1, 2)
            )
         );
      } else {
         editor.setBorder(
            new CompoundBorder(
               new CompoundBorder(
                  new LineBorder(UI.borderColor, 1),
                  new LineBorder(UI.borderColor.brighter(), 1)
               ),
               new EmptyBorder(vspadj, 1, hspadj, 1)
            )
         );
      }
   }

   // notify the change listeners when rows are inserted or deleted
   @Override
   public void tableChanged(TableModelEvent ev) {
      super.tableChanged(ev);

      if (ev.getType() == TableModelEvent.INSERT ||
          ev.getType() == TableModelEvent.DELETE)
      {
         notifyChangeListeners();
         changeSelection(getSelectedRow(), getSelectedColumn(), false, false);
      }
   }

   Vector<Resizable> changeListeners = new Vector<Resizable>();

   public void addChangeListener(Resizable listener) {
      changeListeners.add(listener);
   }

   private void notifyChangeListeners() {
      for (Resizable listener : changeListeners) {
         listener.onTableChanged();
      }
   }

   // the table always fills the viewport height
   @Override
   public boolean getScrollableTracksViewportHeight() {
      return true;
   }

   private Vector<EditingListener> editingListeners =
      new Vector<EditingListener>();

   public void addEditingListener(EditingListener listener) {
      editingListeners.add(listener);
   }

   void fireEditingChanged(boolean editing) {
      for (EditingListener listener : editingListeners) {
         listener.onEditingChanged(editing);
      }
   }

   Vector<UndoableEditListener> undoListeners =
      new Vector<UndoableEditListener>();

   public void addUndoListener(UndoableEditListener listener) {
      undoListeners.add(listener);
   }

   public void removeUndoListener(UndoableEditListener listener) {
      undoListeners.remove(listener);
   }

   // the number of editing sessions ended so far; see CellUndoableEdit
   int editSessions = 0;

   @Override
   public void removeEditor() {
      super.removeEditor();
      editSessions++;
   }

   // wraps the edits of a cell editor together with the edited cell

   public void undoableEditHappened(UndoableEditEvent evt) {
      CellUndoableEdit edit = new CellUndoableEdit(this, evt.getEdit());
      if (edit.canUndo()) {
         for (UndoableEditListener listener : undoListeners) {
            listener.undoableEditHappened(
               new UndoableEditEvent(
                  evt.getSource(),
                  edit
               )
            );
         }
      }
   }

}
