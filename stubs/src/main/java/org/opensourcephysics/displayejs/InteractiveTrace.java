// Replacement written for this project: the simulation runtime's trace of points.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * A trace of points {x, y, 1 where joined to the one before}, with the last traces kept in memory.
 */
public class InteractiveTrace implements DrawingPanel2D.Drawable {
  public int maxPoints = 0, memory = 0;
  public boolean norepeat = false, connected = true;
  public Color color = Color.BLACK, memoryColor = Color.LIGHT_GRAY;
  public final List<double[]> points = new ArrayList<double[]>();
  public final LinkedList<List<double[]>> memories = new LinkedList<List<double[]>>();

  /**
   * Adds a point, unless norepeat is set and it equals the last one; keeps the newest maxPoints.
   */
  public void addPoint(double x, double y) {
    double[] last = points.isEmpty() ? null : points.get(points.size()-1);
    if (norepeat && last!=null && last[0]==x && last[1]==y) return;
    points.add(new double[] {x, y, connected ? 1 : 0});
    if (maxPoints > 0 && points.size() > maxPoints) points.remove(0);
  }

  /**
   * Starts a new trace and keeps the last memory ones.
   */
  public void initialize() {
    if (memory > 0 && !points.isEmpty()) memories.add(new ArrayList<double[]>(points));
    while (memories.size() > memory) memories.removeFirst();
    points.clear();
  }

  public void clear() { points.clear(); memories.clear(); }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setColor(memoryColor);
    for (List<double[]> trace : memories) draw(trace, panel, g);
    g.setColor(color);
    draw(points, panel, g);
  }

  private static void draw(List<double[]> trace, DrawingPanel2D panel, Graphics2D g) {
    for (int i=0; i<trace.size(); i++) {
      double[] p = trace.get(i);
      double x = panel.xToPix(p[0]), y = panel.yToPix(p[1]);
      if (i > 0 && p[2]==1) g.draw(new Line2D.Double(panel.xToPix(trace.get(i-1)[0]), panel.yToPix(trace.get(i-1)[1]), x, y));
      else g.fill(new Rectangle2D.Double(x-1, y-1, 3, 3));
    }
  }

  public double[] getExtent() {
    double[] box = null;
    List<List<double[]>> traces = new ArrayList<List<double[]>>(memories);
    traces.add(points);
    for (List<double[]> trace : traces) for (double[] p : trace) box = DrawingPanel2D.union(box, new double[] {p[0], p[0], p[1], p[1]});
    return box;
  }
}
