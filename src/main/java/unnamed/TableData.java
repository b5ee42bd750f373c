package unnamed;

import java.util.Observable;

/** Rows and columns of values that tables show; observers receive a ModelEvent. */
public abstract class TableData extends Observable {
  public abstract int getRowCount();

  public abstract Object getValue(int row, int column);

  public abstract void setValue(Object value, int row, int column);

  public boolean isEditable(int row, int column) {
    return false;
  }

  public boolean isReadable(int row) {
    return true;
  }

  public boolean isWritable(int row) {
    return true;
  }

  public abstract int getColumnCount();

  public abstract String getColumnName(int column);

  public abstract Class<?> getColumnClass(int column);

  /** Sends the event to every observer. */
  public void fire(ModelEvent event) {
    setChanged();
    notifyObservers(event);
  }
}
