// Replacement written for this project: the simulation runtime's two-state button element.
package org.colos.ejs.library.control.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * A button on a boolean variable: while it is true the button shows imageOn and a click runs
 * actionOn, else imageOff and actionOff.
 */
public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private boolean state = false;
  private Icon imageOn = null, imageOff = null;

  public ControlTwoStateButton() {
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        boolean on = state;
        set("variable", !on);
        changed(!on, on ? "actionOn" : "actionOff");
      }
    });
  }

  public Object getObject() { return button; }

  protected void set(String name, Object value) {
    if ("variable".equals(name)) state = toBoolean(value);
    else if ("imageOn".equals(name)) imageOn = ResourceLoader.getIcon(value.toString());
    else if ("imageOff".equals(name)) imageOff = ResourceLoader.getIcon(value.toString());
    button.setIcon(state ? imageOn : imageOff);
  }
}
