/*
 * Shares one model built once and put back to its defaults before each test. It checks the rules
 * the window tests rest on by calling the model's methods directly.
 */
package users.ntnu.fkh.terminalvelocity_pkg;

import static org.junit.jupiter.api.Assertions.*;
import static users.ntnu.fkh.terminalvelocity_pkg.Gui.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on: the force, the rounding and the fixed relations.
 */
class TerminalVelocityRulesTest {
  private static terminalvelocity model;

  @BeforeAll static void build() { model = new terminalvelocity(); }
  @AfterAll static void close() { disposeWindows(); }

  @BeforeEach void defaults() {
    model.reset();
    model.initialize();
  }

  @Test void forceActsOnTheMovingFrameOnly() {
    // At speed 2 the force is -8 for -1 and 0 for 3, and it is 0 at -sqrt(20); bgmove swaps the
    // two and flips the sign.
    assertEquals(-8, model.getF(-1, 2), 1e-12);
    assertEquals(0, model.getF(-1, -Math.sqrt(20)), 1e-12);
    assertEquals(0, model.getF(3, 2), 0);
    model.bgmove = true;
    assertEquals(0, model.getF(-1, 2), 0);
    assertEquals(8, model.getF(3, 2), 1e-12);
  }

  @Test void dvalueRoundsToTwoDecimalsHalfAwayFromZero() {
    assertEquals(1.24, model.dvalue(1.236), 0);
    assertEquals(1.23, model.dvalue(1.234), 0);
    // Negative values round by size: -1.236 gives -1.24, not -1.23.
    assertEquals(-1.24, model.dvalue(-1.236), 0);
    assertEquals(0, model.dvalue(0), 0);
  }

  @Test void constraintsWrapTheParticleAndDropTheBackgroundPoints() {
    model.yc = -10.5;
    model.vyc = -3;
    model.update();
    // The particle below the bottom wraps up from -10.5 to 9.5 and keeps its speed.
    assertEquals(9.5, model.yc, 1e-12);
    assertEquals(-3, model.vy, 0);
    model.bgmove = true;
    model.pvy[0] = 2;
    double home = model.ymin+3*model.d;
    model.py[3] = home+0.1;
    model.py[4] = home+model.d;
    model.update();
    assertEquals(-2, model.vy, 0);
    assertEquals(home+0.1-model.d, model.py[3], 1e-12);
    // Point 3, 0.1 above its home, drops by d; point 4 sits at its own home ymin+4d and stays.
    assertEquals(home+model.d, model.py[4], 0);
  }

  /**
   * Plays, puts a steady speed at time t and height yc, runs the fixed relations and tells whether they paused.
   */
  private static boolean pausesAt(boolean bgmove, double t, double yc, double change) {
    boolean[] paused = {false};
    edt(() -> {
      model._play();
      model.bgmove = bgmove;
      model.t = t;
      model.yc = yc;
      model.vyc = -4;
      model.pvy[0] = 4;
      // vys differs from the speed -4 by change, so a change of 0 means a steady speed.
      model.vys = -4+change;
      model.update();
      paused[0] = model._isPaused();
      model._pause();
    });
    return paused[0];
  }

  @Test void pausesOnlyAtSteadySpeedAfterFiveSecondsAndLowUnlessTheBackgroundMoves() {
    assertTrue(pausesAt(false, 6, -9, 0));
    assertFalse(pausesAt(false, 6, -9, 1e-4));
    // t must be past 5, and yc at -9 pauses while -7 does not, unless the background moves.
    assertFalse(pausesAt(false, 5, -9, 0));
    assertFalse(pausesAt(false, 6, -7, 0));
    assertTrue(pausesAt(true, 6, 8, 0));
  }
}
