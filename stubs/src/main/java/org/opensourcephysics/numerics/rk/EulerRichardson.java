// Replacement written for this project: the simulation runtime's Euler-Richardson solver.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/**
 * The midpoint step: rate at the state, half a step, rate there, whole step.
 */
public class EulerRichardson implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;
  private double[] rate = new double[0], midState = new double[0];

  public EulerRichardson(ODE ode) { this.ode = ode; }

  public ODE getODE() { return ode; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public double step() {
    double[] state = ode.getState();
    if (rate.length!=state.length) { rate = new double[state.length]; midState = new double[state.length]; }
    ode.getRate(state, rate);
    for (int i=0; i<state.length; i++) midState[i] = state[i] + 0.5*stepSize*rate[i];
    ode.getRate(midState, rate);
    for (int i=0; i<state.length; i++) state[i] += stepSize*rate[i];
    return stepSize;
  }
}
