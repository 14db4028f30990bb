// Replacement written for this project: the simulation runtime's holder of the data tool.
package org.opensourcephysics.tools;

public class ToolForData {
  private static Object tool = null;

  /**
   * Sets the tool that data are sent to. No element of this project sends data to it.
   */
  public static void setTool(Object tool) { ToolForData.tool = tool; }
}
