// Replacement written for this project: the simulation runtime's settings and look and feel.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  /**
   * Whether the export tool is loaded; an applet turns it off.
   */
  public static boolean loadExportTool = true;

  /**
   * Sets an installed look and feel by name in any case, SYSTEM, or a class name, and whether it
   * decorates the window frames. A look and feel that cannot be set leaves the one in force.
   */
  public static void setLookAndFeel(boolean decorateWindows, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    String className = name;
    if ("SYSTEM".equalsIgnoreCase(name)) className = UIManager.getSystemLookAndFeelClassName();
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try { UIManager.setLookAndFeel(className); }
    catch (Exception exc) { System.err.println("Look and feel not set: "+name+" ("+exc+")"); }
  }
}
