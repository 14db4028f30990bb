// Replacement written for this project: the simulation runtime's driver of a model and its view.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Plays the model with a timer: each tick steps the model, runs its fixed relations and updates the view.
 */
public abstract class Simulation {
  private static String pathToLibrary = null;
  protected TranslatorUtilClass translatorUtil = null;
  protected VideoUtilClass videoUtil = null;
  private AbstractModel model = null;
  private View view = null;
  private boolean underEjs = false, autoplay = false;
  private URL codebase = null;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(100, new ActionListener() {
    public void actionPerformed(ActionEvent event) { step(); }
  });

  public static void setPathToLibrary(String path) { pathToLibrary = path; }
  /**
   * A text of the runtime itself, such as those of the ODE error dialog.
   */
  public static String getEjsString(String key) {
    return ResourceBundle.getBundle("org.colos.ejs.library.resources.ejs_res").getString(key);
  }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  public void setCodebase(URL codebase) { this.codebase = codebase; }
  public void setModel(AbstractModel model) { this.model = model; }
  public AbstractModel getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setFPS(int fps) { timer.setDelay(1000/fps); timer.setInitialDelay(1000/fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public abstract String getMainWindow();
  public abstract List<String> getWindowsList();

  public void reset() {
    pause();
    model.reset();
    model.initialize();
    model.update();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model.initialize();
    model.update();
    view.initialize();
    view.update();
  }

  public void play() { timer.start(); }
  public void pause() { timer.stop(); }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }

  public void step() {
    for (int i=0; i<stepsPerDisplay; i++) model.step();
    model.update();
    view.update();
  }

  public void updateAfterModelAction() {
    model.update();
    view.update();
  }

  public String translateString(String key, String defaultValue) {
    return translatorUtil==null ? defaultValue : translatorUtil.translateString(key, defaultValue);
  }

  /**
   * Puts the texts of the view's language in place; subclasses set them and call this.
   */
  protected void setViewLocale() { }

  /**
   * Main has read the look-and-feel flags and no other argument is defined: applies the view's texts.
   */
  public void processArguments(String[] args) { setViewLocale(); }

  /**
   * Pauses, disposes of the windows and frees the model.
   */
  public void onExit() {
    pause();
    for (String name : getWindowsList()) {
      Component window = view.getComponent(name);
      if (window instanceof Window) ((Window) window).dispose();
    }
    model._freeMemory();
  }

  /**
   * Lays out the applet that holds the captured window.
   */
  public void initEmersion() {
    if (model._isApplet()) model._getApplet().validate();
  }
}
