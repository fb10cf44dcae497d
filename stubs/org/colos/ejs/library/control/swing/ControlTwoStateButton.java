// Stand-in (stubs/) for the EJS runtime's ControlTwoStateButton, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/** A JButton bound to a boolean: true shows imageOn and a click runs actionOn; false, imageOff and actionOff. */
public class ControlTwoStateButton extends ControlElement {
	private final JButton button = new JButton();
	private boolean on;

	public ControlTwoStateButton() {
		button.addActionListener(event -> userChange(property("variable"), !on, property(on ? "actionOn" : "actionOff")));
	}

	public Object getObject() { return button; }

	protected void apply(String property, Object value) {
		if(property.equals("variable")) on = bool(value);
		else if(!property.startsWith("image")) {
			super.apply(property, value);
			return;
		}
		button.setIcon(ResourceLoader.getIcon(property(on ? "imageOn" : "imageOff")));
	}
}
