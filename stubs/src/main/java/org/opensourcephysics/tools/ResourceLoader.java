// Replacement written for this project: the simulation runtime's resource loader, for images.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  /**
   * Adds a folder or a URL under which resources are looked for.
   */
  public static void addSearchPath(String path) {
    if (path!=null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /**
   * The image at path: on the class path first, then under each search path. Null where none is found.
   */
  public static ImageIcon getIcon(String path) {
    String relative = path.startsWith("/") ? path.substring(1) : path;
    URL url = ResourceLoader.class.getResource("/"+relative);
    for (int i=0; url==null && i<searchPaths.size(); i++) url = find(searchPaths.get(i), relative);
    return url==null ? null : new ImageIcon(url);
  }

  private static URL find(String base, String relative) {
    try {
      URL url = new URL(new URL(base.endsWith("/") ? base : base+"/"), relative);
      url.openStream().close();
      return url;
    } catch (MalformedURLException exc) { // not a URL: a folder
      File file = new File(base, relative);
      try { return file.isFile() ? file.toURI().toURL() : null; } catch (MalformedURLException e) { return null; }
    } catch (IOException exc) { return null; }
  }
}
