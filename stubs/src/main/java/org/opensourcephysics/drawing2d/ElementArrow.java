// Replacement written for this project: the simulation runtime's 2D arrow.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/**
 * An arrow from (x, y) to (x+sizeX, y+sizeY), with its head at the end.
 */
public class ElementArrow extends ElementShape {
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    double x0 = panel.xToPix(x), y0 = panel.yToPix(y), x1 = panel.xToPix(x+sizeX), y1 = panel.yToPix(y+sizeY);
    double length = Math.hypot(x1-x0, y1-y0);
    if (!visible || length==0) return;
    double head = Math.min(8, length/2), ux = (x1-x0)/length*head, uy = (y1-y0)/length*head;
    g.setColor(lineColor);
    g.draw(new Line2D.Double(x0, y0, x1, y1));
    Path2D.Double tip = new Path2D.Double();
    tip.moveTo(x1, y1);
    tip.lineTo(x1-ux+uy/2, y1-uy-ux/2);
    tip.lineTo(x1-ux-uy/2, y1-uy+ux/2);
    tip.closePath();
    g.setColor(fillColor);
    g.fill(tip);
  }
}
