package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Several tables side by side as one: the columns of the first table, then those of the second,
 * and so on. Row r is row offsets[i] + r of table i; there are as many rows as every table has,
 * and no more than counts[i] for any of them. Events of the tables come out with their cells moved
 * to these rows and columns (a user change repaints the whole row of its table), and every row is
 * repainted when the checkpoint history changes.
 */
public class TableSpec extends TableData implements Observer {
  private final List<TableData> tables;
  private final List<Integer> offsets;
  private final List<Integer> counts;

  /**
   * @param history repaints every row when it changes; may be null
   * @param tables the tables, left to right
   * @param offsets the first row shown of each table
   * @param counts the most rows shown of each table
   */
  public TableSpec(
      HistoryModel history, List<TableData> tables, List<Integer> offsets, List<Integer> counts) {
    this.tables = tables;
    this.offsets = offsets;
    this.counts = counts;
    for (TableData table : tables)
      table.addObserver(this);
    if (history != null)
      history.addObserver(this);
  }

  @Override
  public int getColumnCount() {
    int n = 0;
    for (TableData table : tables)
      n += table.getColumnCount();
    return n;
  }

  // the table of a column; the column within it is column - firstColumn(table)
  private int tableOf(int column) {
    int i = 0;
    while (column >= tables.get(i).getColumnCount())
      column -= tables.get(i++).getColumnCount();
    return i;
  }

  private int firstColumn(int table) {
    int n = 0;
    for (int i = 0; i < table; i++)
      n += tables.get(i).getColumnCount();
    return n;
  }

  @Override
  public int getRowCount() {
    int rows = Integer.MAX_VALUE;
    for (int i = 0; i < tables.size(); i++)
      rows = Math.min(rows, Math.min(counts.get(i), tables.get(i).getRowCount() - offsets.get(i)));
    return Math.max(rows, 0);
  }

  @Override
  public Object getValue(int row, int column) {
    int i = tableOf(column);
    return tables.get(i).getValue(row + offsets.get(i), column - firstColumn(i));
  }

  @Override
  public void setValue(Object value, int row, int column) {
    int i = tableOf(column);
    tables.get(i).setValue(value, row + offsets.get(i), column - firstColumn(i));
  }

  @Override
  public boolean isEditable(int row, int column) {
    int i = tableOf(column);
    return tables.get(i).isEditable(row + offsets.get(i), column - firstColumn(i));
  }

  @Override
  public String getColumnName(int column) {
    int i = tableOf(column);
    return tables.get(i).getColumnName(column - firstColumn(i));
  }

  @Override
  public Class<?> getColumnClass(int column) {
    int i = tableOf(column);
    return tables.get(i).getColumnClass(column - firstColumn(i));
  }

  @Override
  public void update(Observable source, Object arg) {
    List<Cell> cells = new ArrayList<Cell>();
    int i = tables.indexOf(source);
    if (i < 0) {
      // the history changed: every cell
      for (int r = 0; r < getRowCount(); r++)
        for (int c = 0; c < getColumnCount(); c++)
          cells.add(new Cell(r, c));
      fire(new ModelEvent(EventType.WRITE, cells));
      return;
    }
    ModelEvent event = (ModelEvent) arg;
    int offset = offsets.get(i), first = firstColumn(i);
    for (Cell cell : event.getCells()) {
      if (event.getType() == EventType.ROWS_INSERTED || event.getType() == EventType.ROWS_DELETED)
        // the range of rows is row..column of the cell
        cells.add(new Cell(cell.row - offset, cell.column - offset));
      else if (event.getType() == EventType.WRITE_BY_USER)
        for (int c = 0; c < tables.get(i).getColumnCount(); c++)
          cells.add(new Cell(cell.row - offset, first + c));
      else
        cells.add(new Cell(cell.row - offset, first + cell.column));
    }
    fire(new ModelEvent(event.getType(), cells));
  }
}
