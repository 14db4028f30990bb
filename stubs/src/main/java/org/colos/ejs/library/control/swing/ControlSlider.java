// Replacement written for this project: the simulation runtime's slider element.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.colos.ejs.library.control.ControlElement;

/**
 * A slider on a double variable; its action runs when a change ends.
 */
public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();

  public ControlSlider() {
    slider.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent event) { changed(slider.getDoubleValue(), slider.getValueIsAdjusting() ? null : "action"); }
    });
  }

  public Object getObject() { return slider; }

  protected void set(String name, Object value) {
    if ("variable".equals(name)) slider.setDoubleValue(toDouble(value));
    else if ("minimum".equals(name)) slider.setDoubleRange(toDouble(value), slider.getDoubleMaximum());
    else if ("maximum".equals(name)) slider.setDoubleRange(slider.getDoubleMinimum(), toDouble(value));
    else if ("format".equals(name)) slider.setFormat(new DecimalFormat(value.toString()));
    else if ("enabled".equals(name)) slider.setEnabled(toBoolean(value));
  }
}
