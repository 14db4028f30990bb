// Replacement written for this project: the simulation runtime's 2D drawing panel.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Draws its drawables in fixed bounds, or in bounds autoscaled to what it draws; where square, one
 * unit has the same length on both axes.
 */
public class DrawingPanel2D extends JPanel {
  /**
   * What a drawing panel draws.
   */
  public interface Drawable {
    public void draw(DrawingPanel2D panel, Graphics2D g);
    /**
     * The box {xmin, xmax, ymin, ymax} that holds what it draws, or null.
     */
    public default double[] getExtent() { return null; }
  }

  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public boolean autoscaleX = false, autoscaleY = false, square = false;
  public final List<Drawable> drawables = new ArrayList<Drawable>();
  // The margins in pixels, and the bounds and scales in force while painting.
  protected int left = 0, right = 0, top = 0, bottom = 0;
  protected double xmin, xmax, ymin, ymax;
  private double xScale = 1, yScale = 1;

  public DrawingPanel2D() { setBackground(Color.WHITE); }

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }
  public double xToPix(double x) { return left + (x-xmin)*xScale; }
  public double yToPix(double y) { return top + (ymax-y)*yScale; }

  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    scale();
    for (Drawable drawable : drawables) drawable.draw(this, g);
  }

  /**
   * The box {xmin, xmax, ymin, ymax} that holds both boxes; a null box holds nothing.
   */
  public static double[] union(double[] box, double[] other) {
    return box==null ? other : new double[] {Math.min(box[0], other[0]), Math.max(box[1], other[1]), Math.min(box[2], other[2]), Math.max(box[3], other[3])};
  }

  private void scale() {
    xmin = minimumX; xmax = maximumX; ymin = minimumY; ymax = maximumY;
    double[] box = null;
    for (Drawable drawable : drawables) {
      double[] e = drawable.getExtent();
      if (e!=null) box = union(box, e);
    }
    if (box!=null && autoscaleX) { xmin = box[0]; xmax = box[1]; }
    if (box!=null && autoscaleY) { ymin = box[2]; ymax = box[3]; }
    if (xmax-xmin < 1e-9) { xmin -= 0.5; xmax += 0.5; }
    if (ymax-ymin < 1e-9) { ymin -= 0.5; ymax += 0.5; }
    double width = getWidth()-left-right, height = getHeight()-top-bottom;
    xScale = width/(xmax-xmin);
    yScale = height/(ymax-ymin);
    if (square) {
      double scale = Math.min(xScale, yScale), extraX = (width/scale-(xmax-xmin))/2, extraY = (height/scale-(ymax-ymin))/2;
      xmin -= extraX; xmax += extraX; ymin -= extraY; ymax += extraY;
      xScale = yScale = scale;
    }
  }
}
