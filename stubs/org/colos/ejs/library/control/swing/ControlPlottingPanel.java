// Stand-in (stubs/) for the EJS runtime's ControlPlottingPanel, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.swing;

import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlDrawingPanel {
	public ControlPlottingPanel() { super(new PlottingPanel2D()); }
}
