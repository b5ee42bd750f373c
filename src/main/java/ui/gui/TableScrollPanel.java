package ui.gui;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

// Panel that holds the table and forwards scroll increments to it, so the
// panel instead of the table can be placed in a JScrollPane.
class TableScrollPanel extends JPanel implements
Scrollable {

    AssemblyTable table;

    final MainWindow owner;

    TableScrollPanel(MainWindow owner, AssemblyTable tbl) {
        this.owner = owner;
        this.table = tbl;
    }

    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    public int getScrollableBlockIncrement(Rectangle r, int orientation, int d) {
        return table.getScrollableBlockIncrement(r, orientation, d);
    }

    // the panel keeps its own height and scrolls vertically
    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

    // the panel always takes the viewport width
    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    public int getScrollableUnitIncrement(Rectangle r, int orientation, int d) {
        return table.getScrollableUnitIncrement(r, orientation, d);
    }
}
