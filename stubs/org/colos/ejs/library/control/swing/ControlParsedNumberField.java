// Stand-in (stubs/) for the EJS runtime's ControlParsedNumberField, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/**
 * A JTextField bound to a number. Enter applies the text when it is a number in the field's format
 * and restores the value otherwise. Typing blocks the variable in the view, so that updates do not
 * overwrite it, and the text is rewritten only when the value changes.
 */
public class ControlParsedNumberField extends ControlElement {
	private final JTextField field = new JTextField();
	private DecimalFormat format = new DecimalFormat("0.###");
	private double shown = Double.NaN;

	public ControlParsedNumberField() {
		field.addActionListener(event -> enter());
		field.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent event) {
				if(event.getKeyChar() != '\n') block(property("variable"));
			}
		});
	}

	public Object getObject() { return field; }

	protected void apply(String property, Object value) {
		switch(property) {
			case "variable" -> {
				if(number(value) != shown) field.setText(format.format(shown = number(value)));
			}
			case "format" -> {
				format = new DecimalFormat(value.toString());
				if(!Double.isNaN(shown)) field.setText(format.format(shown));
			}
			case "editable" -> field.setEditable(bool(value));
			default -> super.apply(property, value);
		}
	}

	private void enter() {
		if(!field.isEditable()) return;
		String text = field.getText().trim();
		ParsePosition position = new ParsePosition(0);
		// Unlike the EJS field, which evaluates typed arithmetic expressions, this stub accepts
		// only a plain number in the current format.
		Number value = format.parse(text, position);
		if(value == null || position.getIndex() != text.length()) field.setText(format.format(shown));
		else userChange(property("variable"), value.doubleValue(), property("action"));
	}
}
