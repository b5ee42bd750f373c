/*
 * A read-only table column backed by a single JLabel of fixed size. The width is given in pixels
 * or, when zero, is derived from a character count times the width of 'W'. A negative width is
 * kept only as a flag for isNegativeWidth. Values are shown through ColumnSpec.format, and
 * resizeFont rescales the fixed width in proportion to the change in glyph width.
 */
package ui.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLabelUI;

/** A non-editable column of data. */
class ViewLabel extends ColumnSpec {
	
	private final boolean negativeWidth;
	private final JLabel label = new JLabel();
	private final int widthChars;
	private final int charWidth;
	
	ViewLabel(int columnWidth, int minCharacters, int alignment, Font font, Color textColor, ActionHandlerMap handlers, List<BaseFormat> resultFormat) {
		super(resultFormat);
		// Measured once with the original font; resizeFont uses it as the baseline width.
		charWidth = label.getFontMetrics(font).charWidth('W');
		// Example: 8 characters with a 'W' 7 pixels wide gives 56 pixels.
		if (columnWidth == 0)
			columnWidth = minCharacters * charWidth;
		// The sign is kept only as a flag; widthChars holds the magnitude, which is used as a
		// pixel width.
		negativeWidth = columnWidth < 0;
		widthChars = Math.abs(columnWidth); 
		
		// Minimum, preferred and maximum sizes are equal, so layouts can neither stretch nor
		// shrink the label.
		Dimension targetSize = new Dimension(widthChars, label.getFontMetrics(font).getHeight());
		label.setMinimumSize(targetSize);
		label.setPreferredSize(targetSize);
		label.setMaximumSize(targetSize);

		label.setHorizontalAlignment(alignment);
		if (font != null)
			label.setFont(font);
		if (textColor != null)
			label.setForeground(textColor);
		
		attachHandlers(handlers, label);
		
		// For Consolas under the Metal look and feel, text is painted one pixel lower.
		if (font.getFamily().equals("Consolas")) {
			if (label.getUI() instanceof MetalLabelUI) {
				label.setUI(new MetalLabelUI() {
					@Override
					protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
						super.paintEnabledText(l, g, s, textX, textY + 1);
					}
				});
			}
		}
	}
	
	ViewLabel(int columnWidth, int minWidth, int alignment, Font font, Color textColor, ActionHandlerMap handlers, BaseFormat resultFormat) {
		this(columnWidth, minWidth, alignment, font, textColor, handlers, Arrays.asList(new BaseFormat[] {resultFormat}));
	}
	
	@Override JComponent getPrimaryComponent() {
		return label;
	}

	@Override
	void setPrimaryValue(Object value, boolean detectChange) {
		String result = format(value, detectChange);
		label.setText(result);
	}

	@Override
	void resizeFont(int fontChange) {
		Font baseFont = label.getFont();
		Font targetFont = new Font(baseFont.getName(), baseFont.getStyle(), baseFont.getSize() + fontChange);
		label.setFont(targetFont);
		// Scales the width by the ratio of the new to the old 'W' width, with rounding added.
		// Example: widthChars 70, charWidth 7, new width 8 gives (560+3+1)/7 = 80.
		int newWidthChars = ((widthChars * label.getFontMetrics(targetFont).charWidth('W')) + (charWidth / 2) + 1) / charWidth;
		Dimension targetSize = new Dimension(newWidthChars, label.getFontMetrics(targetFont).getHeight());
		label.setMinimumSize(targetSize);
		label.setPreferredSize(targetSize);
		label.setMaximumSize(targetSize);
	}

	@Override
	void setWidth(int width) {
		// Replaces the font-derived width with this pixel width.
		Dimension targetSize = new Dimension(width, label.getPreferredSize().height);
		label.setMinimumSize(targetSize);
		label.setPreferredSize(targetSize);
		label.setMaximumSize(targetSize);
	}

	@Override
	boolean isNegativeWidth() {
		return negativeWidth;
	}
	
}
