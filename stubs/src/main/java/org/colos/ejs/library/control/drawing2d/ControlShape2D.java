// Replacement written for this project: the simulation runtime's 2D shape element.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;

public class ControlShape2D extends ControlElement {
  private final ElementShape shape = createShape();

  protected ElementShape createShape() { return new ElementShape(); }

  public Object getObject() { return shape; }

  protected void set(String name, Object value) { set(shape, name, value, 0); }

  /**
   * Sets a property of a shape; an array value gives the shape its entry at index.
   */
  static void set(ElementShape shape, String name, Object value, int index) {
    if ("x".equals(name)) shape.x = valueAt(value, index);
    else if ("y".equals(name)) shape.y = valueAt(value, index);
    else if ("sizeX".equals(name)) shape.sizeX = valueAt(value, index);
    else if ("sizeY".equals(name)) shape.sizeY = valueAt(value, index);
    else if ("visible".equals(name)) shape.visible = toBoolean(value);
    else if ("lineColor".equals(name)) shape.lineColor = toColor(value);
    else if ("fillColor".equals(name)) shape.fillColor = toColor(value);
  }

  private static double valueAt(Object value, int index) {
    return value instanceof double[] ? ((double[]) value)[index] : toDouble(value);
  }
}
