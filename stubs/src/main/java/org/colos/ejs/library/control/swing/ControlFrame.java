// Replacement written for this project: the simulation runtime's frame element.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * A window on the default screen. Where it waits for a reset, it shows from the first reset on;
 * it shows only while its content is its own. Closing it runs onExit, then ends the program where
 * exit is set.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame(EjsControl.getDefaultScreen());
  private final Container content = frame.getContentPane();
  private boolean visible = false, waitForReset = false, wasReset = false, exit = false;

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        run("onExit");
        if (exit) System.exit(0);
        frame.setVisible(false);
      }
    });
  }

  public Object getObject() { return frame; }

  protected void set(String name, Object value) {
    if ("title".equals(name)) frame.setTitle(value.toString());
    else if ("layout".equals(name)) content.setLayout(ControlPanel.layout(value.toString(), content));
    else if ("size".equals(name)) frame.setSize(toSize(value));
    else if ("background".equals(name)) content.setBackground(toColor(value));
    else if ("waitForReset".equals(name)) waitForReset = toBoolean(value);
    else if ("exit".equals(name)) exit = toBoolean(value);
    else if ("visible".equals(name)) { visible = toBoolean(value); show(); }
  }

  protected void add(ControlElement child) { ControlPanel.add(content, child); }
  protected void reset() { wasReset = true; show(); }

  private void show() {
    if (!waitForReset || wasReset) frame.setVisible(visible && frame.getContentPane()==content);
  }
}
