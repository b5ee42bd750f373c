/*
 * Text field view whose drawing area sits one pixel lower and one pixel shorter than FieldView
 * would lay it out.
 */
package ui.gui;

import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.FieldView;

@SuppressWarnings("serial")
class InsetFieldView extends FieldView {
    
    InsetFieldView (Element elem) {
        super(elem);
    }
    
    @Override
    protected Shape adjustAllocation (Shape currentAllocation) {
        // A null allocation passes through as null instead of being adjusted.
        if (currentAllocation != null) {
            Rectangle bounds = (Rectangle)super.adjustAllocation(currentAllocation.getBounds());
            bounds.y++;
            bounds.height--;
            return bounds;
        } return null;
    }
}
