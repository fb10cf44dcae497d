// Stand-in (stubs/) for the Open Source Physics library's ResourceLoader, written for CoinFlip from its callers; not the real library.
package org.opensourcephysics.tools;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;

/**
 * Finds resources: a name starting with "/" on the class path, any other ("./CoinFlip/head.gif")
 * under the search paths, each a class path folder or a URL.
 */
public class ResourceLoader {
	private static final List<String> searchPaths = new CopyOnWriteArrayList<String>();
	private static final Map<String,ImageIcon> icons = new ConcurrentHashMap<String,ImageIcon>();

	public static void addSearchPath(String path) {
		if(!searchPaths.contains(path)) searchPaths.add(path);
	}

	/**
	 * The library keeps applet paths in a list of their own, but this stub adds them to the common
	 * search paths.
	 */
	public static void addAppletSearchPath(String path) { addSearchPath(path); }

	/** The resource's URL, or null when it is nowhere. */
	public static URL findResource(String name) {
		if(name.startsWith("/")) return ResourceLoader.class.getResource(name);
		if(name.startsWith("./")) name = name.substring(2);
		for(String path : searchPaths) {
			if(!path.contains(":/")) {
				URL url = ResourceLoader.class.getResource((path.startsWith("/") ? "" : "/")+path+name);
				if(url != null) return url;
			}
			else try(InputStream in = new URL(path+name).openStream()) {
				return new URL(path+name);
			} catch(Exception exc) { /* not there */ }
		}
		return null;
	}

	/** The image, loaded once; null for an empty name or a missing image. */
	public static ImageIcon getIcon(String name) {
		if(name == null || name.isEmpty()) return null;
		return icons.computeIfAbsent(name, key -> {
			URL url = findResource(key);
			return url == null ? null : new ImageIcon(url);
		});
	}
}
