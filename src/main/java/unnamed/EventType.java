package unnamed;

/** What happened to the cells of a ModelEvent. Handlers are applied in this order. */
public enum EventType {
  READ, WRITE, CURSOR_SET, CURSOR_CLEAR, CHANGING, WRITE_BY_USER, ROWS_INSERTED, ROWS_DELETED
}
