package ui.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;

/**
 * A panel of a table with a label.  This automatically adjusts its size on events.
 */
class TablePanel extends JPanel implements Resizable {
    
    final AssemblyTable table;
    
    ////////////////////////////////////////////////////////////
    // A set of constants used in sizing the panel.
    ////////////////////////////////////////////////////////////
    
    // Set by the constructor, used to revalidate the size of the panel using
    // the current size of the table it contains.
    private final boolean hasScrollableColumn;
    private final int extraHeight;
    private final int extraWidth;
    
    // Constructor
    public TablePanel (String label, MemoryTableModel tableModel, StatusSink statusSink, List<ColumnSpec> specs) {
        super(new BorderLayout());
        // The 3 pixels of extra width cover the central panel's 1-pixel empty border on each side
        // plus its 1-pixel line border.
        int tmpExtraHeight = 0, tmpExtraWidth = 3;
        
        // The panel has a label at the top.
        JLabel tableLabel = new JLabel(label,SwingConstants.CENTER);
        tableLabel.setFont(UI.labelFont);
        add(tableLabel,BorderLayout.NORTH);
        
        // The table is a central element of the panel (different bg color).
        JPanel centralPanel = new JPanel(new BorderLayout());
        centralPanel.setBorder(new CompoundBorder(new EmptyBorder(1,1,1,1),new LineBorder(UI.borderColor,1)));
        table = new AssemblyTable(tableModel, statusSink, specs);
        table.addChangeListener(this);
        table.setBackground(UI.background);
        centralPanel.add(table.getTableHeader(),BorderLayout.NORTH);
        centralPanel.add(table,BorderLayout.CENTER);
        
        // The central panel is added to this panel.
        add(centralPanel,BorderLayout.CENTER);
        
        // Check specs to see if it has a scrollable column.
        boolean setHasScrollableColumn = false;
        // If any column is scrollable, the panel may grow to the table's maximum width instead of
        // staying at its preferred width.
        for (ColumnSpec spec : specs) {
        	if (spec.isScrollable()) {
        		setHasScrollableColumn = true;
        		break;
        	}
        } hasScrollableColumn = setHasScrollableColumn;
        
        // We have to pad our size by the label's height.
        tmpExtraHeight += tableLabel.getPreferredSize().height + 8;
        
        // We have to pad more if the column headers have text.
        if (!((String)((TableColumn)table.getColumnModel().getColumns().nextElement()).getHeaderValue()).trim().equals(""))
        	tmpExtraHeight += 12;
        
        // A little more padding unless the simple layout is used.
        if (!UI.simpleLayout) {
        	if (UI.widePadding)
        		tmpExtraHeight += 4;
        	else
        		tmpExtraHeight += 2;
        }
        
        // Set our constant for adding to size whenever changes occur.
        extraHeight = tmpExtraHeight;
        extraWidth = tmpExtraWidth;
        
        // Set our size.
        Dimension size = table.getPreferredSize();
        // Preferred size is the table's size plus the fixed padding. Maximum height is always
        // capped at the preferred height.
        size.height += extraHeight; size.width += extraWidth;
        setPreferredSize(size);
        if (hasScrollableColumn)
	        setMaximumSize(new Dimension(table.getMaximumSize().width,size.height));
        else
            setMaximumSize(size);
    }
    
    void setEditing (boolean flag) {
        table.setEditing(flag);
    }
    
    /**
     * The rows are changed first so that updateSize measures the new table size.
     */
    void setDisplayedRows (int rows) {
        table.adjustRowHeight(rows);
        updateSize();
    }
    
    // Its size must be changed to fit the new size of the table.
    void updateSize () {
        // This must repeat the constructor's sizing so that later table changes keep the panel's
        // size consistent.
        Dimension size = table.getPreferredSize();
        size.height += extraHeight;
        size.width += extraWidth;
        setPreferredSize(size);
        if (hasScrollableColumn)
	        setMaximumSize(new Dimension(table.getMaximumSize().width,size.height));
        else
            setMaximumSize(size);
    }
    
    // Its size must be revalidated to fit the table.
    public void onTableChanged () {
        updateSize();
    }
    
    // It doesn't care about index changes.
    public void onIndexChanged (int index) {}
}
