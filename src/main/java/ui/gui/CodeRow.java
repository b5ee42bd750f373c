/*
 * Shows one segment as a memory view, a one-pixel filler and an instruction or data panel from
 * left to right, choosing the panel by the segment's mode. Edit state and displayed-row counts go
 * to both tables, while row counts and the content component come from the content panel alone.
 */
package ui.gui;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
	 * A horizontal aggregate view containing a memory view and associated code panel
	 */
	class CodeRow extends JPanel {
		unnamed.Segment line;
		MemoryView memoryView;
		TablePanel content;	// common parent of the instruction and data panels
		final MainWindow owner;
		
		/**
		 * Constructs a CodeRow object
		 * @param owner the MainWindow to which this object belongs
		 * @param line the segment to show
		 */
		CodeRow(MainWindow owner, unnamed.Segment line) {
			super();
			this.owner = owner;
			this.line = line;
			this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			// The memory view spans the segment's start and length and acts as an instruction view
			// only for INSTRUCTIONS segments.
			memoryView = new MemoryView(owner, line.getStart(), line.getLength(), line.getMode() == unnamed.EditMode.INSTRUCTIONS);
			memoryView.setAlignmentY(TOP_ALIGNMENT);
			this.add(memoryView);
			// force a gap between the memory view and the content panel
			Dimension size = new Dimension(1, 0);
			this.add(new Box.Filler(size, size, size));
			if(line.getMode() == unnamed.EditMode.INSTRUCTIONS) {
				content = new InstructionPanel(owner, (unnamed.InstructionSegment)line, memoryView);
			}
			else if(line.getMode() == unnamed.EditMode.DATA) {
				content = new DataPanel(owner, (unnamed.DataSegment)line, memoryView);
			}
			else {
				// Any mode other than INSTRUCTIONS or DATA fails construction here.
				throw new AssertionError(line.getMode());
			}
			content.table.setRowSelectionAllowed(true);
			content.setAlignmentY(TOP_ALIGNMENT);
			this.add(content);
			this.setAlignmentX(LEFT_ALIGNMENT);
			
			// The content table shares the window's controller.
			content.table.addEditingListener(owner.controller);
		}
		
		void setActive(boolean state) {
			memoryView.setEditing(state);
			content.setEditing(state);
		}
		
		void setScale(int size) {
			memoryView.setDisplayedRows(size);
			content.setDisplayedRows(size);
		}
		
		void setRowCount(int count) {
			// Any mode other than INSTRUCTIONS is handled as DATA here, which holds because the
			// constructor rejects all other modes.
			if(line.getMode() == unnamed.EditMode.INSTRUCTIONS) {
				((InstructionPanel)content).setRowCount(count);
			}
			else {
				((DataPanel)content).setRowCount(count);
			}
		}
		
		JComponent getContentComponent() {
			if(line.getMode() == unnamed.EditMode.INSTRUCTIONS) {
				return ((InstructionPanel)content).getContentComponent();
			}
			else {
				return ((DataPanel)content).getContentComponent();
			}
		}
	}
