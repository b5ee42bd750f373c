package unnamed;

import java.util.Observable;

import ui.Checkpoints;

/**
 * Follows a machine's checkpoint history: observers are told each time a checkpoint is recorded
 * or dropped, e.g. when a program is loaded.
 */
public class HistoryModel extends Observable implements HistoryListener {

  public HistoryModel(Checkpoints checkpoints) {
    checkpoints.addListener(this);
  }

  @Override
  public void refresh() {
    setChanged();
    notifyObservers();
  }
}
