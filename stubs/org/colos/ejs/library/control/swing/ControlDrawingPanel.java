// Stand-in (stubs/) for the EJS runtime's ControlDrawingPanel, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** A DrawingPanel2D (a PlottingPanel2D for ControlPlottingPanel), repainted at every update. */
public class ControlDrawingPanel extends ControlElement {
	private final DrawingPanel2D panel;

	public ControlDrawingPanel() { this(new DrawingPanel2D()); }

	protected ControlDrawingPanel(DrawingPanel2D panel) { this.panel = panel; }

	public Object getObject() { return panel; }

	protected void apply(String property, Object value) {
		switch(property) {
			case "autoscaleX" -> panel.autoscaleX = bool(value);
			case "autoscaleY" -> panel.autoscaleY = bool(value);
			case "minimumX" -> panel.minimumX = number(value);
			case "maximumX" -> panel.maximumX = number(value);
			case "minimumY" -> panel.minimumY = number(value);
			case "maximumY" -> panel.maximumY = number(value);
			case "xMarginPercentage" -> panel.xMarginPercentage = number(value);
			case "yMarginPercentage" -> panel.yMarginPercentage = number(value);
			case "square" -> panel.square = bool(value);
			case "BLmessage" -> panel.blMessage = value.toString();
			case "BRmessage" -> panel.brMessage = value.toString();
			case "titleX" -> ((PlottingPanel2D) panel).titleX = value.toString();
			case "titleY" -> ((PlottingPanel2D) panel).titleY = value.toString();
			default -> super.apply(property, value);
		}
	}

	protected void updated(boolean collect) { panel.repaint(); }
}
