// Replacement written for this project: the simulation runtime's 2D shape.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A rectangle of sizeX by sizeY centred at (x, y).
 */
public class ElementShape implements DrawingPanel2D.Drawable {
  public double x = 0, y = 0, sizeX = 0.1, sizeY = 0.1;
  public boolean visible = true;
  public Color lineColor = Color.BLACK, fillColor = Color.BLUE;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    double x0 = panel.xToPix(x-sizeX/2), x1 = panel.xToPix(x+sizeX/2), y0 = panel.yToPix(y+sizeY/2), y1 = panel.yToPix(y-sizeY/2);
    Rectangle2D.Double rectangle = new Rectangle2D.Double(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1-x0), Math.abs(y1-y0));
    g.setColor(fillColor);
    g.fill(rectangle);
    g.setColor(lineColor);
    g.draw(rectangle);
  }
}
