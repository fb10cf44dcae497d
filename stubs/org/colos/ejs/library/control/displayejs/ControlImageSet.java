// Stand-in (stubs/) for the EJS runtime's ControlImageSet, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;

/** A set of images placed at x[i], y[i]. */
public class ControlImageSet extends ControlElement {
	private final ElementSet set = new ElementSet();

	public Object getObject() { return set; }

	protected void apply(String property, Object value) {
		switch(property) {
			case "elementnumber" -> set.number = (int) number(value);
			case "x" -> set.x = (double[]) value;
			case "y" -> set.y = (double[]) value;
			case "sizex" -> set.sizeX = number(value);
			case "sizey" -> set.sizeY = number(value);
			case "image" -> set.image = value;
			default -> super.apply(property, value);
		}
	}
}
