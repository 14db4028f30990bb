// Replacement written for this project: the simulation runtime's slider over a double range.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;

/**
 * A slider over the range minimum to maximum in 1000 steps. Where it has a format, its title shows
 * the value in it.
 */
public class JSliderDouble extends JSlider {
  private double minimum = 0, maximum = 1;
  private DecimalFormat format = null;

  public JSliderDouble() { super(0, 1000, 0); }

  public double getDoubleValue() { return minimum+(maximum-minimum)*getValue()/getMaximum(); }
  public void setDoubleValue(double value) { setValue((int) Math.round((value-minimum)/(maximum-minimum)*getMaximum())); }

  public double getDoubleMinimum() { return minimum; }
  public double getDoubleMaximum() { return maximum; }

  public void setDoubleRange(double minimum, double maximum) {
    double value = getDoubleValue();
    this.minimum = minimum;
    this.maximum = maximum;
    setDoubleValue(value);
  }

  public void setFormat(DecimalFormat format) { this.format = format; showValue(); }

  protected void fireStateChanged() {
    showValue();
    super.fireStateChanged();
  }

  private void showValue() {
    if (format!=null) setBorder(BorderFactory.createTitledBorder(format.format(getDoubleValue())));
  }
}
