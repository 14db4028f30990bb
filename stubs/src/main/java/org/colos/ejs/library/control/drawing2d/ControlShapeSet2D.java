// Replacement written for this project: the simulation runtime's element for a set of 2D shapes.
package org.colos.ejs.library.control.drawing2d;

import java.util.LinkedHashMap;
import java.util.Map;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.Set;

/**
 * numberOfElements shapes; an array value gives each shape its own entry.
 */
public class ControlShapeSet2D extends ControlElement {
  private final Set set = new Set();
  private final Map<String,Object> values = new LinkedHashMap<String,Object>();

  protected ElementShape createShape() { return new ElementShape(); }

  public Object getObject() { return set; }

  protected void set(String name, Object value) {
    if ("numberOfElements".equals(name)) {
      int n = (int) toDouble(value);
      while (set.elements.size() < n) set.elements.add(createShape());
      while (set.elements.size() > n) set.elements.remove(n);
      for (Map.Entry<String,Object> entry : values.entrySet()) setAll(entry.getKey(), entry.getValue());
    }
    else {
      values.put(name, value);
      setAll(name, value);
    }
  }

  private void setAll(String name, Object value) {
    for (int i=0; i<set.elements.size(); i++) ControlShape2D.set(set.elements.get(i), name, value, i);
  }
}
