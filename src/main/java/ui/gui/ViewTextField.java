/*
 * An editable column with two BorderedTextFields, primary and secondary, that share width,
 * alignment, font and colour; isSplit returns true so callers use both. Values are formatted into
 * the fields, and the objects passed in are kept so parseValue and parseText can read edited text
 * back against them. The error state swaps the 1-pixel line border between borderGray and errorRed
 * and keeps the inner padding. Only the primary field receives the action handlers.
 */
package ui.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.Element;
import javax.swing.text.View;

/** An editable column of data. */
class ViewTextField extends ColumnSpec {
	
	private BorderedTextField primaryField;
	private BorderedTextField secondaryField;
	private Object primaryValue;
	private Object secondaryValue; 
	private boolean negativeWidth;
	
	ViewTextField(int columnWidth, int alignment, Font font, Color textColor, ActionHandlerMap handlers, List<BaseFormat> resultFormat) {
		super(resultFormat);
		// The sign is kept only as a flag; the magnitude becomes the JTextField column count.
		this.negativeWidth = columnWidth < 0;
		columnWidth = Math.abs(columnWidth);
		
		primaryField = createField(columnWidth, alignment, font, textColor);
		secondaryField = createField(columnWidth, alignment, font, textColor);
		attachHandlers(handlers, primaryField);
	}
	
	ViewTextField(int columnWidth, int alignment, Font font, Color textColor, ActionHandlerMap handlers, BaseFormat resultFormat) {
		this(columnWidth, alignment, font, textColor, handlers, Arrays.asList(new BaseFormat[] {resultFormat}));
	}
	
	BorderedTextField createField(int columnWidth, int alignment, Font font, Color textColor) {
		BorderedTextField ans = new BorderedTextField(this);
		ans.setColumns(columnWidth);
		ans.setHorizontalAlignment(alignment);
		if (font != null)
			ans.setFont(font);
		if (textColor != null)
			ans.setForeground(textColor);
		
		// Starts from the look-and-feel border's insets and trims top and bottom by one when both
		// are at least 2. The result is a 1-pixel line plus padding one smaller still, with
		// 2-pixel sides, e.g. insets 3/3 become EmptyBorder(1, 2, 1, 2).
		Insets borderM = ans.getBorder().getBorderInsets(ans);
		if (borderM.top >= 2 && borderM.bottom >= 2) {
			borderM.top--;
			borderM.bottom--;
		}
		ans.setBorder(new CompoundBorder(new LineBorder(UI.borderGray, 1), new EmptyBorder(borderM.top - 1, 2, borderM.bottom - 1, 2)));
		ans.setBackground(UI.whiteColor);

		// For Consolas under Metal, the text views come from InsetFieldView.
		if (font.getFamily().equals("Consolas")) {
			if (ans.getUI() instanceof MetalTextFieldUI) {
				ans.setUI(new MetalTextFieldUI() {
					@Override
					public View create(Element e) {
						return new InsetFieldView(e);
					} 	
				});
			}
		}
		return ans;
	}
	
	@Override void resizeFont(int fontChange) {
		resizeFontOf(primaryField, fontChange);
		resizeFontOf(secondaryField, fontChange);
	}
	
	private void resizeFontOf(JTextField field, int i) {
		Font baseFont = field.getFont();
		// Passing a float selects the size overload of deriveFont; an int would select
		// deriveFont(int style).
		field.setFont(baseFont.deriveFont(Float.valueOf(baseFont.getSize() + i)));
	}
	
	@Override int getPreferredWidth() {
		return 2 + getSecondaryComponent().getPreferredSize().width; 
	}
	
	@Override
	boolean isNegativeWidth() {
		return negativeWidth;
	}
	
	/**
	 * Here the width is a column count, not pixels. The minimum size is pinned to the preferred
	 * size so layouts cannot shrink either field.
	 */
	@Override void setWidth(int width) {
		primaryField.setColumns(width);
		primaryField.setMinimumSize(primaryField.getPreferredSize());
		secondaryField.setColumns(width);
		secondaryField.setMinimumSize(secondaryField.getPreferredSize());
	}

	@Override
	boolean isSplit() {
		return true;
	}

	@Override
	JComponent getPrimaryComponent() {
		return primaryField;
	}

	@Override
	JComponent getSecondaryComponent() {
		return secondaryField;
	}

	@Override
	void setPrimaryValue(Object value, boolean detectChange) {
		String result = format(value, detectChange);
		primaryField.setText(result);
		// A tooltip holds the full text only when it is longer than the column count, e.g. 12
		// characters in an 8-column field; shorter text clears the tooltip.
		if (result.length() > primaryField.getColumns())
			primaryField.setToolTipText(result);
		else 
			primaryField.setToolTipText(null);
		this.primaryValue = value;
	}

	@Override
	void setSecondaryValue(Object value) {
		// The secondary value is always formatted with detectChange set to true.
		String result = format(value, true);
		secondaryField.setText(result);
		this.secondaryValue = value;
	}

	@Override
	Object getSecondaryValue() {
		return parseValue(secondaryField.getText(), secondaryValue);
	}

	@Override
	String getPrimaryText() {
		return parseText(primaryField.getText(), primaryValue);
	}

	@Override
	void setPrimaryError(boolean tf) {
		// The current insets are the 1-pixel line plus the inner padding, so subtracting 1
		// rebuilds the same padding. Repeated toggles therefore keep the size, e.g. total top 2
		// gives EmptyBorder top 1 and a total of 2 again.
		Insets borderM = primaryField.getBorder().getBorderInsets(primaryField);
		if (tf) {
			primaryField.setBorder(new CompoundBorder(new LineBorder(UI.errorRed, 1), new EmptyBorder(borderM.top - 1, 2, borderM.bottom - 1, 2)));
		} else {
			primaryField.setBorder(new CompoundBorder(new LineBorder(UI.borderGray, 1), new EmptyBorder(borderM.top - 1, 2, borderM.bottom - 1, 2)));
		}
	}

	@Override
	String getSecondaryText() {
		return parseText(secondaryField.getText(), secondaryValue);
	}

	@Override
	void setSecondaryError(boolean tf) {
		Insets borderM = secondaryField.getBorder().getBorderInsets(secondaryField);
		if (tf) {
			secondaryField.setBorder(new CompoundBorder(new LineBorder(UI.errorRed, 1), new EmptyBorder(borderM.top - 1, 2, borderM.bottom - 1, 2)));
		} else {
			secondaryField.setBorder(new CompoundBorder(new LineBorder(UI.borderGray, 1), new EmptyBorder(borderM.top - 1, 2, borderM.bottom - 1, 2)));
		}
	}

}
