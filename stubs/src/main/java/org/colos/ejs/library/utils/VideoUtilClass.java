// Replacement written for this project: the simulation runtime's video tool. No member is called.
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
