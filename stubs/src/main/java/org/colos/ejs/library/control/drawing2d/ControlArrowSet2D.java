// Replacement written for this project: the simulation runtime's element for a set of 2D arrows.
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementArrow;
import org.opensourcephysics.drawing2d.ElementShape;

public class ControlArrowSet2D extends ControlShapeSet2D {
  protected ElementShape createShape() { return new ElementArrow(); }
}
