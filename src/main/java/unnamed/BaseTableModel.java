package unnamed;

/**
 * A TableData written in the terms of a Swing table model (getValueAt, setValueAt,
 * isCellEditable), so that it can be shown through the tables like any other.
 * Subclasses that allow rows to be inserted or removed override the row methods.
 */
public abstract class BaseTableModel extends TableData {

  public abstract Object getValueAt(int row, int column);

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  public void setValueAt(Object value, int row, int column) {}

  public boolean insertRow(int row) {
    return false;
  }

  public boolean removeRow(int row) {
    return false;
  }

  public boolean canInsertRow(int row) {
    return false;
  }

  public boolean canRemoveRow(int row) {
    return false;
  }

  /** Sends the event to the observers. */
  public void fireModelEvent(ModelEvent event) {
    fire(event);
  }

  @Override
  public Object getValue(int row, int column) {
    return getValueAt(row, column);
  }

  @Override
  public void setValue(Object value, int row, int column) {
    setValueAt(value, row, column);
  }

  @Override
  public boolean isEditable(int row, int column) {
    return isCellEditable(row, column);
  }
}
