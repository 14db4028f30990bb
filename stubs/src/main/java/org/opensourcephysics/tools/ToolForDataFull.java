// Replacement written for this project: the simulation runtime's full data tool. No member is called.
package org.opensourcephysics.tools;

public class ToolForDataFull {
}
