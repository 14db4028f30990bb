// Replacement written for this project: the simulation runtime's view controller.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Keeps a table of named values and the elements bound to them, and runs the elements' actions.
 */
public abstract class EjsControl {
  private static int defaultScreen = -1;
  private final Simulation simulation;
  private final Map<String,Object> targets = new HashMap<String,Object>();
  private final Map<String,Value> table = new HashMap<String,Value>();
  private final Map<String,ControlElement> elements = new LinkedHashMap<String,ControlElement>();
  private final Map<String,List<String>> listeners = new HashMap<String,List<String>>();
  private boolean updateSimulation = true;

  /**
   * A value of the table.
   */
  public static class Value {
    private Object object;
    public Object getObject() { return object; }
  }

  /**
   * The window named replaceName is the one an applet host takes in, which
   * LauncherApplet.captureWindow does; frame is the host's own.
   */
  public EjsControl(Simulation simulation, String replaceName, Frame frame) { this.simulation = simulation; }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  /**
   * The configuration of the default screen, or null where there is no such screen.
   */
  public static GraphicsConfiguration getDefaultScreen() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    return defaultScreen >= 0 && defaultScreen < screens.length ? screens[defaultScreen].getDefaultConfiguration() : null;
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }
  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }
  /**
   * This replacement has no element menu: nothing to add.
   */
  public void addElementsMenuEntries() { }

  public void addListener(String variable, String action) {
    if (!listeners.containsKey(variable)) listeners.put(variable, new ArrayList<String>());
    listeners.get(variable).add(action);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }
  public ControlElement getElement(String name) { return elements.get(name); }
  public Component getComponent(String name) {
    Object object = elements.containsKey(name) ? elements.get(name).getObject() : null;
    return object instanceof Component ? (Component) object : null;
  }

  public Value getValue(String name) { return table.get(name); }
  public double getDouble(String name) { return ControlElement.toDouble(table.get(name).object); }
  public int getInt(String name) { return (int) getDouble(name); }
  public boolean getBoolean(String name) { return ControlElement.toBoolean(table.get(name).object); }
  public void setValue(String name, boolean value) { put(name, value); }
  public void setValue(String name, int value) { put(name, value); }
  public void setValue(String name, double value) { put(name, value); }
  public void setValue(String name, double[] value) { put(name, value); }
  private void put(String name, Object object) {
    if (!table.containsKey(name)) table.put(name, new Value());
    table.get(name).object = object;
  }

  /**
   * Fills the table from the model; the view overrides it.
   */
  public void propagateValues() { }
  public abstract void read();
  public abstract void read(String name);
  public abstract void blockVariable(String name);

  public void apply(String name) { read(name); }
  public void updateAfterModelAction() { simulation.updateAfterModelAction(); }

  public void initialize() { for (ControlElement element : elements.values()) element.initialize(); }
  public void reset() { for (ControlElement element : elements.values()) element.reset(); }
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /**
   * A user change: the table takes the value, then the variable is blocked and its listeners run.
   */
  void variableChanged(String name, Object value) {
    put(name, value);
    if (!updateSimulation) return;
    blockVariable(name);
    if (listeners.containsKey(name)) for (String action : listeners.get(name)) invoke(action);
  }

  /**
   * A property's value: a method's result for %target.method()%, a table value, a text in double
   * quotes, else the constant itself.
   */
  Object resolve(String value) {
    if (isMethod(value)) return invoke(value.substring(1, value.length()-1));
    if (table.containsKey(value)) return table.get(value).object;
    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length()-1);
    return value;
  }
  boolean isBound(String value) { return isMethod(value) || table.containsKey(value); }
  private static boolean isMethod(String value) { return value.length() > 1 && value.startsWith("%") && value.endsWith("%"); }

  /**
   * Runs target.method(), method() on this view, or method("text"), and returns its result.
   */
  Object invoke(String action) {
    int open = action.indexOf('('), dot = action.lastIndexOf('.', open);
    Object target = dot < 0 ? this : targets.get(action.substring(0, dot).trim());
    String name = action.substring(dot+1, open).trim(), argument = action.substring(open+1, action.lastIndexOf(')')).trim();
    try {
      Method method = argument.isEmpty() ? target.getClass().getMethod(name) : target.getClass().getMethod(name, String.class);
      method.setAccessible(true);
      return argument.isEmpty() ? method.invoke(target) : method.invoke(target, argument.replace("\"", ""));
    } catch (InvocationTargetException exc) {
      exc.getCause().printStackTrace();
    } catch (Exception exc) {
      System.err.println("Cannot run "+action+": "+exc);
    }
    return null;
  }
}
