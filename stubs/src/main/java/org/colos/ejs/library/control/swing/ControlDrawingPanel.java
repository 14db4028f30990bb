// Replacement written for this project: the simulation runtime's drawing panel element.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  protected final DrawingPanel2D panel;

  public ControlDrawingPanel() { this(new DrawingPanel2D()); }
  protected ControlDrawingPanel(DrawingPanel2D panel) { this.panel = panel; }

  public Object getObject() { return panel; }

  /**
   * Names not listed, such as the runtime panel's gutters, are ignored here rather than applied.
   */
  protected void set(String name, Object value) {
    if ("autoscaleX".equals(name)) panel.autoscaleX = toBoolean(value);
    else if ("autoscaleY".equals(name)) panel.autoscaleY = toBoolean(value);
    else if ("minimumX".equals(name)) panel.minimumX = toDouble(value);
    else if ("maximumX".equals(name)) panel.maximumX = toDouble(value);
    else if ("minimumY".equals(name)) panel.minimumY = toDouble(value);
    else if ("maximumY".equals(name)) panel.maximumY = toDouble(value);
    else if ("square".equals(name)) panel.square = toBoolean(value);
    else if ("size".equals(name)) panel.setPreferredSize(toSize(value));
  }

  protected void add(ControlElement child) { panel.addDrawable((DrawingPanel2D.Drawable) child.getObject()); }

  protected void update() {
    super.update();
    panel.repaint();
  }
}
