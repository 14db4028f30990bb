// Replacement written for this project: the simulation runtime's ODE event solver, for one-step solvers.
package org.opensourcephysics.numerics;

/**
 * Advances an ODE, whose last state entry is the time, by the step size in internal steps.
 */
public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize = 0.1, internalStepSize = 0.1;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions = false;
  private String errorMessage = null;

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public void initialize(double stepSize) { this.stepSize = internalStepSize = stepSize; errorMessage = null; }
  /**
   * The state was changed from outside: a one-step solver keeps nothing of the old one.
   */
  public void reinitialize() { errorMessage = null; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public void setInternalStepSize(double stepSize) { internalStepSize = stepSize; }
  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }
  // Tolerances, best interpolation and the first-step estimate matter only to adaptive solvers.
  public void setTolerances(double absoluteTolerance, double relativeTolerance) { }
  public void setBestInterpolation(boolean best) { }
  public void setEstimateFirstStep(boolean estimate) { }
  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }
  public String getErrorMessage() { return errorMessage; }

  /**
   * Takes internal steps up to the step size, the last one shortened, and returns the new time. A
   * step that needs more internal steps than the maximum, or that leaves the state not finite,
   * returns NaN (or throws where exceptions are enabled).
   */
  public double step() {
    if (!(Math.ceil(stepSize/internalStepSize - 1e-9) <= maximumInternalSteps)) {
      return fail("A step of "+stepSize+" needs more than "+maximumInternalSteps+" internal steps of "+internalStepSize);
    }
    for (double remaining = stepSize; remaining > 1e-9*internalStepSize; remaining -= internalStepSize) {
      solver.setStepSize(Math.min(internalStepSize, remaining));
      solver.step();
    }
    double[] state = solver.getODE().getState();
    for (double value : state) if (Double.isNaN(value) || Double.isInfinite(value)) return fail("The state is no longer finite");
    return state[state.length-1];
  }

  private double fail(String message) {
    errorMessage = message;
    if (enableExceptions) throw new IllegalStateException(message);
    return Double.NaN;
  }
}
