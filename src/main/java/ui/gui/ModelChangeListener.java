package ui.gui;

import java.util.List;

import unnamed.Cell;
import unnamed.ModelEvent;

interface ModelChangeListener {
    
/**
 * Executed to indicate that a model has changed
 *
 * @param cells the range of cells that have changed
 */
    void onCellsChanged (boolean changing, List<Cell> cells);
    
    /**
     * Receives model events whose cells are already converted to table coordinates.
     */
    void onEvent (ModelEvent event);
}
