/*
 * Keeps an AutoSizeScrollPane's width in step with its vertical scroll bar: when the bar is shown
 * the pane's minimum and preferred widths become the view's plus the bar's width, and when hidden
 * they fall back to the view's alone, so the view keeps its full width beside the bar.
 */
package ui.gui;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

class ScrollPaneResizeListener extends ComponentAdapter {
	
	final AutoSizeScrollPane scrollPane;
	
	final MainWindow owner;
	
	ScrollPaneResizeListener (AutoSizeScrollPane scrollPane, MainWindow owner) {
	    super();
	   	this.scrollPane = scrollPane;
    	this.owner = owner;
	}
	
	// Adjust for when the scroll bar is hidden.
	@Override
	public void componentHidden (ComponentEvent e) {
	    // Clearing the stored size first makes getMinimumSize compute the natural height again
	    // instead of returning the previously set dimension.
	    scrollPane.setMinimumSize(null);
	    scrollPane.setMinimumSize(new Dimension(scrollPane.view.getMinimumSize().width,scrollPane.getMinimumSize().height));
	    scrollPane.setPreferredSize(null);
	    scrollPane.setPreferredSize(new Dimension(scrollPane.view.getPreferredSize().width,scrollPane.getPreferredSize().height));
	    scrollPane.setMaximumSize(new Dimension(scrollPane.getMaximumSize().width,scrollPane.getPreferredSize().height));
	    ((JComponent)scrollPane.getParent()).revalidate();
	}
	
	// Adjust for when the scroll bar is shown.
	@Override
	public void componentShown (ComponentEvent e) {
	    scrollPane.setMinimumSize(null);
	    // For example, a view 200 wide with a 15-pixel bar gives 215.
	    scrollPane.setMinimumSize(new Dimension(scrollPane.view.getMinimumSize().width+scrollPane.verticalBar.getWidth(),scrollPane.getMinimumSize().height));
	    scrollPane.setPreferredSize(null);
	    scrollPane.setPreferredSize(new Dimension(scrollPane.view.getPreferredSize().width+scrollPane.verticalBar.getWidth(),scrollPane.getPreferredSize().height));
	    scrollPane.setMaximumSize(new Dimension(scrollPane.getMaximumSize().width,scrollPane.getPreferredSize().height));
	    ((JComponent)scrollPane.getParent()).revalidate();
	}
}
