/*
 * Simulates a body falling under gravity with quadratic drag until its speed settles at the
 * terminal value. The same fall can instead be shown as a field of background points accelerating
 * upward past a body held still. reset() restores the parameters, allocates the background arrays
 * and builds a fresh ODE wrapper, and initialize() places the body and the background points. Each
 * step() advances one dt with an interpolating event solver whose state array is copied into and
 * out of the public fields. update() then wraps positions back into view and pauses once the speed
 * stops changing, while the public fields and button hooks are shared with the view.
 */
package users.ntnu.fkh.terminalvelocity_pkg;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;

import javax.swing.JOptionPane;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.EulerRichardson;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

public class terminalvelocity extends AbstractModel {
  private interface __PrivateODE extends ODE {
    public void __setSolverClass(Class<?> solverClass);
    public ODEInterpolatorEventSolver __getEventSolver();
  }
  /**
   * Maps a page name to its ODE wrapper; the wrapper registers itself under "Evol Page" when it is
   * built, so each reset() replaces the earlier entry.
   */
  protected Hashtable<String,__PrivateODE> _privateOdesList = new Hashtable<String,__PrivateODE>();
  /**
   * Returns null rather than throwing when no ODE is registered under the given name.
   */
  public ODEInterpolatorEventSolver _getEventSolver(String odeList) {
    try { return _privateOdesList.get(odeList).__getEventSolver(); } 
    catch (Exception exc) { return null; }
  }
  /**
   * A new solver class rebuilds the solver at once through __initializeSolver(); an unknown name
   * only prints a message.
   */
  public void _setSolverClass(String odeList,Class<?> solverClass) {
    try { _privateOdesList.get(odeList).__setSolverClass(solverClass); } 
    catch (Exception exc) { System.err.println("There is no ODE with this name "+odeList); }
  }
  /**
   * One ODE step is taken per redraw.
   */
  public int _getStepsPerDisplay() {return 1;}

  public static String _getEjsModel() { return "users/ntnu/fkh/terminalvelocity.xml"; }
  public static String _getModelDirectory() { return "users/ntnu/fkh/"; }
  public static Set<String> _getEjsResources() { return new HashSet<String>(); }
  public static void main(String[] args) {
    // Set the look&feel if one is requested.
    String lookAndFeel = null;
    boolean decorateWindows = true;
    // Flags are matched exactly; all arguments are also passed on to processArguments() by the
    // constructor.
    if(args!=null) for(int i=0;i<args.length;i++) {
      // This flag takes the following argument, if there is one, as its value and skips over it.
      if(args[i].equals("-_lookAndFeel") && i+1<args.length) lookAndFeel = args[++i];
      else if(args[i].equals("-_decorateWindows")) decorateWindows = true;
      else if(args[i].equals("-_doNotDecorateWindows")) decorateWindows = false;
    }
    // The decoration flag is applied only together with a requested look and feel.
    if(lookAndFeel!=null) OSPRuntime.setLookAndFeel(decorateWindows,lookAndFeel);
    ResourceLoader.addSearchPath(_getModelDirectory());
    int jpackIndex = 0;
    // When the osp_ejs property is set, the library path is set here and jpackIndex 1 skips the
    // later fallback; an exception leaves it at 0 so the fallback still runs.
    try { if (System.getProperty("osp_ejs")!=null) { 
      Simulation.setPathToLibrary("D:/EJS_4.2/bin/config/");
      jpackIndex = 1;
    }
    } catch(Exception exc) {jpackIndex=0;}
    // A missing or non-numeric screen property throws and is skipped, keeping the default screen.
    try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); } catch(Exception exc) {}
    if(jpackIndex==0) Simulation.setPathToLibrary("D:/EJS_4.2/bin/config/");
    new terminalvelocity(args);
  }
  public terminalvelocity() { this(null,null,null,null,null,false); }
  public terminalvelocity(String[] args) { this(null,null,null,null,args,true); }
  public terminalvelocity(String _simulationName,Frame frame,URL _codebase,LauncherApplet applet,String[] _arguments,boolean _withGUI) {
    __theArguments = _arguments;
    __theApplet = applet;
    // If the decimal separator is not a dot, then change it.
    NumberFormat nf = NumberFormat.getInstance();
    // Forces a dot decimal separator for number formatting, so 0.5 is not printed as 0,5; this
    // changes the default for the whole JVM's FORMAT category.
    if (nf instanceof DecimalFormat && ((DecimalFormat) nf).getDecimalFormatSymbols().getDecimalSeparator()!='.') Locale.setDefault(Locale.Category.FORMAT,Locale.US);
    // The simulation constructor itself stores itself and a new view in this model's _simulation
    // and _view, so the next line re-reads the same view.
    _simulation = new terminalvelocitySimulation(this,_simulationName,frame,_codebase,_withGUI);
    _view = (terminalvelocityView) _simulation.getView();
    _simulation.processArguments(_arguments);
  }
  public View getView() { return _view; }
  public Simulation getSimulation() { return _simulation; }
  /**
   * Flags the ODE to reinitialise on its next step and resets the external apps' initial
   * conditions; called by initialize() and when the evolution page is toggled.
   */
  public void _resetSolvers()
  {
    _ODEi_evolution1.__resetSolver();
   _external.resetIC();
  }

public String _externalInitCommand(String _key) {
  return null;
}
public void _externalSetValues(boolean isInitial,ExternalApp _theEApp) {
}
public void _externalGetValues(boolean isInitial,ExternalApp _theEApp) {
}
/**
 * Field initialisers run before the constructor body, so this handler exists when the simulation
 * is built.
 */
private ExternalAppsHandler _external = new ExternalAppsHandler(this);
  public terminalvelocitySimulation _simulation = null;
  public terminalvelocityView _view             = null;
  public terminalvelocity       _model          = this;

  /**
   * Initialisers run top to bottom, so derived values use those above: range 20 gives xmin -1,
   * xmax 1, ymin -10, ymax 10, size 0.4 and size2 0.2.
   */
  public double range = 20, xmin = -range/20, xmax = range/20;
  public double ymin = -range/2, ymax = range/2;
  public double t = 0, dt = 0.05, size = range/50, size2 = size/2, stroke = 2, pi = Math.PI;
  public int psize = 5, npt = 500;

/********  falling particle  ***************************/
  public double xc = 0, yc = 0.8*ymax, vyc = 0, m = 1;
/*****  background               ***********************/
  public int n = 15;
  /**
   * d is the spacing of the n background points, 20/15 ≈ 1.333 by default; py and pvy stay null
   * here and are allocated in reset().
   */
  public double d = (ymax-ymin)/n, py[],  pvy[];
  public double x1 = xmin, x2 = xmax;
/**
 * Drag balances weight when b*v*v = m*g, so with b 0.5 and g 10 the terminal speed is √20 ≈ 4.47.
 */
public double b = 0.5, g = 10.;
/**
 * When true the body is held still and the background points move instead; getF and _constraints1
 * both branch on it.
 */
public boolean bgmove = false;

/****** variables in the model     ***********************/
public double gc, vy, vys;
/************************************************************************/

  public void _setPageEnabled(String pageName,boolean enabled)
  {
    // Each known page name is checked in turn; an unknown name only prints a warning.
    boolean pageFound = false;
    if ("Init Page".equals(pageName)) { pageFound = true; _isEnabled_initialization1 = enabled;}
    if ("Evol Page".equals(pageName)) { pageFound = true; _isEnabled_evolution1 = enabled; _resetSolvers(); }
    if ("FixRel Page".equals(pageName)) { pageFound = true; _isEnabled_constraints1 = enabled;}
    if (!pageFound) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
  }

/********************** reset parameters *********************/
  public void _initialization1() {
/**** background                      ******************/
  for (int i=0; i< n; i++){
 // Points start at rest, evenly spaced up from ymin, e.g. point 3 sits at -10+3·1.333 = -6.
 py[i] = ymin +i*d;
 pvy[i] = 0;
 }
/**** falling particle *********************/
  t = 0;
  yc = 0.8*ymax;
  // With t reset to 0 and the settle check requiring t above 5, vys here only seeds the first
  // comparison.
  vys=100;

}
private boolean _isEnabled_initialization1 = true;
/*********************************************************************************************************************/
  private boolean _isEnabled_evolution1 = true;
  private _ODE_evolution1 _ODEi_evolution1;
  /**
   * Presents the model as an ODE with state packed as [yc, vyc, py..., pvy..., t], so with n 15 it
   * holds 3+2·15 = 33 values.
   */
  private class _ODE_evolution1 implements __PrivateODE {
    private ODESolverInterpolator __solver     = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass               = null;
    private double[]     __state                = null;
    private boolean     __ignoreErrors         = false, __mustReinitialize = true;
    
    /**
     * Scratch arrays that getRate() fills from the solver's trial state, so intermediate stages
     * never overwrite the model's py and pvy.
     */
    private double _py[];
    private double _pvy[];

    _ODE_evolution1() {
      __solverClass = EulerRichardson.class;   // <<--------This is the default
      __initializeSolver();
    // Registering here replaces any earlier wrapper for this page.
    _privateOdesList.put("Evol Page",this);
    }
    public ODEInterpolatorEventSolver __getEventSolver() { return __eventSolver; }
    public void __setSolverClass(Class<?> solverClass) { __solverClass = solverClass; __initializeSolver(); }
    private void __initializeSolver() {
      // Sized from py.length, so py and pvy must exist before construction; reset() allocates them
      // first.
      __state = new double[3 + py.length + pvy.length];

      _py= new double[py.length];
      _pvy= new double[pvy.length];

      this.__pushState();
      // A class lacking an (ODE) constructor prints a stack trace instead of throwing.
      try { __solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(ODE.class).newInstance(this);
      } catch(Exception exc) {  exc.printStackTrace(); } 
      __eventSolver  = new ODEInterpolatorEventSolver(__solver);
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setEstimateFirstStep(false);
      // With exceptions off, a failed step shows up as the NaN that __stepODE() checks.
      __eventSolver.setEnableExceptions(false);

      __mustReinitialize = true;
        __eventSolver.setTolerances(0.00001, 0.00001);
   }
    //--------------------------------------------
    private void __pushState() {
      int offset = 0;
      // Each stored value is compared with its field before copying, so any change made outside
      // the solver forces a reinitialise instead of continuing from stale solver data.
      if (__state[offset]!=yc) __mustReinitialize = true;
       __state[offset++] = yc;
      if (__state[offset]!=vyc) __mustReinitialize = true;
       __state[offset++] = vyc;
      // The element scan is skipped once a change is known; the copy still happens.
      if (!__mustReinitialize) for (int i=0; i<py.length; i++) {
      if (__state[offset+i]!=py[i]) { __mustReinitialize = true; break; }
     }
     System.arraycopy(py,0,__state,offset,py.length);
    offset += py.length;
      if (!__mustReinitialize) for (int i=0; i<pvy.length; i++) {
      if (__state[offset+i]!=pvy[i]) { __mustReinitialize = true; break; }
     }
     System.arraycopy(pvy,0,__state,offset,pvy.length);
    offset += pvy.length;
      if (__state[offset]!=t) __mustReinitialize = true;
     __state[offset++] = t;
    }


//  ----------------- this method is used to check if the arrays have changed, eg. by new n
      private boolean __arraysChanged() {
      if (py.length!=_py.length) return true;
      if (pvy.length!=_pvy.length) return true;
    return false;
  }
  public void __resetSolver() {
    __mustReinitialize = true;
  }
   /**
    * Yes silences later reports, Cancel pauses the run, and No continues and asks again on the
    * next failure.
    */
   private void __errorAction()
    {
      if (__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      int res = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()),
        terminalvelocitySimulation.getEjsString("ODEError.Continue"),
        terminalvelocitySimulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
      if (res==JOptionPane.YES_OPTION) __ignoreErrors = true;
      else if (res==JOptionPane.CANCEL_OPTION) _pause();
    }
    void __stepODE() {
    			 // Rebuilding first keeps __state and the scratch arrays the size of the current
    			 // arrays before anything is copied.
    			 if (__arraysChanged()) __initializeSolver();
      // Step sizes and tolerances are reapplied every step, so a changed dt takes effect at once.
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setTolerances(0.00001, 0.00001);
      
      __pushState();
      if (__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      // The advanced values are read back from __state in the same order they were packed.
      double tVal = __eventSolver.step();
      int offset = 0;
      yc = __state[offset++];
      vyc = __state[offset++];
      System.arraycopy(__state,offset,py,0,py.length);
      offset += py.length;
      System.arraycopy(__state,offset,pvy,0,pvy.length);
      offset += pvy.length;
      t = __state[offset++];
      
      // Fields are unpacked before this check, so the model keeps whatever the failed step left.
      if (Double.isNaN(tVal))  __errorAction();  // report a failed step
    }

    public double[] getState() { return __state; }
    /**
     * Positions get their velocities, velocities get force over mass, and t gets 1; e.g. a falling
     * body at vyc -4 gets (-10+0.5·16)/1 = -2.
     */
    public void getRate(double[] state, double[] rate) {
      rate[rate.length-1] = 0.0;
          
      int counter = 0;
      // These locals shadow the model fields, so the rate uses the solver's trial state rather
      // than the last stored values.
      double yc = state[counter++];
      double vyc = state[counter++];
        double[] py = _py;
      System.arraycopy(state,counter,_py,0,_py.length);
      counter += _py.length;
      double[] pvy = _pvy;
      System.arraycopy(state,counter,_pvy,0,_pvy.length);
      counter += _pvy.length;
      double t = state[counter++];

      
 int offset = 0;
  rate[offset++] = vyc;
  rate[offset++] = getF(-1,vyc) /m;

		for (int i=0; i< py.length; i++) rate[offset++] = pvy[i];
		for (int i=0; i< pvy.length; i++) rate[offset++] = getF(i,pvy[i]) /m;
     rate[offset++] = 1.0;

    }

  }

  private boolean _isEnabled_constraints1 = true;
  public void _constraints1() {

  // With the background moving, the body's speed is taken as minus point 0's velocity, and a point
  // that rises above its starting slot drops back by d to stay in the pattern.
  if (bgmove) {
   vy = -pvy[0];
for (int i=0; i< n; i++){
	  	if (py[i] > ymin +i*d) py[i] = py[i]-d;} 
  }
    else {
     vy = vyc;
   // A body below ymin re-enters at the top, e.g. -10.2 plus 20 gives 9.8.
   if (yc < ymin) {yc += ymax-ymin;
   }}
    // Pauses after t 5 once vy changes by under 1e-5 between updates; a moving body must also be
    // below 0.8·ymin, which is -8 by default.
    if (t >5  && Math.abs(vy-vys) <0.00001){
   if (!bgmove){
    if (yc < 0.8*ymin) _pause();}
    else _pause();
}
vys = vy;

}

/************************************************************/

  double dv;

  static {
    ToolForData.setTool(new ToolForDataFull());
  }

/**
 * Rounds to two decimals, half away from zero: 1.234 gives 123.4+0.5, truncated to 123, so 1.23;
 * -1.236 gives -123.6-0.5, truncated to -124, so -1.24.
 */
public double dvalue(double d){
    if (d >0) dv = 0.5;
      else if (d<0) dv =-0.5;
      else dv = 0.;

return ((int) (d*100 +dv))/100.;
 }


  /**
   * Only the moving body feels force: with bgmove false the body gets weight plus drag,
   * -m*g+b*vy*vy, and with bgmove true each background point gets the mirror, m*g-b*vy*vy.
   */
  public double getF(int i, double vy){ // force on the particle (i<0) or on background point i
   double c1=0;
   if (i < 0){ if (!bgmove) c1 = -m*g+b*vy*vy;}
  else if ( bgmove)  c1 =  m*g -b*vy*vy;
  return c1;
}

  public void _method_for_resetButton_action() {
  this._reset();
}
  public void _method_for_playPauseButton_actionOn() {
  this._play();
}
  public void _method_for_playPauseButton_actionOff() {
  this._pause();
}
  /**
   * The slider can be moved only while paused, and moving it reruns initialisation.
   */
  public boolean _method_for_slider_enabled() {
  return this._isPaused();
}
  public void _method_for_slider_action() {
  this._initialize();
}
  /**
   * The arrow is shown only when the body itself moves.
   */
  public boolean _method_for_arrow_visible() {
  return !bgmove;
}
  /**
   * The trace records points only while playing.
   */
  public boolean _method_for_trace_active() {
  return this._isPlaying();
}
  public boolean _method_for_trace_connected() {
  return this._isPlaying();
}

  /**
   * Re-enables every page and restores the parameters, then allocates py and pvy with the new n
   * before the fresh ODE wrapper reads their lengths; building the wrapper earlier would size its
   * solver from the old arrays.
   */
  public void reset() {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;

             range = 20;
             xmin = - range /20;
             xmax =  range /20;
             ymin = -range /2;
             ymax = range /2;
             t = 0;
             dt = 0.05;
             size = range /50;
             size2 = size /2;
             stroke = 2;
             pi = Math.PI;
             psize = 5;
             npt = 500;
             xc = 0;
             yc = 0.8* ymax;
             vyc = 0;
             m = 1;
             n = 15;
             d = (ymax - ymin )/ n;
             py = new double[n];
            pvy = new double[n];
             x1 = xmin;
             x2 = xmax;
              b = 0.5;
              g = 10;
             bgmove = false;
// reset the differential equation, too
         _ODEi_evolution1 = new _ODE_evolution1();

  }

 /**
  * Positions are reset only if the init page is enabled, but the solver is flagged to reinitialise
  * either way.
  */
 public void initialize() {
   if(_isEnabled_initialization1) _initialization1();
    _resetSolvers();
  }

 public void step() {
    if(_isEnabled_evolution1) {
      _ODEi_evolution1.__stepODE();
    }
  }

 public void update() {
 if(_isEnabled_constraints1) _constraints1();
 }
 /**
  * Drops the arrays and the solver so they can be reclaimed; reset() allocates them again.
  */
 public void _freeMemory() { // Called for the garbage collector
         py = null;
        pvy = null;

        _ODEi_evolution1 = null;
        // Invite the GC
        System.gc();
 } // end of _freeMemory method
} // end of class
