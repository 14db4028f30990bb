// Replacement written for this project: the simulation runtime's external application. No member is called.
package org.colos.ejs.library.external;

public interface ExternalApp {
}
