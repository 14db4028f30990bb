/*
 * Wires the simulation for the model: the constructor links model, view and codebase, sets 20
 * frames per second and resets. The rest names the single window and applies translated titles,
 * images and sizes to view elements.
 */
package users.ntnu.fkh.terminalvelocity_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

class terminalvelocitySimulation extends Simulation {

  public terminalvelocitySimulation(terminalvelocity _model,String _simulationName,Frame frame,URL _codebase,boolean _withGUI) {
    translatorUtil = new TranslatorUtilClass(this);
    videoUtil = new VideoUtilClass();
    // Runs under the editor only when osp_ejs is exactly "true"; an exception falls back to false.
    try { this.setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch(Exception exc) { this.setUnderEjs(false); }
    this.setCodebase(_codebase);
    this.setModel(_model);
    // Sets the model's _simulation and _view here, before the model constructor reads them back.
    _model._simulation = this;
    _model._view = new terminalvelocityView(this,_simulationName,frame);
    this.setView(_model._view);
    // Inside an applet the main window is captured by the applet.
    if(_model._isApplet()) _model._getApplet().captureWindow(_model,"drawingFrame"); 
    this.setFPS(20);
    this.setStepsPerDisplay(_model._getStepsPerDisplay());
    // Autoplay ends up off either way; only its order relative to reset() depends on the GUI flag.
    if(_withGUI)  { this.setAutoplay(false); this.reset();} else { this.reset(); this.setAutoplay(false);}
  }

 public List<String> getWindowsList() { 
    List<String> list = new ArrayList<String>();
    list.add("drawingFrame");
    return list;
  }

  public String getMainWindow() { return "drawingFrame"; }

  protected void setViewLocale() {
    // Each property is given a translation key plus default text, such as a 499 by 526 frame size.
    getView().getElement("drawingFrame").setProperty("title",translateString("View.drawingFrame.title","\"Frame\"")).setProperty("size",translateString("View.drawingFrame.size","\"499,526\""));
    // Elements with no translatable properties are only looked up.
    getView().getElement("panel");
    getView().getElement("buttonsPanel");
    getView().getElement("resetButton").setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
    getView().getElement("playPauseButton").setProperty("imageOn",translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff",translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
    getView().getElement("panel2");
    getView().getElement("checkBox").setProperty("text",translateString("View.checkBox.text","\"back ground moving\""));
    getView().getElement("slider").setProperty("format",translateString("View.slider.format","\"b=0.00\""));
    getView().getElement("panel3");
    getView().getElement("drawingPanel").setProperty("size",translateString("View.drawingPanel.size","\"100,0\""));
    getView().getElement("shape2D");
    getView().getElement("shapeSet");
    getView().getElement("shapeSet2");
    getView().getElement("arrowSet");
    getView().getElement("arrowSet2");
    getView().getElement("arrow");
    getView().getElement("plottingPanel").setProperty("title",translateString("View.plottingPanel.title","\"F=m*g-b*v^2\""));
    getView().getElement("trace");
    // The superclass call runs after every element here has its text.
    super.setViewLocale();
  }
}
