/*
 * Tests the model's work outside the window's controls: its pages turned off and on by name, its
 * ODE solver swapped, the dialog a failed step opens, the closing of its main window, and the
 * start flags main reads. printed swaps a stream for a buffer around one call; answer polls for
 * the dialog and sets its choice on the event thread.
 */
package users.ntnu.fkh.terminalvelocity_pkg;

import static org.junit.jupiter.api.Assertions.*;
import static users.ntnu.fkh.terminalvelocity_pkg.Gui.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.Simulation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.EulerRichardson;

/**
 * The model's other jobs: the ODE error dialog, exit, start flags and the public calls.
 */
class TerminalVelocityModelTest {
  @AfterEach void close() { disposeWindows(); }

  /**
   * What a call prints on System.out (or System.err).
   */
  private static String printed(boolean err, Runnable call) {
    PrintStream old = err ? System.err : System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (err) System.setErr(new PrintStream(out)); else System.setOut(new PrintStream(out));
    // The stream is put back in finally, so a failing call does not leave later output going to
    // the buffer.
    try { call.run(); } finally { if (err) System.setErr(old); else System.setOut(old); }
    return out.toString();
  }

  @Test void modelBuiltByCodeHasPagesAndSolversByName() {
    // The no-argument constructor leaves the model paused; step and update are called directly
    // here, off the timer.
    terminalvelocity model = new terminalvelocity();
    assertTrue(model._isPaused());
    model.step();
    assertEquals(0.05, model.t, 1e-12);
    assertTrue(model.vyc < 0);
    // With Evol Page off, a step does not advance t.
    model._setPageEnabled("Evol Page", false);
    model.step();
    assertEquals(0.05, model.t, 1e-12);
    model._setPageEnabled("Evol Page", true);
    model._setPageEnabled("Init Page", false);
    // With Init Page off, initialize leaves t alone.
    edt(model::_initialize);
    assertEquals(0.05, model.t, 1e-12);
    model._setPageEnabled("Init Page", true);
    model._setPageEnabled("FixRel Page", false);
    // With FixRel Page on, -11 would wrap upward as the rules test shows for -10.5; with it off,
    // the value stays.
    model.yc = -11;
    model.update();
    assertEquals(-11, model.yc, 0);
    // An unknown page name is reported on System.out, not thrown.
    assertTrue(printed(false, () -> model._setPageEnabled("Other Page", true)).contains("Page not found: Other Page"));

    ODEInterpolatorEventSolver solver = model._getEventSolver("Evol Page");
    assertNotNull(solver);
    assertNull(model._getEventSolver("Other Page"));
    model._setSolverClass("Evol Page", EulerRichardson.class);
    // Setting the solver class puts a new solver in place, which still steps by 0.05.
    assertNotSame(solver, model._getEventSolver("Evol Page"));
    model.step();
    assertEquals(0.1, model.t, 1e-12);
    assertTrue(printed(true, () -> model._setSolverClass("Other Page", EulerRichardson.class)).contains("There is no ODE with this name Other Page"));
  }

  /**
   * Waits for the ODE error dialog, checks its texts and answers it.
   */
  private static void answer(int option) throws InterruptedException {
    JDialog dialog = null;
    // The dialog opens during a tick on the event thread, so this thread polls every 50 ms, up to
    // 200 times, about ten seconds.
    for (int i=0; dialog==null && i<200; i++) {
      Thread.sleep(50);
      for (Window window : Window.getWindows()) if (window instanceof JDialog && window.isShowing()) dialog = (JDialog) window;
    }
    assertNotNull(dialog);
    assertEquals(Simulation.getEjsString("Error"), dialog.getTitle());
    JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
    assertEquals(Simulation.getEjsString("ODEError.Continue"), pane.getMessage());
    edt(() -> pane.setValue(option));
    // The empty task waits until the event thread has handled the closing of the dialog.
    edt(() -> { });
  }

  @Test void failedStepAsksAndYesIgnoresNoGoesOnCancelPauses() throws InterruptedException {
    terminalvelocity model = new terminalvelocity();
    // The test expects mass zero to make the state no longer finite, so each tick opens the
    // dialog.
    model.m = 0;
    String reason = printed(true, () -> {
      try {
        edt(model::_play);
        answer(JOptionPane.NO_OPTION);
        // No keeps playing and the next tick asks again; Cancel pauses.
        assertTrue(model._isPlaying());
        answer(JOptionPane.CANCEL_OPTION);
        assertTrue(model._isPaused());
      } catch (InterruptedException exc) { throw new AssertionError(exc); }
    });
    assertTrue(reason.contains("no longer finite"));
    edt(model::_play);
    answer(JOptionPane.YES_OPTION);
    // Yes ignores the error: after 300 ms the model still plays and no dialog has come back.
    Thread.sleep(300);
    assertTrue(model._isPlaying());
    for (Window window : Window.getWindows()) assertFalse(window instanceof JDialog && window.isShowing());
    edt(model::_pause);
  }

  /**
   * Starts the program, plays, and closes its window.
   */
  public static class ClosingProgram {
    public static void main(String[] args) throws Exception {
      terminalvelocity model = new terminalvelocity(args);
      model._play();
      Window frame = (Window) model._view.drawingFrame;
      // The hook runs as the JVM ends and prints the state that the closing left.
      Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println(
        "paused="+model._isPaused()+" freed="+(model.py==null)+" disposed="+!frame.isDisplayable())));
      edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      // If closing does not end the program, it prints "still running" after 20 seconds, which the
      // test catches.
      Thread.sleep(20000);
      System.out.println("still running");
    }
  }

  @Test void closingTheWindowPausesFreesDisposesAndEnds() throws Exception {
    Process program = new ProcessBuilder(System.getProperty("java.home")+File.separator+"bin"+File.separator+"java",
      "-cp", System.getProperty("java.class.path"), ClosingProgram.class.getName()).redirectErrorStream(true).start();
    assertTrue(program.waitFor(30, TimeUnit.SECONDS));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = program.getInputStream().read(buffer)) > 0; ) out.write(buffer, 0, n);
    assertEquals(0, program.exitValue(), out.toString());
    assertEquals("paused=true freed=true disposed=true", out.toString().trim());
  }

  private static boolean frameShows() {
    for (Frame frame : Frame.getFrames()) if (frame.isShowing() && "Frame".equals(frame.getTitle())) return true;
    return false;
  }

  @Test void startFlagsSetTheLookAndFeelBadOrMissingValuesLeaveTheDefaultAndNumbersShowADot() throws Exception {
    LookAndFeel before = UIManager.getLookAndFeel();
    Locale locale = Locale.getDefault();
    try {
      // Nimbus is taken by its name in lower case; -_doNotDecorateWindows leaves frames
      // undecorated.
      terminalvelocity.main(new String[] {"-_lookAndFeel", "nimbus", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      assertTrue(frameShows());
      disposeWindows();
      // A screen property that is not a number must not stop the frame from showing.
      System.setProperty("screen", "x");
      // An unknown look leaves the current one, Nimbus, in place.
      terminalvelocity.main(new String[] {"-_decorateWindows", "-_lookAndFeel", "No Such Look"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      assertTrue(frameShows());
      disposeWindows();
      terminalvelocity.main(new String[] {"-_lookAndFeel"});
      assertTrue(frameShows());
      Locale.setDefault(Locale.GERMANY);
      // Under a German locale the title still shows b with a dot, not a comma.
      assertEquals("b=0.50", ((TitledBorder) new terminalvelocity(new String[0])._view.slider.getBorder()).getTitle());
    } finally {
      // Locale, property, look and decoration are global to the JVM, so they are put back for
      // later tests.
      Locale.setDefault(locale);
      System.clearProperty("screen");
      UIManager.setLookAndFeel(before);
      JFrame.setDefaultLookAndFeelDecorated(false);
      JDialog.setDefaultLookAndFeelDecorated(false);
    }
  }
}
