// Replacement written for this project: the simulation runtime's translator of view texts.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) { }

  /**
   * The text for the key. The project ships no translations, so it is the default.
   */
  public String translateString(String key, String defaultValue) { return defaultValue; }
}
