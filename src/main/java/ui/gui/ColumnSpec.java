/*
 * Describes one column of an AssemblyTable: the component that renders its cells (primary), the
 * component that edits them (secondary, when the column is split), the formats that turn values
 * into text and back, and the handlers that colour cells by their state. The setting chosen
 * through AssemblyTable.setColumnSetting selects unsigned (1) or signed (0) display of numbers.
 */
package ui.gui;

import java.awt.Color;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

abstract class ColumnSpec {
	
	// the formats of the column; the first that accepts a value shows it
	final List<BaseFormat> formats;
	
	// the handlers that show cell states, or null
	ActionHandlerMap handlers;
	
	// 1 shows numbers unsigned, 0 signed
	int setting = 0;
	
	// the look of a cell without a state, taken from the component before it is first changed
	private Color renderBackground, editBackground;
	private boolean renderOpaque, editOpaque;
	
	ColumnSpec(List<BaseFormat> formats) {
		this.formats = formats;
	}
	
	abstract JComponent getPrimaryComponent();
	
	abstract void setPrimaryValue(Object value, boolean detectChange);
	
	void resizeFont(int fontChange) {
	}
	
	void setWidth(int width) {
	}
	
	abstract boolean isNegativeWidth();
	
	// A split column renders with the primary component and edits with the secondary one.
	boolean isSplit() {
		return false;
	}
	
	JComponent getSecondaryComponent() {
		return null;
	}
	
	void setSecondaryValue(Object value) {
		setPrimaryValue(value, true);
	}
	
	Object getSecondaryValue() {
		return null;
	}
	
	String getPrimaryText() {
		return null;
	}
	
	String getSecondaryText() {
		return null;
	}
	
	void setPrimaryError(boolean tf) {
	}
	
	void setSecondaryError(boolean tf) {
	}
	
	int getPreferredWidth() {
		return getPrimaryComponent().getPreferredSize().width;
	}
	
	////////////////////////////////////////////////////////////
	// Helpers for the subclasses
	////////////////////////////////////////////////////////////
	
	void attachHandlers(ActionHandlerMap handlers, JComponent component) {
		this.handlers = handlers;
	}
	
	// The text of a value: "" for none, else the first format that accepts it, else its toString.
	String format(Object value, boolean detectChange) {
		if (value == null)
			return "";
		for (BaseFormat f : formats) {
			try {
				return f.format(value, setting == 1);
			} catch (FormatException e) {
			} catch (java.util.IllegalFormatException e) {
			}
		}
		return value.toString();
	}
	
	// The value of edited text. Text that still reads as the template gives the template back, so
	// an unchanged cell is not changed; other text goes to the formats in turn.
	Object parseValue(String text, Object template) {
		if (template != null && text.equals(format(template, true)))
			return template;
		FormatException error = new FormatException("Invalid format.");
		for (BaseFormat f : formats) {
			try {
				return f.parse(text, template);
			} catch (FormatException e) {
				error = e;
			}
		}
		throw error;
	}
	
	// Edited text as the column shows it once parsed.
	String parseText(String text, Object template) {
		return format(parseValue(text, template), true);
	}
	
	////////////////////////////////////////////////////////////
	// Used by AssemblyTable, TablePanel and the cell editor and renderer
	////////////////////////////////////////////////////////////
	
	int getMinWidth() {
		return getPreferredWidth();
	}
	
	// A negative width marks the column that takes up the table's spare width.
	boolean isResizable() {
		return isNegativeWidth();
	}
	
	boolean isScrollable() {
		return isNegativeWidth();
	}
	
	boolean isEditable() {
		return isSplit();
	}
	
	JComponent getEditorComponent() {
		return isSplit() ? getSecondaryComponent() : getPrimaryComponent();
	}
	
	// the editor, or null when the column is not editable
	JComponent getEditor() {
		return isEditable() ? getEditorComponent() : null;
	}
	
	// zoom: the font grows or shrinks by the given number of points
	void adjustHeight(int lines) {
		resizeFont(lines);
	}
	
	void setSetting(int setting) {
		this.setting = setting;
	}
	
	JComponent getRendererComponent() {
		return getPrimaryComponent();
	}
	
	void setRendererValue(Object value, boolean selected) {
		setPrimaryValue(value, true);
	}
	
	void resetRenderState() {
		JComponent c = getRendererComponent();
		if (renderBackground == null) {
			renderBackground = c.getBackground();
			renderOpaque = c.isOpaque();
		}
		c.setBackground(renderBackground);
		c.setOpaque(renderOpaque);
		notifyEditing(false);
	}
	
	void applyRenderState(ApplyRequest state) {
		if (handlers != null)
			handlers.applyRequest(state, getRendererComponent());
	}
	
	// Marks the rendered cell as one that can be edited, or not.
	void notifyEditing(boolean editing) {
		if (getRendererComponent() instanceof JTextField)
			((JTextField)getRendererComponent()).setEditable(editing);
	}
	
	void resetEditState() {
		JComponent c = getEditorComponent();
		if (editBackground == null) {
			editBackground = c.getBackground();
			editOpaque = c.isOpaque();
		}
		c.setBackground(editBackground);
		c.setOpaque(editOpaque);
	}
	
	void applyEditState(ApplyRequest state) {
		if (handlers != null)
			handlers.applyRequest(state, getEditorComponent());
	}
	
	void setEditorValue(Object value) {
		if (isSplit())
			setSecondaryValue(value);
		else
			setPrimaryValue(value, true);
	}
	
	Object getEditorValue() {
		return getSecondaryValue();
	}
	
	// null when the edited text gives a value, else the message saying why it does not
	String validateEdit() {
		try {
			getEditorValue();
			return null;
		} catch (FormatException e) {
			return e.getMessage();
		}
	}
	
	void setErrorState(boolean error) {
		if (isSplit())
			setSecondaryError(error);
		else
			setPrimaryError(error);
	}
}
