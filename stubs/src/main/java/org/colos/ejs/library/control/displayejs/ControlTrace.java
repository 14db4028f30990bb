// Replacement written for this project: the simulation runtime's trace element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

/**
 * Adds (x, y) to its trace on each update while active. Initializing keeps the trace in memory;
 * a reset clears all.
 */
public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace();
  private double x = 0, y = 0;
  private boolean active = true;

  public Object getObject() { return trace; }

  protected void set(String name, Object value) {
    if ("x".equals(name)) x = toDouble(value);
    else if ("y".equals(name)) y = toDouble(value);
    else if ("active".equals(name)) active = toBoolean(value);
    else if ("connected".equals(name)) trace.connected = toBoolean(value);
    else if ("norepeat".equals(name)) trace.norepeat = toBoolean(value);
    else if ("maxpoints".equals(name)) trace.maxPoints = (int) toDouble(value);
    else if ("memory".equals(name)) trace.memory = (int) toDouble(value);
    else if ("memorycolor".equals(name)) trace.memoryColor = toColor(value);
  }

  protected void update() {
    super.update();
    if (active) trace.addPoint(x, y);
  }

  protected void initialize() { trace.initialize(); }
  protected void reset() { trace.clear(); }
}
