// Replacement written for this project: the simulation runtime's ODE interface.
package org.opensourcephysics.numerics;

/**
 * A system of first-order equations: the state and its rate of change.
 */
public interface ODE {
  public double[] getState();
  public void getRate(double[] state, double[] rate);
}
