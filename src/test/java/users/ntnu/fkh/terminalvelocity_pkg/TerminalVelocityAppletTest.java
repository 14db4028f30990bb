/*
 * Hosts the applet in AppletHost, whose constructor calls init and start. It then checks that the
 * simulation's drawing panel sits inside the applet while its own frame stays hidden, and that
 * play, initialize, reset and closing the host act on the model.
 */
package users.ntnu.fkh.terminalvelocity_pkg;

import static org.junit.jupiter.api.Assertions.*;
import static users.ntnu.fkh.terminalvelocity_pkg.Gui.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import applethost.AppletHost;

/**
 * The applet, driven through the host stand-in's steps.
 */
class TerminalVelocityAppletTest {
  @AfterEach void close() { disposeWindows(); }

  @Test void appletHoldsTheSimulationAndStopsWithItsHost() throws Exception {
    terminalvelocityApplet applet = new terminalvelocityApplet();
    AppletHost host = new AppletHost(applet);
    terminalvelocity model = (terminalvelocity) applet._model;
    terminalvelocityView view = model._view;
    assertTrue(applet.isShowing());
    assertTrue(SwingUtilities.isDescendingFrom(view.drawingPanel, applet));
    assertFalse(view.drawingFrame.isShowing());
    edt(view.playPauseButton::doClick);
    steps(model, 10);
    // Ten steps give t=0.5, so each step advances time by 0.05.
    assertEquals(0.5, model.t, 1e-9);
    edt(view.checkBox::doClick);
    assertTrue(model.bgmove);
    edt(applet::_initialize);
    // Initialize restarts time but keeps bgmove; the reset below clears bgmove and pauses.
    assertEquals(0, model.t, 0);
    assertTrue(model.bgmove);
    edt(applet::_reset);
    assertTrue(model._isPaused());
    assertFalse(model.bgmove);
    assertFalse(view.drawingFrame.isShowing());
    edt(view.playPauseButton::doClick);
    edt(host::close);
    assertTrue(model._isPaused());
    assertNull(model.py);
    assertFalse(applet.isShowing());
  }
}
