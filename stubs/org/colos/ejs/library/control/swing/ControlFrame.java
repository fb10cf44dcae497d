// Stand-in (stubs/) for the EJS runtime's ControlFrame, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control.swing;

import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;

/**
 * A JFrame. It shows while visible is true, once a first reset has released it when waitForReset
 * is set, and never when it is the view's panel or its content has been taken elsewhere.
 */
public class ControlFrame extends ControlElement {
	private final JFrame frame = new JFrame(screen());
	private boolean visible;

	public ControlFrame() {
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) { close(); }
		});
	}

	public Object getObject() { return frame; }

	protected void apply(String property, Object value) {
		switch(property) {
			case "title" -> frame.setTitle(value.toString());
			case "layout" -> frame.setLayout(layout(value));
			case "size" -> { int[] size = numbers(value); frame.setSize(size[0], size[1]); }
			case "location" -> {
				int[] location = numbers(value);
				Rectangle screen = frame.getGraphicsConfiguration().getBounds();
				frame.setLocation(screen.x+location[0], screen.y+location[1]);
			}
			case "visible" -> { visible = bool(value); reset(); }
			default -> super.apply(property, value);
		}
	}

	protected void reset() {
		boolean show = visible && mayShow() && frame.getContentPane().getParent() == frame.getLayeredPane();
		if(frame.isVisible() != show) frame.setVisible(show);
	}

	/** The main frame (exit) runs onExit and ends the program outside an applet; a frame bound to a variable sets it false. */
	private void close() {
		if(bool(property("exit"))) {
			run(property("onExit"));
			if(!model()._isApplet()) System.exit(0);
		}
		else if(isBound("visible")) userChange(property("visible"), false, null);
		else frame.setVisible(false);
	}
}
