// Replacement written for this project: the simulation runtime's check box element.
package org.colos.ejs.library.control.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox checkBox = new JCheckBox();

  public ControlCheckBox() {
    checkBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) { changed(checkBox.isSelected(), null); }
    });
  }

  public Object getObject() { return checkBox; }

  /**
   * Only variable and text are read; other runtime properties are ignored here.
   */
  protected void set(String name, Object value) {
    if ("variable".equals(name)) checkBox.setSelected(toBoolean(value));
    else if ("text".equals(name)) checkBox.setText(value.toString());
  }
}
