// Replacement written for this project: the simulation runtime's base of view elements.
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Dimension;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element of the view. Its properties are constants, texts, table values or method results;
 * bound ones are taken again on every update.
 */
public abstract class ControlElement {
  EjsControl control = null;
  private final Map<String,String> properties = new LinkedHashMap<String,String>();
  private boolean setting = false;

  public abstract Object getObject();

  public ControlElement setProperty(String name, String value) {
    properties.put(name, value);
    if ("parent".equals(name)) control.getElement(value).add(this);
    else apply(name);
    return this;
  }

  /**
   * The property as it was given, or null.
   */
  public String getProperty(String name) { return properties.get(name); }

  private void apply(String name) {
    setting = true; // what is put into a control here is no user change
    try { set(name, control.resolve(properties.get(name))); } finally { setting = false; }
  }

  /**
   * Takes the value of a property; names that the element does not have are left alone.
   */
  protected abstract void set(String name, Object value);
  /**
   * Puts the child into this element, in containers and drawing panels.
   */
  protected void add(ControlElement child) { }
  protected void initialize() { }
  protected void reset() { }
  protected void update() {
    for (String name : properties.keySet()) if (!"parent".equals(name) && control.isBound(properties.get(name))) apply(name);
  }

  /**
   * A user change: the value goes into the table under the element's variable, then the action
   * (if any) and the second action run.
   */
  protected void changed(Object value, String action) {
    if (setting) return;
    if (properties.containsKey("variable")) control.variableChanged(properties.get("variable"), value);
    if (action!=null) run(action);
    run("_ejs_SecondAction_");
  }

  protected void run(String action) {
    if (properties.containsKey(action)) control.invoke(properties.get(action));
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
  }
  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString().trim());
  }
  /**
   * A constant of java.awt.Color by name, in any case, with or without underscores.
   */
  protected static Color toColor(Object value) {
    String name = value.toString().replace("_", "");
    for (Field field : Color.class.getFields()) {
      if (field.getType()==Color.class && field.getName().replace("_", "").equalsIgnoreCase(name)) {
        try { return (Color) field.get(null); } catch (IllegalAccessException exc) { }
      }
    }
    return null;
  }
  /**
   * "width,height"
   */
  protected static Dimension toSize(Object value) {
    String[] parts = value.toString().split(",");
    return new Dimension(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
  }
}
