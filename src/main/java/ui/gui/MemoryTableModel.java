package ui.gui;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import unnamed.Cell;
import unnamed.EventType;
import unnamed.ModelEvent;
import unnamed.TableData;

// A table model that bases itself on an underlying TableData, but can display
// several rows of the TableData in each row of the table.
class MemoryTableModel extends AbstractTableModel implements Observer {
    
    // The data in this table.  A TableData will return a cell in a two-dimensional
    // grid for a given row and column index (0 to n-1).
    private TableData data;
    
    // The index of the first row of data.  Also defines the mapping between model and table rows.
    // The relation is modelRow = offset + tableRow * groupSize.
    private int leadingOffset;
    
    // The number of rows in the table.
    private int rowCount;
    
    // Columns of the TableData shown once per row, and columns repeated for each row of a group.
    private List<Integer> fixedColumns;
    private List<Integer> repeatedColumns;
    private int groupSize;
    private List<String> columnNames;
    
    // A list of the listeners of this model.
    private List<ModelChangeListener> listeners = new Vector<ModelChangeListener>();
    
    // Constructor
    MemoryTableModel (TableData data, int leadingOffset, int rowCount,
        int groupSize, List<Integer> fixedColumns, List<Integer> repeatedColumns,
        List<String> columnNames) {
        this.data = data;
        this.leadingOffset = leadingOffset;
        this.rowCount = rowCount;
        
        // Initialise the fixed and repeated columns
        this.fixedColumns = fixedColumns != null ? fixedColumns : new Vector<Integer>();
        this.repeatedColumns = repeatedColumns != null ? repeatedColumns : new Vector<Integer>();
        
        // Initialise the group size
        this.groupSize = groupSize;
        
        // Initialise the column names
        this.columnNames = columnNames;
        
        // Observe the underlying model so that we know when it changes.
        this.data.addObserver(this);
    }
    
    // Return the index of the first row of data.
    public int getLeadingOffset () {
        return leadingOffset;
    }
    
    // Return the number of underlying model rows used by the table.
    public int getCellCount () {
        // This is the count of data rows covered by the table. For example, 4 table rows with a
        // group size of 8 cover 32 data rows.
        return rowCount*groupSize;
    }
    
    // Set the number of rows, notifying of inserted or deleted rows.
    public void setRowCount (int newRowCount) {
        int oldRowCount = rowCount;
        rowCount = newRowCount;
        
        // If the number of rows has changed
        if (rowCount > oldRowCount)
            fireTableRowsInserted(oldRowCount,rowCount-1);
        else if (rowCount < oldRowCount)
            fireTableRowsDeleted(rowCount,oldRowCount-1);
    }
    
    public int getStoredRowCount () {
        return rowCount;
    }
    
    // Whether or not the given column is fixed.
    public boolean isFixedColumn (int column) {
        return column < fixedColumns.size();
    }
    
    // Whether all the cells in the view row are readable, a group of cells that
    // correspond to a row in the data model.
    public boolean isRowReadable (int viewRow) {
        // This bound allows viewRow to equal rowCount*groupSize, whereas isRowWritable uses a
        // strict less-than.
        assert viewRow >= 0 && viewRow <= rowCount*groupSize;
        
        boolean outerResult = false;
        for (int viewColumn = 0; viewColumn < groupSize; viewColumn++) {
            // The loop checks the groupSize consecutive data rows behind one table row. The assert
            // requires that once a row reads as true, no later row reads as false.
            boolean result = data.isReadable(fromCell(viewRow,0).row+viewColumn);
            assert (!outerResult || result);
            outerResult = result;
        } return outerResult;
    }
    
    // Whether all the cells in the view row are writable, a group of cells that
    // correspond to a row in the data model.
    public boolean isRowWritable (int viewRow) {
        assert viewRow >= 0 && viewRow < rowCount*groupSize;
        
        boolean outerResult = false;
        for (int viewColumn = 0; viewColumn < groupSize; viewColumn++) {
            boolean result = data.isWritable(fromCell(viewRow,0).row+viewColumn);
            assert (!outerResult || result);
            outerResult = result;
        } return outerResult;
    }
    
    // Return the cell before the given one, or null if at the beginning.
    public Cell previousCell (Cell viewCell) {
        int viewRow = viewCell.row;
        int viewColumn = viewCell.column-1;
        // If the new column is a fixed column, we have to jump to the last repeated column.
        if (viewColumn == fixedColumns.size()-1) {
            viewRow--;
            viewColumn = fixedColumns.size()+repeatedColumns.size()*groupSize-1;
        }
        return viewRow == -1 ? null : new Cell(viewRow,viewColumn);
    }
    
    // Return the next cell after the given one, or null if at the end.
    public Cell nextCell (Cell viewCell) {
        int viewRow = viewCell.row;
        int viewColumn = viewCell.column+1;
        // If past the last column, we have to jump to the first repeated column of the next row.
        if (viewColumn == fixedColumns.size()+repeatedColumns.size()*groupSize) {
            viewRow++;
            viewColumn = fixedColumns.size();
        }
        return viewRow >= rowCount ? null : new Cell(viewRow,viewColumn);
    }
    
    // Model row and column to table cell.
    private Cell toCell (int dataRow, int dataColumn) {
        int dataOffset = dataRow-leadingOffset;
        // Worked example with a leading offset of 16, a group size of 4 and 2 repeated columns:
        // data row 22 gives offset 6, which is table row 1, and its repeated columns start at
        // fixed+4.
        int viewRow = dataOffset/groupSize;
        int viewColumn;
        if (fixedColumns.contains(dataColumn))
            viewColumn = fixedColumns.indexOf(dataColumn);
        else {
            assert repeatedColumns.contains(dataColumn);
            // Repeated columns are laid out slot by slot. Each position within the group takes
            // repeatedColumns.size() consecutive table columns.
            viewColumn = fixedColumns.size() + repeatedColumns.indexOf(dataColumn)
                    + (dataOffset%groupSize)*repeatedColumns.size();
        }
        return new Cell(viewRow,viewColumn);
    }
    
    // Convert from the view coordinates (row and column) to the data coordinates
    // (row and column) at the view cell indicated.
    private Cell fromCell (int viewRow, int viewColumn) {
        // This is the inverse of toCell. It is only valid for fixed columns or for a non-empty
        // repeatedColumns list, since otherwise the division by zero would throw.
        int dataRow = viewRow*groupSize+leadingOffset;
        int dataColumn;
        if (viewColumn < fixedColumns.size())
            dataColumn = fixedColumns.get(viewColumn);
        else {
            int offsetColumn = viewColumn-fixedColumns.size();
            dataRow += offsetColumn/repeatedColumns.size();
            dataColumn = repeatedColumns.get(offsetColumn%repeatedColumns.size());
        }
        return new Cell(dataRow,dataColumn);
    }
    
    // Update the data from the underlying model.
    public void update (Observable o, Object arg) {
        ModelEvent event = (ModelEvent) arg;
        
        // Convert a partial update of data cells into a partial table update.
        if (event.getType() == EventType.CHANGING) {
            List<Cell> newCells = new Vector<Cell>();
            for (Cell cell : event.getCells()) {
                // Only repeated columns are mapped here, and the rows are not range-checked,
                // unlike the general branch below.
                if (repeatedColumns.contains(cell.column))
                    newCells.add(toCell(cell.row,cell.column));
            } notifyRangeChanged(true, newCells);
        }
        
        // Catch a request to add a row.
        else if (event.getType() == EventType.ROWS_INSERTED) {
            // The event encodes the inserted range as row..column of its first cell, and both ends
            // are inclusive.
            rowCount += event.getCells().get(0).column - event.getCells().get(0).row + 1;
            fireTableRowsInserted(event.getCells().get(0).row, event.getCells().get(0).column);
        }
        
        // Catch a request to delete a row.
        else if (event.getType() == EventType.ROWS_DELETED) {
            rowCount -= event.getCells().get(0).column - event.getCells().get(0).row + 1;
            fireTableRowsDeleted(event.getCells().get(0).row, event.getCells().get(0).column);
        }
        
        // Convert a modification of data cells into a change in table cells.
        else {
            List<Cell> newCells = new Vector<Cell>();
            for (Cell cell : event.getCells()) {
                // Cells outside the displayed rows, or in columns that are not shown, are dropped
                // before the event is translated into table coordinates.
                if (cell.row >= leadingOffset && cell.row < leadingOffset+rowCount*groupSize &&
                		(fixedColumns.contains(cell.column) || repeatedColumns.contains(cell.column)))
                    newCells.add(toCell(cell.row,cell.column));
            } event = new ModelEvent(event.getType(),newCells);
            
            // Communicate this change to listeners.
            notifyListeners(event);
            
            // Refresh the table cells on writes, or whenever there are listeners.
            if (event.getType() == EventType.WRITE || event.getType() == EventType.WRITE_BY_USER || !listeners.isEmpty()) {
		        for (Cell viewCell : newCells) {
		            assert viewCell.row >= 0 && viewCell.row < rowCount;
		            assert viewCell.column >= 0 && viewCell.column < getColumnCount();
		            fireTableCellUpdated(viewCell.row,viewCell.column);
		        }
            }
        }
    }
    
    public TableData getData () {
        return data;
    }
    
    @Override
    public String getColumnName (int column) {
        // A null list, or a null entry in it, falls back to the data's own name for the column
        // shown in row 0.
        return (columnNames != null && columnNames.get(column) != null)
        	       ? columnNames.get(column)
        	       : data.getColumnName(fromCell(0,column).column);
    }
    
    @Override
    public Class<?> getColumnClass (int column) {
        return data.getColumnClass(fromCell(0,column).column);
    }
    
    ///////////////////////////////////////////////////
    // Methods derived from AbstractTableModel
    ///////////////////////////////////////////////////
    
    public int getRowCount() {
        return rowCount;
    }
    
    public int getColumnCount() {
        return fixedColumns.size() + repeatedColumns.size()*groupSize;
    }
    
    public Object getValueAt(int viewRow, int viewColumn) {
        Cell cell = fromCell(viewRow,viewColumn);
        // Rows past the end of the data show as null and are not editable.
        return cell.row < data.getRowCount() ? data.getValue(cell.row,cell.column) : null;
    }
    
    @Override
    public boolean isCellEditable (int viewRow, int viewColumn) {
        Cell dataCell = fromCell(viewRow,viewColumn);
        return dataCell.row < data.getRowCount() ? data.isEditable(dataCell.row,dataCell.column) : false;
    }
    
    @Override
    public void setValueAt (Object value, int viewRow, int viewColumn) {
        Cell dataCell = fromCell(viewRow,viewColumn);
        // Listeners are told about the change with changing=false before the data is written.
        notifyRangeChanged(false, Arrays.asList(new Cell(viewRow,viewColumn)));
        data.setValue(value,dataCell.row,dataCell.column);
    }
    
    ///////////////////////////////////////////////////
    // For maintaining a list of listeners
    ///////////////////////////////////////////////////
    
    // Add the given listener to the model.
    public void addListener (ModelChangeListener listener) {
        listeners.add(listener);
    }
    
    // Tell all the listeners that an event has occurred.
    public void notifyListeners (ModelEvent event) {
        for (ModelChangeListener listener : listeners)
            listener.onEvent(event);
    }
    
    // Tell all the listeners that a range of cells in the model have changed.
    public void notifyRangeChanged (boolean changing, List<Cell> cells) {
        for (ModelChangeListener listener : listeners)
            listener.onCellsChanged(changing, cells);
    }
}
