// Stand-in (stubs/) for the EJS runtime's LauncherApplet, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/** An applet that holds a model and shows its main window inside itself. */
@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
	public Model _model;
	public Simulation _simulation;
	public View _view;

	/** The Frame this applet sits in, or null. */
	public Frame getParentFrame() {
		return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
	}

	/** Moves the content of the model's frame named name into this applet; that frame then never shows. */
	public void captureWindow(Model model, String name) {
		setContentPane((Container) model._getView().getComponent(name));
	}
}
