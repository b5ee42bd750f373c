package unnamed;

/** Told when the checkpoint history changes. */
public interface HistoryListener {
  void refresh();
}
