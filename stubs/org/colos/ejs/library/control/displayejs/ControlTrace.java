// Stand-in (stubs/) for the EJS runtime's ControlTrace, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

/** A trace that takes the point (x, y) at every update. */
public class ControlTrace extends ControlElement {
	private final InteractiveTrace trace = new InteractiveTrace();
	private double x, y;

	public Object getObject() { return trace; }

	protected void apply(String property, Object value) {
		switch(property) {
			case "x" -> x = number(value);
			case "y" -> y = number(value);
			case "norepeat" -> trace.norepeat = bool(value);
			case "connected" -> trace.connected = bool(value);
			case "color" -> trace.color = color(value);
			case "stroke" -> trace.stroke = (float) number(value);
			default -> super.apply(property, value);
		}
	}

	protected void updated(boolean collect) { trace.addPoint(x, y); }

	protected void reset() { trace.reset(); }
}
