// Replacement written for this project: the simulation runtime's applet base class.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public class LauncherApplet extends JApplet {
  public AbstractModel _model = null;
  public Simulation _simulation = null;
  public View _view = null;

  /**
   * The frame that holds the applet, or null.
   */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /**
   * Takes the named window's content and size into the applet; the window keeps an empty content
   * and so never shows.
   */
  public void captureWindow(AbstractModel model, String name) {
    Component window = model.getView().getComponent(name);
    setPreferredSize(window.getSize());
    setContentPane(((RootPaneContainer) window).getContentPane());
    ((RootPaneContainer) window).setContentPane(new JPanel());
  }
}
