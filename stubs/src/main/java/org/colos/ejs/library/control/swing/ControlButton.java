// Replacement written for this project: the simulation runtime's button element.
package org.colos.ejs.library.control.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) { changed(null, "action"); }
    });
  }

  public Object getObject() { return button; }

  /**
   * Handles only image; the runtime's text and other properties are ignored here.
   */
  protected void set(String name, Object value) {
    if ("image".equals(name)) button.setIcon(ResourceLoader.getIcon(value.toString()));
  }
}
