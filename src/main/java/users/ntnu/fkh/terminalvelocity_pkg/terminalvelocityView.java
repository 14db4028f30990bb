/*
 * Connects the terminal velocity model to a Swing window built from EJS control elements. The
 * window has a lower strip with reset and play/pause buttons, a checkbox and a slider, and above
 * it a drawing panel showing a body, two columns of shapes and arrows, plus a plot of vy against
 * t. Values move both ways by variable name: propagateValues pushes model fields into the view,
 * and read(String) copies a view value back into the model field of the same name. A canBeChanged
 * flag for each variable is cleared by blockVariable and set again by read or reset, so
 * propagateValues leaves a blocked value alone. The constructor fixes the order: reset the model,
 * build the elements on the Swing event thread, update, then enable simulation updates and
 * register listeners.
 */
package users.ntnu.fkh.terminalvelocity_pkg;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.drawing2d.ControlArrow2D;
import org.colos.ejs.library.control.drawing2d.ControlArrowSet2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;

/** 
* View class
*/
class terminalvelocityView extends org.colos.ejs.library.control.EjsControl implements org.colos.ejs.library.View {

// Target
private terminalvelocitySimulation _simulation = null;
/**
 * Typed handle on the simulation's model, cast once in the constructor; every read, propagate and
 * action string resolves against it.
 */
private terminalvelocity _model = null;

// Variables
public java.awt.Component drawingFrame;
/**
 * Swing and drawing objects returned by createControl, kept so other code can reach the live
 * components directly; they stay null until createControl has run.
 */
public javax.swing.JPanel panel;
public javax.swing.JPanel buttonsPanel;
public javax.swing.JButton resetButton;
public javax.swing.JButton playPauseButton;
public javax.swing.JPanel panel2;
public javax.swing.JCheckBox checkBox;
public org.colos.ejs.library.control.swing.JSliderDouble slider;
public javax.swing.JPanel panel3;
public org.opensourcephysics.drawing2d.DrawingPanel2D drawingPanel;
public org.opensourcephysics.drawing2d.ElementShape shape2D;
public org.opensourcephysics.drawing2d.Set shapeSet;
public org.opensourcephysics.drawing2d.Set shapeSet2;
public org.opensourcephysics.drawing2d.Set arrowSet;
public org.opensourcephysics.drawing2d.Set arrowSet2;
public org.opensourcephysics.drawing2d.ElementArrow arrow;
public org.opensourcephysics.drawing2d.PlottingPanel2D plottingPanel;
public org.opensourcephysics.displayejs.InteractiveTrace trace;

// Public variables
private boolean __range_canBeChanged__ = true;
/**
 * One flag per public model variable, all starting true; a false flag makes propagateValues skip
 * that variable until read or reset sets it true again.
 */
private boolean __xmin_canBeChanged__ = true;
private boolean __xmax_canBeChanged__ = true;
private boolean __ymin_canBeChanged__ = true;
private boolean __ymax_canBeChanged__ = true;
private boolean __t_canBeChanged__ = true;
private boolean __dt_canBeChanged__ = true;
private boolean __size_canBeChanged__ = true;
private boolean __size2_canBeChanged__ = true;
private boolean __stroke_canBeChanged__ = true;
private boolean __pi_canBeChanged__ = true;
private boolean __psize_canBeChanged__ = true;
private boolean __npt_canBeChanged__ = true;
private boolean __xc_canBeChanged__ = true;
private boolean __yc_canBeChanged__ = true;
private boolean __vyc_canBeChanged__ = true;
private boolean __m_canBeChanged__ = true;
private boolean __n_canBeChanged__ = true;
private boolean __d_canBeChanged__ = true;
private boolean __py_canBeChanged__ = true;
private boolean __pvy_canBeChanged__ = true;
private boolean __x1_canBeChanged__ = true;
private boolean __x2_canBeChanged__ = true;
private boolean __b_canBeChanged__ = true;
private boolean __g_canBeChanged__ = true;
private boolean __bgmove_canBeChanged__ = true;
private boolean __gc_canBeChanged__ = true;
private boolean __vy_canBeChanged__ = true;
private boolean __vys_canBeChanged__ = true;

// --------------------------
// Constructor
// --------------------------
public terminalvelocityView(terminalvelocitySimulation simulation, String _simulationName, Frame frame) {
  // The superclass is given the simulation and frame first, so the target registration below has
  // an initialized control to attach to.
  super(simulation, _simulationName, frame);
  _simulation = simulation;
  // The cast assumes the simulation was built around a terminalvelocity model; any other model
  // type fails here with a ClassCastException.
  _model = (terminalvelocity) _simulation.getModel();
  addTarget("_simulation", _simulation);
  addTarget("_model", _model);
  // The model is reset before initialize and the first update, so the values pushed into the view
  // are the model's starting state and not field defaults.
  _model.reset();
  initialize();
  // Simulation updates stay off while the elements are created and filled, and are turned back on
  // only after the second update further down.
  setUpdateSimulation(false);

  // --- Codebase 
  try {
    // When the jnlp.codebase property is absent, the URL constructor throws and the empty catch
    // leaves the codebase unchanged, so running outside a JNLP launch still works.
    this.setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase")));
  } catch (Exception exc) { }
  
  // --- First update
  update();

  // --- Create visualization
  if (SwingUtilities.isEventDispatchThread()) {
    // Swing components must be built on the event dispatch thread, so createControl runs directly
    // when the constructor is already on it.
    createControl();
  } else {
    try {
      // From any other thread, invokeAndWait blocks until createControl has finished, so the menu
      // entries and the update below always see the elements in place.
      SwingUtilities.invokeAndWait(new Runnable() { public void run() { createControl(); }});
    } catch (java.lang.reflect.InvocationTargetException exc) {
      exc.printStackTrace();
    } catch (InterruptedException exc) {
      exc.printStackTrace();
    }
  }
  
  // Runs after createControl because the menu entries are built from the elements it added; the
  // update that follows pushes model values into the new elements before updates are switched back
  // on.
  addElementsMenuEntries();
  
  // --- update after reset
  update();
  
  // --- Set the update flag
  setUpdateSimulation(true);

  // --- Add listeners and dependencies
  addListener("range","apply(\"range\")");
  // Each listener stores an action string that calls apply with the variable's own name, so a
  // change to xmin triggers apply("xmin"); this repeats the range line above, one variable at a
  // time in the same order as the fields.
  addListener("xmin","apply(\"xmin\")");
  addListener("xmax","apply(\"xmax\")");
  addListener("ymin","apply(\"ymin\")");
  addListener("ymax","apply(\"ymax\")");
  addListener("t","apply(\"t\")");
  addListener("dt","apply(\"dt\")");
  addListener("size","apply(\"size\")");
  addListener("size2","apply(\"size2\")");
  addListener("stroke","apply(\"stroke\")");
  addListener("pi","apply(\"pi\")");
  addListener("psize","apply(\"psize\")");
  addListener("npt","apply(\"npt\")");
  addListener("xc","apply(\"xc\")");
  addListener("yc","apply(\"yc\")");
  addListener("vyc","apply(\"vyc\")");
  addListener("m","apply(\"m\")");
  addListener("n","apply(\"n\")");
  addListener("d","apply(\"d\")");
  addListener("py","apply(\"py\")");
  addListener("pvy","apply(\"pvy\")");
  addListener("x1","apply(\"x1\")");
  addListener("x2","apply(\"x2\")");
  addListener("b","apply(\"b\")");
  addListener("g","apply(\"g\")");
  addListener("bgmove","apply(\"bgmove\")");
  addListener("gc","apply(\"gc\")");
  addListener("vy","apply(\"vy\")");
  addListener("vys","apply(\"vys\")");
}

/**
 * The no-argument form does nothing; model fields are updated only one name at a time through
 * read(String).
 */
public void read() { }

/**
 * Compares the name against each variable in turn and, on a match, copies the view value into the
 * model field and unblocks that variable; an unknown or null name matches nothing and changes
 * nothing.
 */
public void read(String _name) {
  if ("range".equals(_name)) {
    _model.range = getDouble("range");
    __range_canBeChanged__ = true;
  }
  if ("xmin".equals(_name)) {
    _model.xmin = getDouble("xmin");
    __xmin_canBeChanged__ = true;
  }
  if ("xmax".equals(_name)) {
    _model.xmax = getDouble("xmax");
    __xmax_canBeChanged__ = true;
  }
  if ("ymin".equals(_name)) {
    _model.ymin = getDouble("ymin");
    __ymin_canBeChanged__ = true;
  }
  if ("ymax".equals(_name)) {
    _model.ymax = getDouble("ymax");
    __ymax_canBeChanged__ = true;
  }
  if ("t".equals(_name)) {
    _model.t = getDouble("t");
    __t_canBeChanged__ = true;
  }
  if ("dt".equals(_name)) {
    _model.dt = getDouble("dt");
    __dt_canBeChanged__ = true;
  }
  if ("size".equals(_name)) {
    _model.size = getDouble("size");
    __size_canBeChanged__ = true;
  }
  if ("size2".equals(_name)) {
    _model.size2 = getDouble("size2");
    __size2_canBeChanged__ = true;
  }
  if ("stroke".equals(_name)) {
    _model.stroke = getDouble("stroke");
    __stroke_canBeChanged__ = true;
  }
  if ("pi".equals(_name)) {
    _model.pi = getDouble("pi");
    __pi_canBeChanged__ = true;
  }
  if ("psize".equals(_name)) {
    // psize, npt and n are read with getInt because their model fields are integers; the rest of
    // the scalars are read as doubles, and bgmove as a boolean.
    _model.psize = getInt("psize");
    __psize_canBeChanged__ = true;
  }
  if ("npt".equals(_name)) {
    _model.npt = getInt("npt");
    __npt_canBeChanged__ = true;
  }
  if ("xc".equals(_name)) {
    _model.xc = getDouble("xc");
    __xc_canBeChanged__ = true;
  }
  if ("yc".equals(_name)) {
    _model.yc = getDouble("yc");
    __yc_canBeChanged__ = true;
  }
  if ("vyc".equals(_name)) {
    _model.vyc = getDouble("vyc");
    __vyc_canBeChanged__ = true;
  }
  if ("m".equals(_name)) {
    _model.m = getDouble("m");
    __m_canBeChanged__ = true;
  }
  if ("n".equals(_name)) {
    _model.n = getInt("n");
    __n_canBeChanged__ = true;
  }
  if ("d".equals(_name)) {
    _model.d = getDouble("d");
    __d_canBeChanged__ = true;
  }
  if ("py".equals(_name)) {
                // Arrays are copied element by element into the model's existing array instead of
                // replacing it, so anything holding the model array keeps seeing the same object.
                double[] dArray = (double[]) getValue("py").getObject();
                int dim = dArray.length;
                // Copies only the shorter of the two lengths: with a view array of 5 and a model
                // py of length 3, dim becomes 3 and elements 3 and 4 are dropped; with a view
                // array of 2, model entries from index 2 on keep their old values.
                if (dim>_model.py.length) dim = _model.py.length;
                for (int i=0; i<dim; i++)
                  _model.py[i] = dArray[i];
    __py_canBeChanged__ = true;
  }
  if ("pvy".equals(_name)) {
                double[] dArray = (double[]) getValue("pvy").getObject();
                int dim = dArray.length;
                if (dim>_model.pvy.length) dim = _model.pvy.length;
                for (int i=0; i<dim; i++)
                  _model.pvy[i] = dArray[i];
    __pvy_canBeChanged__ = true;
  }
  if ("x1".equals(_name)) {
    _model.x1 = getDouble("x1");
    __x1_canBeChanged__ = true;
  }
  if ("x2".equals(_name)) {
    _model.x2 = getDouble("x2");
    __x2_canBeChanged__ = true;
  }
  if ("b".equals(_name)) {
    _model.b = getDouble("b");
    __b_canBeChanged__ = true;
  }
  if ("g".equals(_name)) {
    _model.g = getDouble("g");
    __g_canBeChanged__ = true;
  }
  if ("bgmove".equals(_name)) {
    // bgmove is the variable bound to the checkbox and to the visibility of both arrow sets, so
    // this read is what carries a checkbox click into the model.
    _model.bgmove = getBoolean("bgmove");
    __bgmove_canBeChanged__ = true;
  }
  if ("gc".equals(_name)) {
    _model.gc = getDouble("gc");
    __gc_canBeChanged__ = true;
  }
  if ("vy".equals(_name)) {
    _model.vy = getDouble("vy");
    __vy_canBeChanged__ = true;
  }
  if ("vys".equals(_name)) {
    _model.vys = getDouble("vys");
    __vys_canBeChanged__ = true;
  }
}

/** 
 * Copies the model values into the view, skipping blocked variables
 */
@Override
public void propagateValues() {
  // Target variables
  setValue("_isPlaying", _simulation.isPlaying()); 
  // The play state is pushed on every call with no flag, because the play/pause button reads
  // _isPaused to decide which of its two images and actions is active.
  setValue("_isPaused", _simulation.isPaused()); 
  // Public variables
  if (__range_canBeChanged__) {
    // Each public variable goes through the same guard, so a variable blocked with blockVariable
    // keeps its view value until a read of that name or a reset unblocks it.
    setValue("range", _model.range);
  }
  if (__xmin_canBeChanged__) {
    setValue("xmin", _model.xmin);
  }
  if (__xmax_canBeChanged__) {
    setValue("xmax", _model.xmax);
  }
  if (__ymin_canBeChanged__) {
    setValue("ymin", _model.ymin);
  }
  if (__ymax_canBeChanged__) {
    setValue("ymax", _model.ymax);
  }
  if (__t_canBeChanged__) {
    setValue("t", _model.t);
  }
  if (__dt_canBeChanged__) {
    setValue("dt", _model.dt);
  }
  if (__size_canBeChanged__) {
    setValue("size", _model.size);
  }
  if (__size2_canBeChanged__) {
    setValue("size2", _model.size2);
  }
  if (__stroke_canBeChanged__) {
    setValue("stroke", _model.stroke);
  }
  if (__pi_canBeChanged__) {
    setValue("pi", _model.pi);
  }
  if (__psize_canBeChanged__) {
    setValue("psize", _model.psize);
  }
  if (__npt_canBeChanged__) {
    setValue("npt", _model.npt);
  }
  if (__xc_canBeChanged__) {
    setValue("xc", _model.xc);
  }
  if (__yc_canBeChanged__) {
    setValue("yc", _model.yc);
  }
  if (__vyc_canBeChanged__) {
    setValue("vyc", _model.vyc);
  }
  if (__m_canBeChanged__) {
    setValue("m", _model.m);
  }
  if (__n_canBeChanged__) {
    setValue("n", _model.n);
  }
  if (__d_canBeChanged__) {
    setValue("d", _model.d);
  }
  if (__py_canBeChanged__) {
    setValue("py", _model.py);
  }
  if (__pvy_canBeChanged__) {
    setValue("pvy", _model.pvy);
  }
  if (__x1_canBeChanged__) {
    setValue("x1", _model.x1);
  }
  if (__x2_canBeChanged__) {
    setValue("x2", _model.x2);
  }
  if (__b_canBeChanged__) {
    setValue("b", _model.b);
  }
  if (__g_canBeChanged__) {
    setValue("g", _model.g);
  }
  if (__bgmove_canBeChanged__) {
    setValue("bgmove", _model.bgmove);
  }
  if (__gc_canBeChanged__) {
    setValue("gc", _model.gc);
  }
  if (__vy_canBeChanged__) {
    setValue("vy", _model.vy);
  }
  if (__vys_canBeChanged__) {
    setValue("vys", _model.vys);
  }
}

/** 
 * Stops the view from overwriting the named variable until it is read again
 * @param _name String 
 */
public void blockVariable(String _name) {
  // Clears only the flag whose name matches; calling it again for an already blocked name has no
  // further effect, and an unknown name is ignored.
  if ("range".equals(_name)) {
    __range_canBeChanged__ = false;
  }
  if ("xmin".equals(_name)) {
    __xmin_canBeChanged__ = false;
  }
  if ("xmax".equals(_name)) {
    __xmax_canBeChanged__ = false;
  }
  if ("ymin".equals(_name)) {
    __ymin_canBeChanged__ = false;
  }
  if ("ymax".equals(_name)) {
    __ymax_canBeChanged__ = false;
  }
  if ("t".equals(_name)) {
    __t_canBeChanged__ = false;
  }
  if ("dt".equals(_name)) {
    __dt_canBeChanged__ = false;
  }
  if ("size".equals(_name)) {
    __size_canBeChanged__ = false;
  }
  if ("size2".equals(_name)) {
    __size2_canBeChanged__ = false;
  }
  if ("stroke".equals(_name)) {
    __stroke_canBeChanged__ = false;
  }
  if ("pi".equals(_name)) {
    __pi_canBeChanged__ = false;
  }
  if ("psize".equals(_name)) {
    __psize_canBeChanged__ = false;
  }
  if ("npt".equals(_name)) {
    __npt_canBeChanged__ = false;
  }
  if ("xc".equals(_name)) {
    __xc_canBeChanged__ = false;
  }
  if ("yc".equals(_name)) {
    __yc_canBeChanged__ = false;
  }
  if ("vyc".equals(_name)) {
    __vyc_canBeChanged__ = false;
  }
  if ("m".equals(_name)) {
    __m_canBeChanged__ = false;
  }
  if ("n".equals(_name)) {
    __n_canBeChanged__ = false;
  }
  if ("d".equals(_name)) {
    __d_canBeChanged__ = false;
  }
  if ("py".equals(_name)) {
    __py_canBeChanged__ = false;
  }
  if ("pvy".equals(_name)) {
    __pvy_canBeChanged__ = false;
  }
  if ("x1".equals(_name)) {
    __x1_canBeChanged__ = false;
  }
  if ("x2".equals(_name)) {
    __x2_canBeChanged__ = false;
  }
  if ("b".equals(_name)) {
    __b_canBeChanged__ = false;
  }
  if ("g".equals(_name)) {
    __g_canBeChanged__ = false;
  }
  if ("bgmove".equals(_name)) {
    __bgmove_canBeChanged__ = false;
  }
  if ("gc".equals(_name)) {
    __gc_canBeChanged__ = false;
  }
  if ("vy".equals(_name)) {
    __vy_canBeChanged__ = false;
  }
  if ("vys".equals(_name)) {
    __vys_canBeChanged__ = false;
  }
}

// ----------------------------
// Creates the visualization
// ----------------------------
private void createControl() {
  // A hidden, fixed-size frame named _TOP_SECRET_ is registered first, before the visible frame,
  // and nothing below places any element inside it.
  addElement(new ControlFrame(),"_TOP_SECRET_")
    .setProperty("waitForReset","true")
    .setProperty("visible","false")
    .setProperty("background","green")
    .setProperty("size","100,100");
  // The main window; its exit action calls the model's _onExit, and it stays hidden until the
  // first reset because waitForReset is true. Its title and size go through translateString, with
  // the quoted text as the default value.
  drawingFrame =
            (java.awt.Component) addElement(new ControlFrame(),"drawingFrame")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("exit","true")
    .setProperty("onExit","_model._onExit()")
    .setProperty("waitForReset","true")
    .setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\""))
    .setProperty("layout","border")
    .setProperty("visible","true")
    .setProperty("size",_simulation.translateString("View.drawingFrame.size","\"499,526\""))
    .getObject();
  // Border layout puts this strip at the bottom of the frame, with buttons on its east side and
  // the checkbox and slider filling the center.
  panel =
           (javax.swing.JPanel) addElement(new ControlPanel(),"panel") // class is javax.swing.JPanel
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","south")
    .setProperty("parent","drawingFrame")
    .setProperty("layout","border")
    .getObject();
  // The layout string GRID:0,1,0,0 gives a grid of one column with as many rows as needed, so the
  // two buttons stack vertically.
  buttonsPanel =
           (javax.swing.JPanel) addElement(new ControlPanel(),"buttonsPanel") // class is javax.swing.JPanel
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","east")
    .setProperty("parent","panel")
    .setProperty("layout","GRID:0,1,0,0")
    .setProperty("borderType","LOWERED_ETCHED")
    .getObject();
  // Clicking calls the model's reset method; the second action on each element then runs
  // updateAfterModelAction so the view shows the changed model.
  resetButton =
            (javax.swing.JButton) addElement(new ControlButton(),"resetButton") // class is javax.swing.JButton
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","buttonsPanel")
    .setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
    .setProperty("action","_model._method_for_resetButton_action()")
    .getObject();
  // Bound to _isPaused, which propagateValues pushes on every pass: the play image and actionOn
  // are used in one state, and the pause image and actionOff in the other.
  playPauseButton =
           (javax.swing.JButton) addElement(new ControlTwoStateButton(),"playPauseButton") // class is javax.swing.JButton
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","buttonsPanel")
    .setProperty("variable","_isPaused")
    .setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
    .setProperty("actionOn","_model._method_for_playPauseButton_actionOn()")
    .setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"))
    .setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
    .getObject();
  // HBOX lays the checkbox and slider side by side from left to right.
  panel2 =
           (javax.swing.JPanel) addElement(new ControlPanel(),"panel2") // class is javax.swing.JPanel
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","center")
    .setProperty("parent","panel")
    .setProperty("layout","HBOX")
    .getObject();
  // Bound to bgmove, so toggling it changes the model flag and with it whether the two arrow sets
  // are drawn.
  checkBox =
            (javax.swing.JCheckBox) addElement(new ControlCheckBox(),"checkBox") // class is javax.swing.JCheckBox
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","panel2")
    .setProperty("variable","bgmove")
    .setProperty("text",_simulation.translateString("View.checkBox.text","\"back ground moving\""))
    .getObject();
  // Bound to b over the range 0.0 to 1.0, shown with two decimals, for example b=0.25. The value
  // in percent signs makes the model method decide on each update whether the slider is enabled,
  // and moving it also calls the model's slider action.
  slider =
            (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new ControlSlider(),"slider") // class is org.colos.ejs.library.control.swing.JSliderDouble
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","panel2")
    .setProperty("variable","b")
    .setProperty("minimum","0.0")
    .setProperty("maximum","1.0")
    .setProperty("format",_simulation.translateString("View.slider.format","\"b=0.00\""))
    .setProperty("enabled","%_model._method_for_slider_enabled()%")
    .setProperty("action","_model._method_for_slider_action()")
    .getObject();
  // Fills the center of the frame and holds the drawing on its west side and the plot in its
  // center.
  panel3 =
           (javax.swing.JPanel) addElement(new ControlPanel(),"panel3") // class is javax.swing.JPanel
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","center")
    .setProperty("parent","drawingFrame")
    .setProperty("layout","border")
    .getObject();
  // Autoscale is off and each axis bound is tied to a model variable, so the visible area follows
  // xmin, xmax, ymin and ymax; square keeps one unit the same length on both axes.
  drawingPanel =
           (org.opensourcephysics.drawing2d.DrawingPanel2D) addElement(new ControlDrawingPanel(),"drawingPanel") // class is org.opensourcephysics.drawing2d.DrawingPanel2D
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","west")
    .setProperty("parent","panel3")
    .setProperty("autoscaleX","false")
    .setProperty("autoscaleY","false")
    .setProperty("minimumX","xmin")
    .setProperty("maximumX","xmax")
    .setProperty("minimumY","ymin")
    .setProperty("maximumY","ymax")
    .setProperty("square","true")
    .setProperty("size",_simulation.translateString("View.drawingPanel.size","\"100,0\""))
    .getObject();
  // The falling body: a gray shape centered at (xc, yc) whose width and height are both size.
  shape2D =
           (org.opensourcephysics.drawing2d.ElementShape) addElement(new ControlShape2D(),"shape2D") // class is org.opensourcephysics.drawing2d.ElementShape
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","drawingPanel")
    .setProperty("x","xc")
    .setProperty("y","yc")
    .setProperty("sizeX","size")
    .setProperty("sizeY","size")
    .setProperty("lineColor","GRAY")
    .setProperty("fillColor","GRAY")
    .getObject();
  // Draws n shapes that share the x position x1 and take their y values from py in index order, so
  // py needs at least n entries to place every shape.
  shapeSet =
           (org.opensourcephysics.drawing2d.Set) addElement(new ControlShapeSet2D(),"shapeSet") // class is org.opensourcephysics.drawing2d.Set
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","drawingPanel")
    .setProperty("numberOfElements","n")
    .setProperty("x","x1")
    .setProperty("y","py")
    .setProperty("sizeX","size")
    .setProperty("sizeY","size")
    .setProperty("fillColor","LIGHTGRAY")
    .getObject();
  shapeSet2 =
           (org.opensourcephysics.drawing2d.Set) addElement(new ControlShapeSet2D(),"shapeSet2") // class is org.opensourcephysics.drawing2d.Set
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","drawingPanel")
    .setProperty("numberOfElements","n")
    .setProperty("x","x2")
    .setProperty("y","py")
    .setProperty("sizeX","size")
    .setProperty("sizeY","size")
    .setProperty("fillColor","LIGHTGRAY")
    .getObject();
  // One arrow per shape in the first column, pointing straight up or down because sizeX is 0, with
  // length pvy; the whole set shows only while bgmove is true.
  arrowSet =
           (org.opensourcephysics.drawing2d.Set) addElement(new ControlArrowSet2D(),"arrowSet") // class is org.opensourcephysics.drawing2d.Set
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","drawingPanel")
    .setProperty("numberOfElements","n")
    .setProperty("x","x1")
    .setProperty("y","py")
    .setProperty("sizeX","0")
    .setProperty("sizeY","pvy")
    .setProperty("visible","bgmove")
    .setProperty("lineColor","RED")
    .setProperty("fillColor","RED")
    .getObject();
  arrowSet2 =
           (org.opensourcephysics.drawing2d.Set) addElement(new ControlArrowSet2D(),"arrowSet2") // class is org.opensourcephysics.drawing2d.Set
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","drawingPanel")
    .setProperty("numberOfElements","n")
    .setProperty("x","x2")
    .setProperty("y","py")
    .setProperty("sizeX","0")
    .setProperty("sizeY","pvy")
    .setProperty("visible","bgmove")
    .setProperty("lineColor","RED")
    .setProperty("fillColor","RED")
    .getObject();
  // Velocity arrow on the body, drawn from (xc, yc) with zero horizontal extent and vertical
  // length vyc; its visibility is decided on each update by the model method in percent signs.
  arrow =
            (org.opensourcephysics.drawing2d.ElementArrow) addElement(new ControlArrow2D(),"arrow") // class is org.opensourcephysics.drawing2d.ElementArrow
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","drawingPanel")
    .setProperty("x","xc")
    .setProperty("y","yc")
    .setProperty("sizeX","0")
    .setProperty("sizeY","vyc")
    .setProperty("visible","%_model._method_for_arrow_visible()%")
    .setProperty("lineColor","RED")
    .setProperty("fillColor","RED")
    .getObject();
  // Autoscale is on, so the axes stretch to fit the trace. The title gives the force law being
  // plotted, F = m*g - b*v^2.
  plottingPanel =
           (org.opensourcephysics.drawing2d.PlottingPanel2D) addElement(new ControlPlottingPanel(),"plottingPanel") // class is org.opensourcephysics.drawing2d.PlottingPanel2D
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","center")
    .setProperty("parent","panel3")
    .setProperty("autoscaleX","true")
    .setProperty("autoscaleY","true")
    .setProperty("title",_simulation.translateString("View.plottingPanel.title","\"F=m*g-b*v^2\""))
    .getObject();
  // Plots one point per update with x = t and y = vy, keeps at most npt points, and because
  // norepeat is true a point equal to the previous one is not added. Whether it records and
  // whether its points are joined is decided by two model methods.
  trace =
           (org.opensourcephysics.displayejs.InteractiveTrace) addElement(new ControlTrace(),"trace") // class is org.opensourcephysics.displayejs.InteractiveTrace
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","plottingPanel")
    .setProperty("x","t")
    .setProperty("y","vy")
    .setProperty("memory","5")
    .setProperty("memorycolor","LIGHTGRAY")
    .setProperty("maxpoints","npt")
    .setProperty("active","%_model._method_for_trace_active()%")
    .setProperty("norepeat","true")
    .setProperty("connected","%_model._method_for_trace_connected()%")
    .getObject();
}

/** 
 * Resets the visualization to the original state
 */
@Override
public void reset() {
  // Sets the constant properties back to the values createControl gave them; properties bound to
  // variables are left to propagateValues to refill.
  getElement("drawingFrame")
    .setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\""))
    .setProperty("visible","true");
  // Panels that have no constant properties to restore are only looked up here, and nothing is set
  // on them.
  getElement("panel");
  getElement("buttonsPanel")
    .setProperty("borderType","LOWERED_ETCHED");
  getElement("resetButton")
    .setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
  getElement("playPauseButton")
    .setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
    .setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
  getElement("panel2");
  getElement("checkBox")
    .setProperty("text",_simulation.translateString("View.checkBox.text","\"back ground moving\""));
  getElement("slider")
    .setProperty("minimum","0.0")
    .setProperty("maximum","1.0")
    .setProperty("format",_simulation.translateString("View.slider.format","\"b=0.00\""));
  getElement("panel3");
  getElement("drawingPanel")
    .setProperty("autoscaleX","false")
    .setProperty("autoscaleY","false")
    .setProperty("square","true")
    .setProperty("size",_simulation.translateString("View.drawingPanel.size","\"100,0\""));
  getElement("shape2D")
    .setProperty("lineColor","GRAY")
    .setProperty("fillColor","GRAY");
  getElement("shapeSet")
    .setProperty("fillColor","LIGHTGRAY");
  getElement("shapeSet2")
    .setProperty("fillColor","LIGHTGRAY");
  getElement("arrowSet")
    .setProperty("sizeX","0")
    .setProperty("lineColor","RED")
    .setProperty("fillColor","RED");
  getElement("arrowSet2")
    .setProperty("sizeX","0")
    .setProperty("lineColor","RED")
    .setProperty("fillColor","RED");
  getElement("arrow")
    .setProperty("sizeX","0")
    .setProperty("lineColor","RED")
    .setProperty("fillColor","RED");
  getElement("plottingPanel")
    .setProperty("autoscaleX","true")
    .setProperty("autoscaleY","true")
    .setProperty("title",_simulation.translateString("View.plottingPanel.title","\"F=m*g-b*v^2\""));
  getElement("trace")
    .setProperty("memory","5")
    .setProperty("memorycolor","LIGHTGRAY")
    .setProperty("norepeat","true");
  // Public variables
  __range_canBeChanged__ = true;
  // Every block is lifted before super.reset, so the next propagateValues writes all model values
  // into the view again.
  __xmin_canBeChanged__ = true;
  __xmax_canBeChanged__ = true;
  __ymin_canBeChanged__ = true;
  __ymax_canBeChanged__ = true;
  __t_canBeChanged__ = true;
  __dt_canBeChanged__ = true;
  __size_canBeChanged__ = true;
  __size2_canBeChanged__ = true;
  __stroke_canBeChanged__ = true;
  __pi_canBeChanged__ = true;
  __psize_canBeChanged__ = true;
  __npt_canBeChanged__ = true;
  __xc_canBeChanged__ = true;
  __yc_canBeChanged__ = true;
  __vyc_canBeChanged__ = true;
  __m_canBeChanged__ = true;
  __n_canBeChanged__ = true;
  __d_canBeChanged__ = true;
  __py_canBeChanged__ = true;
  __pvy_canBeChanged__ = true;
  __x1_canBeChanged__ = true;
  __x2_canBeChanged__ = true;
  __b_canBeChanged__ = true;
  __g_canBeChanged__ = true;
  __bgmove_canBeChanged__ = true;
  __gc_canBeChanged__ = true;
  __vy_canBeChanged__ = true;
  __vys_canBeChanged__ = true;
  // The superclass reset runs last, after the element properties and flags above are back to their
  // starting values.
  super.reset();
}

} // End of class terminalvelocityView
