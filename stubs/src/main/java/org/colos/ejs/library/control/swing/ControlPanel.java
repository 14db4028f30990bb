// Replacement written for this project: the simulation runtime's panel element.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  protected void set(String name, Object value) {
    if ("layout".equals(name)) panel.setLayout(layout(value.toString(), panel));
    else if ("borderType".equals(name) && "LOWERED_ETCHED".equals(value)) panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  }

  protected void add(ControlElement child) { add(panel, child); }

  /**
   * The layout for border, GRID:rows,columns,hgap,vgap or HBOX.
   */
  static LayoutManager layout(String layout, Container container) {
    if ("HBOX".equalsIgnoreCase(layout)) return new BoxLayout(container, BoxLayout.X_AXIS);
    if (layout.toUpperCase().startsWith("GRID:")) {
      String[] n = layout.substring(5).split(",");
      return new GridLayout(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]), Integer.parseInt(n[3]));
    }
    return new BorderLayout();
  }

  /**
   * Puts the child's component into the container; in a border layout, at the child's position
   * (north, south, east, west or center).
   */
  static void add(Container container, ControlElement child) {
    String position = child.getProperty("position");
    if (position==null || !(container.getLayout() instanceof BorderLayout)) container.add((Component) child.getObject());
    else container.add((Component) child.getObject(), position.substring(0, 1).toUpperCase()+position.substring(1).toLowerCase());
    container.validate();
  }
}
