/*
 * Builds a fresh model for each test, which shows its drawing frame, and works it through the
 * play-pause button, check box, slider and reset button on the event thread. The simulation is
 * stepped by hand instead of waiting for its timer. The tests check where the fall settles, which
 * speed it ends at, what the trace and arrows show, and what reset puts back.
 */
package users.ntnu.fkh.terminalvelocity_pkg;

import static org.junit.jupiter.api.Assertions.*;
import static users.ntnu.fkh.terminalvelocity_pkg.Gui.*;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the window, done through its controls as a user would.
 */
class TerminalVelocityJobsTest {
  private terminalvelocity model;
  private terminalvelocityView view;

  @BeforeEach void start() {
    model = new terminalvelocity(new String[0]);
    view = model._view;
  }

  @AfterEach void close() {
    // The timer keeps stepping until it is paused, so it is stopped before the windows go.
    edt(model::_pause);
    disposeWindows();
  }

  /**
   * The icon's description is its file name, which tells play from pause.
   */
  private String icon() { return ((ImageIcon) view.playPauseButton.getIcon()).getDescription(); }

  @Test void playFallsWrapsAndPausesAtTerminalSpeed() {
    JFrame frame = (JFrame) view.drawingFrame;
    assertTrue(frame.isShowing());
    assertEquals("Frame", frame.getTitle());
    assertEquals(new Dimension(499, 526), frame.getSize());
    assertTrue(icon().endsWith("play.gif"));
    edt(view.playPauseButton::doClick);
    assertTrue(model._isPlaying());
    assertTrue(icon().endsWith("pause.gif"));
    steps(model, 10);
    edt(view.playPauseButton::doClick);
    assertTrue(model._isPaused());
    assertTrue(icon().endsWith("play.gif"));
    edt(view.playPauseButton::doClick);
    // A one-element array lets the lambda set it; a rise in yc between steps means the particle
    // wrapped from the bottom to the top.
    boolean[] wrapped = {false};
    edt(() -> {
      for (int i=0; i<1000 && model._isPlaying(); i++) {
        double yc = model.yc;
        model._simulation.step();
        wrapped[0] |= model.yc > yc;
      }
    });
    assertTrue(wrapped[0]);
    assertTrue(model._isPaused());
    assertTrue(model.t > 5 && model.yc < -8);
    // At b=0.5 the force is zero at speed -sqrt(20), about -4.472, so the run settles and pauses
    // there.
    assertEquals(-Math.sqrt(20), model.vy, 1e-3);
    assertTrue(view.arrow.visible);
    assertEquals(model.vyc, view.arrow.sizeY, 0);
    double[] last = view.trace.points.get(view.trace.points.size()-1);
    assertEquals(model.t, last[0], model.dt+1e-9); // the pausing step is not drawn: the trace is active while playing
    assertEquals(model.vy, last[1], 1e-4);
    assertTrue(icon().endsWith("play.gif"));
  }

  @Test void checkBoxMovesTheBackgroundInstead() {
    edt(view.checkBox::doClick);
    assertTrue(model.bgmove);
    edt(view.playPauseButton::doClick);
    runUntilPaused(model);
    assertTrue(model._isPaused());
    // With the background moving, the particle stays at its start height and the points carry the
    // speed instead.
    assertEquals(0.8*model.ymax, model.yc, 0);
    assertEquals(-Math.sqrt(20), model.vy, 1e-3);
    assertFalse(view.arrow.visible);
    assertTrue(view.arrowSet.elements.get(0).visible);
    for (int i=0; i<model.n; i++) {
      double home = model.ymin+i*model.d;
      // Points rise and are dropped by d once they pass their home ymin+i*d, so each stays within
      // one spacing below it.
      assertTrue(model.py[i] <= home && model.py[i] > home-model.d, "point "+i);
      assertEquals(model.pvy[i], view.arrowSet2.elements.get(i).sizeY, 0);
    }
  }

  @Test void sliderMovesOnlyWhilePausedAndStartsTheRunAgain() {
    edt(view.playPauseButton::doClick);
    steps(model, 20);
    assertFalse(view.slider.isEnabled());
    edt(view.playPauseButton::doClick);
    assertTrue(view.slider.isEnabled());
    // Setting b restarts the run: t and yc go back, the old trace is kept as one memory and its
    // points are cleared.
    edt(() -> view.slider.setDoubleValue(1.0));
    assertEquals(1.0, model.b, 0);
    assertEquals(0, model.t, 0);
    assertEquals(0.8*model.ymax, model.yc, 0);
    assertEquals("b=1.00", ((TitledBorder) view.slider.getBorder()).getTitle());
    assertEquals(1, view.trace.memories.size());
    assertTrue(view.trace.points.isEmpty());
    edt(view.playPauseButton::doClick);
    runUntilPaused(model);
    // Doubling b from 0.5 to 1.0 halves the squared terminal speed from 20 to 10.
    assertEquals(-Math.sqrt(10), model.vy, 1e-3);
  }

  @Test void resetPutsEveryValueBackAndClearsThePlot() {
    edt(view.checkBox::doClick);
    edt(() -> view.slider.setDoubleValue(0.8));
    edt(view.playPauseButton::doClick);
    steps(model, 20);
    edt(view.resetButton::doClick);
    assertTrue(model._isPaused());
    assertFalse(model.bgmove);
    assertFalse(view.checkBox.isSelected());
    assertEquals(0.5, model.b, 0);
    assertEquals("b=0.50", ((TitledBorder) view.slider.getBorder()).getTitle());
    assertEquals(0, model.t, 0);
    assertEquals(0, model.vyc, 0);
    assertEquals(0.8*model.ymax, model.yc, 0);
    assertTrue(view.trace.points.isEmpty() && view.trace.memories.isEmpty());
  }
}
