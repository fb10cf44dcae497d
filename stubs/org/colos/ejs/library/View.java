// Stand-in (stubs/) for the EJS runtime's View, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

/** What the simulation and the model call on a view. */
public interface View {
	void update();
	void reset();
	ControlElement getElement(String name);
	/** The element's component; for a frame, its content pane. */
	Component getComponent(String name);
}
