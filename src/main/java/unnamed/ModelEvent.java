package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A change to some cells of a TableData, sent to its observers. */
public class ModelEvent {
  private final EventType type;
  private final List<Cell> cells;

  public ModelEvent(EventType type, List<Cell> cells) {
    this.type = type;
    this.cells = cells;
  }

  /** Rows index..index+length-1, column 0; for ROWS_INSERTED and ROWS_DELETED the range is
   * encoded as row..column of the one cell. */
  public ModelEvent(EventType type, int index, int length) {
    this(type, index, length, 0);
  }

  /** Rows index..index+length-1 of the given column. */
  public ModelEvent(EventType type, int index, int length, int column) {
    this.type = type;
    this.cells = new ArrayList<Cell>();
    if (type == EventType.ROWS_INSERTED || type == EventType.ROWS_DELETED) {
      cells.add(new Cell(index, index + length - 1));
    } else {
      for (int i = 0; i < length; i++)
        cells.add(new Cell(index + i, column));
    }
  }

  public EventType getType() {
    return type;
  }

  public List<Cell> getCells() {
    return cells;
  }

  public int getRow() {
    return cells.isEmpty() ? -1 : cells.get(0).row;
  }
}
