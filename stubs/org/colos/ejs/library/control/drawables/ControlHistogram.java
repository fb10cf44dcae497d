// Stand-in (stubs/) for the EJS runtime's ControlHistogram, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.drawables;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display.Histogram;

/** A histogram that takes the input value at every update of the simulation. */
public class ControlHistogram extends ControlElement {
	private final Histogram histogram = new Histogram();
	private double input;

	public Object getObject() { return histogram; }

	protected void apply(String property, Object value) {
		switch(property) {
			case "input" -> input = number(value);
			case "binWidth" -> histogram.binWidth = number(value);
			case "lineColor" -> histogram.lineColor = color(value);
			case "fillColor" -> histogram.fillColor = color(value);
			default -> super.apply(property, value);
		}
	}

	protected void updated(boolean collect) { if(collect) histogram.append(input); }

	protected void reset() { histogram.clear(); }
}
