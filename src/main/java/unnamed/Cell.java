package unnamed;

/** A row and column of a table; equal cells are equal keys. */
public class Cell {
  public final int row;
  public final int column;

  public Cell(int row, int column) {
    this.row = row;
    this.column = column;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Cell && ((Cell) other).row == row && ((Cell) other).column == column;
  }

  @Override
  public int hashCode() {
    return row * 31 + column;
  }
}
