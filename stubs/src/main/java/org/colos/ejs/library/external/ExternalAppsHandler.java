// Replacement written for this project: the simulation runtime's handler of external applications.
package org.colos.ejs.library.external;

import org.colos.ejs.library.AbstractModel;

public class ExternalAppsHandler {
  public ExternalAppsHandler(AbstractModel model) { }

  /**
   * No external application is connected in this project: nothing to reset.
   */
  public void resetIC() { }
}
