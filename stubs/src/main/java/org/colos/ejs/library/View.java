// Replacement written for this project: the simulation runtime's view interface.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  public void reset();
  public void initialize();
  public void update();
  public Component getComponent(String name);
  public ControlElement getElement(String name);
}
