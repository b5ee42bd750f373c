/*
 * Scroll pane that scrolls only vertically and takes its width from its view; a listener on the
 * vertical bar resizes it as that bar shows or hides.
 */
package ui.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
class AutoSizeScrollPane<T extends Component> extends JScrollPane {
    
    final T view;
    final JScrollBar verticalBar;
    
    final MainWindow owner;
    
    AutoSizeScrollPane (MainWindow owner, T view) {
        super(view,VERTICAL_SCROLLBAR_AS_NEEDED,HORIZONTAL_SCROLLBAR_NEVER);
        verticalBar = getVerticalScrollBar();
        
        this.owner = owner;
        this.view = view;
        setBorder(null);
        setMinimumSize(new Dimension(this.view.getMinimumSize().width,getMinimumSize().height));
        setPreferredSize(new Dimension(this.view.getPreferredSize().width,getPreferredSize().height));
        // Maximum height is pinned to the preferred height so layouts do not stretch the pane
        // taller than it asks.
        setMaximumSize(new Dimension(getMaximumSize().width,getPreferredSize().height));
        
        verticalBar.addComponentListener(new ScrollPaneResizeListener(this, owner));
    }
}
