/*
 * The state of one table cell: the event last made on it (read, write, cursor), and whether the
 * cell starts or ends a run of cells that the same event touched.
 */
package ui.gui;

import unnamed.EventType;

class ApplyRequest {
    
    final EventType eventType;
    
    // true when the cell starts its run of changed cells
    final boolean start;
    
    // true when the cell ends its run of changed cells
    final boolean end;
    
    // nothing more is carried with a request
    final Object data = null;
    
    ApplyRequest (EventType eventType, boolean start, boolean end) {
        this.eventType = eventType;
        this.start = start;
        this.end = end;
    }
    
    // Reads and writes are pending highlights; cursor states stay until the cursor moves.
    boolean isPending () {
        return eventType == EventType.READ || eventType == EventType.WRITE;
    }
}
