// Replacement written for this project: the simulation runtime's 2D arrow element.
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementArrow;
import org.opensourcephysics.drawing2d.ElementShape;

public class ControlArrow2D extends ControlShape2D {
  protected ElementShape createShape() { return new ElementArrow(); }
}
