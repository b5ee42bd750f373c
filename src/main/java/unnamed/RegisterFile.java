package unnamed;

/**
 * The processor's registers, shown as a table: one row per register, column 0 its name and column 1
 * its value. get sends READ, set sends WRITE and a user's edit sends WRITE_BY_USER for cell (r, 1).
 */
public class RegisterFile extends TableData {
  private final String[] names;
  private final int[] values;

  public RegisterFile(String... names) {
    this.names = names;
    this.values = new int[names.length];
  }

  public int size() {
    return names.length;
  }

  public String getName(int r) {
    return names[r];
  }

  public int get(int r) throws ExecutionException {
    check(r);
    fire(new ModelEvent(EventType.READ, r, 1, 1));
    return values[r];
  }

  public void set(int r, int value) throws ExecutionException {
    check(r);
    values[r] = value;
    fire(new ModelEvent(EventType.WRITE, r, 1, 1));
  }

  /** Sets every register to 0, sending one WRITE event. */
  public void clear() {
    java.util.Arrays.fill(values, 0);
    fire(new ModelEvent(EventType.WRITE, 0, values.length, 1));
  }

  private void check(int r) throws ExecutionException {
    if (r < 0 || r >= values.length)
      throw new ExecutionException("No register " + r + ".");
  }


  @Override
  public int getRowCount() {
    return names.length;
  }

  @Override
  public Object getValue(int row, int column) {
    return column == 0 ? names[row] : (Object) values[row];
  }

  /** Stores a Number into the register at row, sending WRITE_BY_USER. */
  @Override
  public void setValue(Object value, int row, int column) {
    values[row] = ((Number) value).intValue();
    fire(new ModelEvent(EventType.WRITE_BY_USER, row, 1, 1));
  }

  @Override
  public boolean isEditable(int row, int column) {
    return column == 1;
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public String getColumnName(int column) {
    return column == 0 ? "Register" : "Value";
  }

  @Override
  public Class<?> getColumnClass(int column) {
    return column == 0 ? String.class : Integer.class;
  }
}
