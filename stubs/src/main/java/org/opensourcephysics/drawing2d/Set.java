// Replacement written for this project: the simulation runtime's set of 2D elements.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class Set implements DrawingPanel2D.Drawable {
  public final List<ElementShape> elements = new ArrayList<ElementShape>();

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    for (ElementShape element : elements) element.draw(panel, g);
  }
}
