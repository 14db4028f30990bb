// Replacement written for this project: the simulation runtime's 2D plotting panel.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A drawing panel with axes, tick labels and a title.
 */
public class PlottingPanel2D extends DrawingPanel2D {
  public String title = "";

  public PlottingPanel2D() { left = 50; right = 15; top = 25; bottom = 30; }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    FontMetrics metrics = g.getFontMetrics();
    int x0 = left, x1 = getWidth()-right, y0 = top, y1 = getHeight()-bottom;
    g.setColor(Color.BLACK);
    g.drawRect(x0, y0, x1-x0, y1-y0);
    g.drawString(title, (getWidth()-metrics.stringWidth(title))/2, top-8);
    double step = tickStep(xmax-xmin);
    for (long k = (long) Math.ceil(xmin/step); k*step <= xmax+1e-9*step; k++) {
      int x = (int) Math.round(xToPix(k*step));
      String label = label(k*step, step);
      g.drawLine(x, y1, x, y1-4);
      g.drawString(label, x-metrics.stringWidth(label)/2, y1+metrics.getAscent()+3);
    }
    step = tickStep(ymax-ymin);
    for (long k = (long) Math.ceil(ymin/step); k*step <= ymax+1e-9*step; k++) {
      int y = (int) Math.round(yToPix(k*step));
      String label = label(k*step, step);
      g.drawLine(x0, y, x0+4, y);
      g.drawString(label, x0-metrics.stringWidth(label)-4, y+metrics.getAscent()/2);
    }
  }

  /**
   * A step of 1, 2 or 5 times a power of ten that gives about five ticks.
   */
  private static double tickStep(double range) {
    double power = Math.pow(10, Math.floor(Math.log10(range/5))), f = range/5/power;
    return (f < 1.5 ? 1 : f < 3.5 ? 2 : f < 7.5 ? 5 : 10)*power;
  }

  private static String label(double value, double step) {
    int decimals = Math.max(0, (int) -Math.floor(Math.log10(step)+1e-9));
    return String.format("%."+decimals+"f", Math.abs(value) < step*1e-6 ? 0.0 : value);
  }
}
