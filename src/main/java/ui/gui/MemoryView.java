/*
 * Builds a byte table over a range of simulator memory, four bytes per row beside an address
 * column, and attaches the click or select listener that suits instruction or data memory.
 */
package ui.gui;

import java.util.Arrays;

/**
	 * Manages a simple table showing the bytes of instruction or data memory
	 */
	class MemoryView extends TablePanel {
		final MainWindow owner;
		
		/**
		 * Simple constructor used to create a new memory view
		 * @param start the starting address to display
		 * @param length the length in bytes of the memory to display
		 * @param instructions TRUE if instructions; FALSE if data
		 */
		MemoryView(MainWindow owner, int start, int length, boolean instructions) {
			// The title shows only start, in hexadecimal. The row count rounds length up to whole
			// four-byte rows: length 10 gives (10 + 3) / 4 = 3 rows. The two column lists differ
			// only in fonts, the tiny ones being used when owner.owner.smallInsMemDpy is set and
			// the view shows instructions; each has an address label formatted as 0x%x: and four
			// two-digit hexadecimal byte fields.
			super(String.format("Memory - %x", start, length), 
					new MemoryTableModel(owner.owner.machine.memory, start, (length + 3) / 4, 4, 
							Arrays.asList(new Integer[]{0}), Arrays.asList(new Integer[]{1}),
							Arrays.asList(new String[]{"Addr", "0", "1", "2", "3"})), 
					owner.statusBar,
					(owner.owner.smallInsMemDpy && instructions) ?
					Arrays.asList(new ColumnSpec[]{
							new ViewLabel(0, 8, 4, owner.owner.tinyFont, owner.owner.labelColor, owner.owner.themeA, 
									new RadixNumberFormat(Integer.class, "0x%x:", 16)),
							new ViewTextField(2, 0, owner.owner.tinyMonoFont, null, owner.owner.themeA, 
									new RadixNumberFormat(Byte.class, "%02x", 16)),
							new ViewTextField(2, 0, owner.owner.tinyMonoFont, null, owner.owner.themeA, 
									new RadixNumberFormat(Byte.class, "%02x", 16)),
							new ViewTextField(2, 0, owner.owner.tinyMonoFont, null, owner.owner.themeA, 
									new RadixNumberFormat(Byte.class, "%02x", 16)),
							new ViewTextField(2, 0, owner.owner.tinyMonoFont, null, owner.owner.themeA, 
									new RadixNumberFormat(Byte.class, "%02x", 16))
					}) : Arrays.asList(new ColumnSpec[]{
							new ViewLabel(0, 8, 4, owner.owner.smallFont, owner.owner.labelColor, owner.owner.themeA, 
									new RadixNumberFormat(Integer.class, "0x%x:", 16)),
							new ViewTextField(2, 0, owner.owner.monoFont, null, owner.owner.themeA, 
									new RadixNumberFormat(Byte.class, "%02x", 16)),
							new ViewTextField(2, 0, owner.owner.monoFont, null, owner.owner.themeA, 
									new RadixNumberFormat(Byte.class, "%02x", 16)),
							new ViewTextField(2, 0, owner.owner.monoFont, null, owner.owner.themeA, 
									new RadixNumberFormat(Byte.class, "%02x", 16)),
							new ViewTextField(2, 0, owner.owner.monoFont, null, owner.owner.themeA, 
									new RadixNumberFormat(Byte.class, "%02x", 16))
					})
			);
			
			this.owner = owner;
			
			// Instruction views respond to double clicks on addresses; data views pass cell events
			// on to the trace view.
			if(instructions) {
				this.table.addMouseListener(new MemoryClickListener(this, owner));
			}
			else {
				this.table.addCellListener(new MemorySelectListener(this, owner));
			}
		}
		
		/**
		 * rows is a byte count as well, converted with the same rounding: 5 bytes give 2 rows.
		 */
		public void setRowCount(int rows) {
			((MemoryTableModel)this.table.getModel()).setRowCount((rows + 3) / 4);
		}
	}
