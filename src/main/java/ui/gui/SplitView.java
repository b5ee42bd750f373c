/*
 * Lays out CodeRow pairs either in two ColumnSplitPanes side by side, one for instructions and one
 * for data, or in a single shared pane. The rows vector keeps every pair in the order it was
 * added. setLayoutMode uses it to redistribute the pairs when ResizeListener switches modes. In
 * single-column mode dataPane refers to the same object as instructionPane. For that reason
 * setActive, setScale and getPreferredHeight compare the two by identity, so the shared pane is
 * not counted or called twice.
 */
package ui.gui;

import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;

import unnamed.EditMode;

class SplitView extends JPanel {
	Vector<CodeRow> rows = new Vector<CodeRow>();
	ColumnSplitPane instructionPane, dataPane;
	final MainWindow owner;
	// 2 = separate instruction and data columns, 1 = single shared column
	int layoutMode;
	
	SplitView(MainWindow owner) {
		this.owner = owner;
		// The listener calls setLayoutMode on each resize of this panel.
		addComponentListener(new ResizeListener(this));
		
		// These entries change the look-and-feel defaults, so they affect any component that reads
		// these keys afterwards, not just this panel.
		UIDefaults defaults = UIManager.getLookAndFeelDefaults();
		defaults.put("SplitPane.background", new ColorUIResource(owner.settings.borderColor));
		defaults.put("SplitPaneDivider.border", new BorderUIResource(
				new CompoundBorder(
						new MatteBorder(1,0,1,0,owner.settings.borderColor.darker()), 
						new MatteBorder(0,0,0,0,owner.settings.borderColor))));



		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		
		instructionPane = new ColumnSplitPane(this.owner);
		// From the outside in, the left edge is a darker 1-pixel line, a 3-pixel band of the
		// border colour and another darker line. The inner border adds 4 pixels of background
		// above and 2 below.
		instructionPane.setBorder(new CompoundBorder(
				new CompoundBorder(
						new CompoundBorder(
								new MatteBorder(0,1,0,0,owner.settings.borderColor.darker()),
								new MatteBorder(0,3,0,0,owner.settings.borderColor)),
						new MatteBorder(0,1,0,0,owner.settings.borderColor.darker())),
				new MatteBorder(4,0,2,0,owner.getBackground())));
		
		dataPane = new ColumnSplitPane(this.owner);
		dataPane.setBorder(new CompoundBorder(
				new CompoundBorder(
						new CompoundBorder(
								new MatteBorder(0,1,0,0,owner.settings.borderColor.darker()),
								new MatteBorder(0,3,0,0,owner.settings.borderColor)),
						new MatteBorder(0,1,0,0,owner.settings.borderColor.darker())),
				new MatteBorder(4,0,2,0,owner.getBackground())));


		// The panel starts in two-column mode, matching the two panes added below.
		layoutMode = 2;
		instructionPane.setAlignmentY(TOP_ALIGNMENT);
		dataPane.setAlignmentY(TOP_ALIGNMENT);
		add(instructionPane);		
		add(dataPane);		
	}
	
	int getPreferredWidth()	{
		int dataWidth = 0;
		int instructionWidth = 0;
		// Each mode's width is taken from a row of that mode, and the loop stops once both widths
		// are nonzero.
		for (CodeRow r : rows) {
			if (r.line.getMode() == EditMode.DATA) {
				dataWidth = r.getPreferredSize().width;
			} else if (r.line.getMode() == EditMode.INSTRUCTIONS) {
				instructionWidth = r.getPreferredSize().width;
			}
			if (dataWidth != 0 && instructionWidth != 0) {
				break;
			}
		}
		
		// The gap is the pane's width beyond its row. Anything outside 11 to 29 becomes 20. For
		// example, a pane of 340 with a row of 320 keeps 20, and a pane of 400 gives 80, which is
		// replaced by 20.
		int middleGap = instructionPane.getPreferredSize().width - instructionWidth;
		if (middleGap <= 10 || middleGap >= 30) {
			middleGap = 20;
		}
		
		// For example, 300 + 20 + 250 + 20 = 590. With no data rows the result is 300 + 20.
		return instructionWidth + middleGap + dataWidth + (dataWidth > 0 ? middleGap : 0);
	}

	int getPreferredHeight() {
		int dataHeight = 0;
		int instructionHeight = 0;
		for (CodeRow r : rows) {
			if (r.line.getMode() == EditMode.DATA) {
				dataHeight += r.getPreferredSize().height;
			} else if (r.line.getMode() == EditMode.INSTRUCTIONS) {
				instructionHeight += r.getPreferredSize().height;
			}
		}
		
		int height = 0;
		// In one-column mode both panes are the same object, so the two heights stack. In
		// two-column mode the taller column decides.
		if (instructionPane == dataPane) {
			height = dataHeight + instructionHeight;
		} else {
			height = Math.max(dataHeight, instructionHeight);
		}
		// The border is what the current preferred height has beyond the rows.
		int border = getPreferredSize().height - height; 
		return height + border;
	}
	
	void setLayoutMode(int mode) {
		// Calling with the current mode does nothing, so repeated resize events cost no relayout.
		if (mode != layoutMode) {
			layoutMode = mode;
			instructionPane.removeAll();
			dataPane.removeAll();
			
			if (layoutMode == 2) {
				// A new data pane is needed here because in one-column mode dataPane pointed at
				// the instruction pane.
				dataPane = new ColumnSplitPane(owner);
				dataPane.setBorder(new CompoundBorder(
						new CompoundBorder(
								new CompoundBorder(
										new MatteBorder(0,1,0,0,owner.settings.borderColor.darker()),
										new MatteBorder(0,3,0,0,owner.settings.borderColor)),
								new MatteBorder(0,1,0,0,owner.settings.borderColor.darker())),
						new MatteBorder(4,0,2,0,owner.getBackground())));
				dataPane.setAlignmentY(TOP_ALIGNMENT);
				add(dataPane);
			} else {
				// The data pane is removed from the panel before dataPane is pointed at the
				// instruction pane, so only one pane stays visible.
				remove(dataPane);
				dataPane = instructionPane;
			}
			
			// This loop relies on rows holding complete pairs, as addRow always adds two. The mode
			// of the first row in each pair decides where the pair goes.
			for (int i = 0; i < rows.size(); i+=2) {
				CodeRow instr = rows.get(i), data = rows.get(i+1);
				if (instr.line.getMode() == EditMode.INSTRUCTIONS) {
					instructionPane.setRows(instr, data);
				} else {
					dataPane.setRows(instr, data);
				}
			}
			
			// revalidate makes Swing lay out the panel again after panes were added or removed.
			revalidate();
		}
	}
	
	void clearRows() {
		rows.clear();
		instructionPane.removeAll();
		dataPane.removeAll();
	}
	
	void addRow(CodeRow instructions, CodeRow data) {
		// a mode of 0 means none is set
		if (owner.centerPanel.rowCount != 0) {
			instructions.setScale(owner.centerPanel.rowCount);
			data.setScale(owner.centerPanel.rowCount);
		}
		// Both rows are stored even when placed in a pane, so setLayoutMode can place them again
		// later.
		rows.add(instructions);
		rows.add(data);
		if (instructions.line.getMode() == EditMode.INSTRUCTIONS) {
			instructionPane.setRows(instructions, data);
		} else {
			dataPane.setRows(instructions, data);
		}
	}
	
	void setActive(boolean flag) {
		instructionPane.setActive(flag);
		// In one-column mode both fields point at the same pane, so it is called only once.
		if (dataPane != instructionPane) {
			dataPane.setActive(flag);
		}
	}
	
	void setScale(int value) {
		instructionPane.setScale(value);
		if (dataPane != instructionPane) {
			dataPane.setScale(value);
		}
	}
	
	/**
	 * Returns the first row whose table has an editable selected cell or an open editor, or null
	 * if there is none.
	 */
	TablePanel getEditingRow() {
		for (CodeRow r : rows) {
			
			// Because && binds tighter than ||, an open editor alone is enough, even when nothing
			// is selected.
			if (r.content.table.getSelectedRow() != -1
					&& r.content.table.isCellEditable(
							r.content.table.getSelectedRow(),
							r.content.table.getSelectedColumn())
					|| r.content.table.getEditorComponent() != null) {
				return r.content;
			}
			
		}
		return null;
	}
}
