// Stand-in (stubs/) for the EJS runtime's ControlLabel, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
	private final JLabel label = new JLabel();

	public Object getObject() { return label; }
}
