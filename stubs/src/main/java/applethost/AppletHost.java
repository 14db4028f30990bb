// Stand-in written for this project for a browser's applet host: it does the host's part and no more.
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A window that holds the applet, with the working folder as code base. It calls init() and start();
 * closing the window calls stop() and destroy().
 */
public class AppletHost implements AppletStub {
  private final JFrame frame = new JFrame();
  private final Applet applet;
  private final URL codeBase;
  private boolean active = false;

  public AppletHost(Applet applet) throws MalformedURLException {
    this.applet = applet;
    codeBase = new File(System.getProperty("user.dir")).toURI().toURL();
    applet.setStub(this);
    frame.setTitle(applet.getClass().getSimpleName());
    frame.add(applet);
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) { close(); }
    });
    applet.init();
    applet.start();
    active = true;
    frame.pack();
    frame.setVisible(true);
  }

  public void close() {
    active = false;
    applet.stop();
    applet.destroy();
    frame.dispose();
  }

  public boolean isActive() { return active; }
  public URL getDocumentBase() { return codeBase; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) { applet.setSize(width, height); }

  /**
   * Starts the applet of the class named by the first argument.
   */
  public static void main(String[] args) throws Exception {
    new AppletHost((Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance());
  }
}
