// Replacement written for this project: the simulation runtime's plotting panel element.
package org.colos.ejs.library.control.swing;

import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlDrawingPanel {
  public ControlPlottingPanel() { super(new PlottingPanel2D()); }

  protected void set(String name, Object value) {
    if ("title".equals(name)) ((PlottingPanel2D) panel).title = value.toString();
    else super.set(name, value);
  }
}
