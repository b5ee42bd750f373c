package ui.gui;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

// A highlight view that is painted on the owner's layered pane.
class Highlight {

   // the Swing component where the bounds are drawn
   JComponent view;

   // view state owner
   final AnimationContext owner;

   Drawable listener;

   final Rectangle clipBounds, scratchBounds;
   
   // layerId is the layer of the view; clipShape, if given, supplies the
   // clip bounds.
   Highlight(
             AnimationContext owner, 
             int layerId, 
             Shape clipShape)
   {
      this.owner = owner;

      listener = null;

      scratchBounds = new Rectangle();
      clipBounds = (clipShape != null) ? clipShape.getBounds() : null;

      view = new LayerOverlay(this, owner, layerId);
   }

   Highlight(AnimationContext owner, int layerId) {
      this(owner, layerId, null);
   }

   Highlight(AnimationContext owner) {
      this(owner, JLayeredPane.DEFAULT_LAYER.intValue(), null);
   }

   Highlight(AnimationContext owner, Shape clipShape) {
      this(owner, JLayeredPane.DEFAULT_LAYER.intValue(), clipShape);
   }
   
   void setListener(Drawable listener) {
      this.listener = listener;
   }

   // moves the view to the given bounds and repaints it at once
   void updateBounds(Rectangle r) {
      if (view != null) {
         view.setBounds(r);
         view.paintImmediately(
            r.x - view.getX(), r.y - view.getY(), r.width, r.height
         );
      }
   }

   // fits the view around all the rectangles and repaints each of them
   void repaintAreas(List<Rectangle2D> rects) {
      int minX = Integer.MAX_VALUE,
         minY = Integer.MAX_VALUE, 
         maxX = Integer.MIN_VALUE,
         maxY = Integer.MIN_VALUE;

      for (Rectangle2D rct : rects) {
         int rx = (int)Math.round(rct.getX()), 
            ry = (int)Math.round(rct.getY()),
            rr = rx + (int)Math.round(rct.getWidth()),
            rb = ry + (int)Math.round(rct.getHeight());
         minX = Math.min(minX, rx);
         minY = Math.min(minY, ry);
         maxX = Math.max(maxX, rr);
         maxY = Math.max(maxY, rb);
      }

      view.setBounds(minX, minY, maxX - minX, maxY - minY);
      for (Rectangle2D rct : rects) {
         view.paintImmediately(
            (int)Math.round(rct.getX()) - view.getX(),
            (int)Math.round(rct.getY()) - view.getY(),
            (int)Math.round(rct.getWidth()), 
            (int)Math.round(rct.getHeight()));
      }
   }

   int getViewX() { return view.getX(); }
   int getViewY() { return view.getY(); }

   // rect is specified in LayeredPane coordinates
   void repaintArea(Rectangle2D rect) {
      removeView();
      owner.frame.getLayeredPane().paintImmediately(
         (int)Math.round(rect.getX()),
         (int)Math.round(rect.getY()),
         (int)Math.round(rect.getWidth()), 
         (int)Math.round(rect.getHeight()));
   }

   void removeView() {
      if (view != null) {
         owner.frame.getLayeredPane().remove(view);
         view = null;
      }
   }
}
