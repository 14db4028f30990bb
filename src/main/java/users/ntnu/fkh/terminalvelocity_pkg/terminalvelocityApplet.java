/*
 * Runs the model as an applet: init() builds it inside the parent frame when there is one and
 * standalone otherwise. Reset, initialise and stop are then forwarded to the model.
 */
package users.ntnu.fkh.terminalvelocity_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class terminalvelocityApplet extends LauncherApplet {
	static {
		// Loading the class turns off the export tool.
		OSPRuntime.loadExportTool = false;
	}
  public terminalvelocityApplet() { }
  public void init() {
    super.init();
    // Model resources are searched both relative to the codebase and by the bare model path.
    ResourceLoader.addSearchPath(this.getCodeBase()+terminalvelocity._getModelDirectory());
    ResourceLoader.addSearchPath(terminalvelocity._getModelDirectory());
    if(this.getParentFrame()!=null && this.getParentFrame() instanceof Frame) { 
      _model = new terminalvelocity("drawingFrame",this.getParentFrame(),this.getCodeBase(),this,null,true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    else _model = new terminalvelocity(null,null,this.getCodeBase(),this,null,true);
    _simulation = _model.getSimulation();
    _view = _model.getView();
    _simulation.initEmersion();
  }
  public void _reset() { _model._reset(); }
  public void _initialize() { _model._initialize(); }
  public void stop() { _model._onExit(); }
}
