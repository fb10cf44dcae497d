// Stand-in (stubs/) for the EJS runtime's ControlCheckBox, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/** A JCheckBox bound to a boolean variable. */
public class ControlCheckBox extends ControlElement {
	private final JCheckBox box = new JCheckBox();

	public ControlCheckBox() {
		box.addActionListener(event -> userChange(property("variable"), box.isSelected(), property("action")));
	}

	public Object getObject() { return box; }

	protected void apply(String property, Object value) {
		if(property.equals("variable")) box.setSelected(bool(value));
		else super.apply(property, value);
	}
}
