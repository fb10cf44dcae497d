// Stand-in (stubs/) for the EJS runtime's ControlButton, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/** A JButton whose click runs its action. */
public class ControlButton extends ControlElement {
	private final JButton button = new JButton();

	public ControlButton() {
		button.addActionListener(event -> userChange(null, null, property("action")));
	}

	public Object getObject() { return button; }
}
