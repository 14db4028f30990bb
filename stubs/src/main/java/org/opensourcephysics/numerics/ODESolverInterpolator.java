// Replacement written for this project: the simulation runtime's one-step ODE solver interface.
package org.opensourcephysics.numerics;

/**
 * A one-step solver, as ODEInterpolatorEventSolver drives it.
 */
public interface ODESolverInterpolator {
  public ODE getODE();
  public void setStepSize(double stepSize);
  /**
   * Advances the ODE's own state array by one step and returns the step taken.
   */
  public double step();
}
