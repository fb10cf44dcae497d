// Stand-in (stubs/) for the Open Source Physics library's OSPRuntime, written for CoinFlip from its callers; not the real library.
package org.opensourcephysics.display;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
	/** Whether the optional tools load; this stand-in has none of them. */
	public static boolean loadTranslatorTool = true, loadDataTool = true, loadFourierTool = true, loadExportTool = true;

	/** This stand-in has no launcher. */
	public static boolean isLauncherMode() { return false; }

	/** Sets an installed look and feel by name (Metal, Nimbus...) or by class name; decorate sets the frames' default decoration. */
	public static void setLookAndFeel(boolean decorate, String name) {
		// Unlike OSPRuntime, which also accepts keywords such as DEFAULT and returns whether it
		// succeeded, this stub returns nothing.
		String className = name;
		for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			if(info.getName().equalsIgnoreCase(name)) className = info.getClassName();
		}
		try { UIManager.setLookAndFeel(className); }
		catch(Exception exc) { System.err.println("Look and feel not found: "+name); }
		JFrame.setDefaultLookAndFeelDecorated(decorate);
	}
}
