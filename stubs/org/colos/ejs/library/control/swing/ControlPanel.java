// Stand-in (stubs/) for the EJS runtime's ControlPanel, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/** A JPanel with a layout, and a border of "top,left,bottom,right" insets, etched when a borderType is given. */
public class ControlPanel extends ControlElement {
	private final JPanel panel = new JPanel();

	public Object getObject() { return panel; }

	protected void apply(String property, Object value) {
		switch(property) {
			case "layout" -> panel.setLayout(layout(value));
			case "border", "borderType" -> {
				int[] insets = property("border") == null ? new int[4] : numbers(property("border"));
				Border border = BorderFactory.createEmptyBorder(insets[0], insets[1], insets[2], insets[3]);
				if(property("borderType") != null) border = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), border);
				panel.setBorder(border);
			}
			default -> super.apply(property, value);
		}
	}
}
