/*
 * An editable column of Boolean values, such as the "B" breakpoint column: one check box renders
 * the cells and another edits them.
 */
package ui.gui;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

class ViewCheckBox extends ColumnSpec {
	
	private final JCheckBox primaryBox = new JCheckBox();
	private final JCheckBox secondaryBox = new JCheckBox();
	
	ViewCheckBox(ActionHandlerMap handlers) {
		// No value formats are given, because these cells are drawn as check boxes rather than as
		// formatted text.
		super(java.util.Collections.<BaseFormat>emptyList());
		primaryBox.setHorizontalAlignment(SwingConstants.CENTER);
		secondaryBox.setHorizontalAlignment(SwingConstants.CENTER);
		// Handlers go only on the primary box, so only that box's events reach them.
		attachHandlers(handlers, primaryBox);
	}
	
	@Override JComponent getPrimaryComponent() {
		return primaryBox;
	}
	
	@Override JComponent getSecondaryComponent() {
		return secondaryBox;
	}
	
	@Override boolean isSplit() {
		return true;
	}
	
	/**
	 * Boolean.TRUE.equals treats null or any non-Boolean value as unchecked rather than throwing.
	 */
	@Override void setPrimaryValue(Object value, boolean detectChange) {
		primaryBox.setSelected(Boolean.TRUE.equals(value));
	}
	
	/**
	 * A null value clears the box, as in setPrimaryValue.
	 */
	@Override void setSecondaryValue(Object value) {
		secondaryBox.setSelected(Boolean.TRUE.equals(value));
	}
	
	/**
	 * Returns the box's state as a boxed Boolean, the same type that setSecondaryValue accepts.
	 */
	@Override Object getSecondaryValue() {
		return secondaryBox.isSelected();
	}
	
	@Override boolean isNegativeWidth() {
		return false;
	}
}
