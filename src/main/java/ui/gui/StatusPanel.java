package ui.gui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * A status bar that displays information on the main window.
 *
 */
@SuppressWarnings("serial")
class StatusPanel extends JPanel implements StatusSink {
	
	JLabel label;
	
	final MainWindow owner;
	
	StatusPanel (MainWindow owner) {
        super(new GridLayout(1,1));
        this.owner = owner;
        setBorder(new CompoundBorder(new MatteBorder(1, 0, 0, 0, owner.settings.panelBorderColor),new EmptyBorder(2,4,2,4)));
        setBackground(UI.background);
        
        // Use a label to show text.
        label = new JLabel();
        label.setFont(owner.settings.font);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        // A single space keeps the label's height when there is no text.
        label.setText(" ");
        add(label);
    }
	
	public void setMessage (String message) {
	    // A null or blank message is shown as a single space so the label does not collapse.
	    label.setText(message == null || message.trim().equals("") ? " " : message);
	}
	
	// A message bar holds nothing to lock for editing.
	void setEditable (boolean editable) {
	}
	
	// Zoom changes the font by the given number of points.
	void addRows (int delta) {
	    label.setFont(label.getFont().deriveFont(label.getFont().getSize2D() + delta));
	}
}
