package users.ntnu.fkh.terminalvelocity_pkg;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Runs test code on the event thread, where the program's timer and controls run.
 */
final class Gui {
  static void edt(Runnable code) {
    try { SwingUtilities.invokeAndWait(code); } catch (Exception exc) { throw new AssertionError(exc); }
  }

  /**
   * Takes steps as the timer does.
   */
  static void steps(terminalvelocity model, int steps) {
    edt(() -> { for (int i=0; i<steps; i++) model._simulation.step(); });
  }

  /**
   * Steps as the timer does until the model pauses itself (at most 1000 steps).
   */
  static void runUntilPaused(terminalvelocity model) {
    edt(() -> { for (int i=0; i<1000 && model._isPlaying(); i++) model._simulation.step(); });
  }

  static void disposeWindows() {
    edt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
  }
}
