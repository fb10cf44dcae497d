// Stand-in (stubs/) for the EJS runtime's ControlElement, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.colos.ejs.library.Model;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * One element of a view: an object (a Swing component or a drawable) set up by named properties.
 * A subclass applies the properties it knows and hands the others to this class.
 */
public abstract class ControlElement {
	EjsControl control;
	String name;
	private final Map<String,String> properties = new LinkedHashMap<String,String>();

	public abstract Object getObject();

	/** Keeps the value and applies it at once: a variable's or call's current value, or the constant. */
	public ControlElement setProperty(String property, String value) {
		properties.put(property, value);
		apply(property, control.resolve(value));
		return this;
	}

	/** The properties common to components: parent, position (read when added), tooltip, size, background, text, alignment, image. */
	protected void apply(String property, Object value) {
		Object object = getObject();
		if(property.equals("parent")) control.getElement(value.toString()).add(this);
		else if(!(object instanceof JComponent component)) return;
		else if(property.equals("tooltip")) component.setToolTipText(value.toString());
		else if(property.equals("size")) { int[] size = numbers(value); component.setPreferredSize(new Dimension(size[0], size[1])); }
		else if(property.equals("background")) component.setBackground(color(value));
		else if(property.equals("text") && object instanceof JLabel label) label.setText(value.toString());
		else if(property.equals("text") && object instanceof AbstractButton button) button.setText(value.toString());
		else if(property.equals("alignment") && object instanceof JLabel label) label.setHorizontalAlignment(alignment(value));
		else if(property.equals("alignment") && object instanceof AbstractButton button) button.setHorizontalAlignment(alignment(value));
		else if(property.equals("image") && object instanceof AbstractButton button) button.setIcon(ResourceLoader.getIcon(value.toString()));
	}

	/** Called at every update, after the bound properties are applied; collect is false after a user's action. */
	protected void updated(boolean collect) { }

	/** Called by the view's reset. */
	protected void reset() { }

	protected String property(String property) { return properties.get(property); }

	/** Whether the property's value is bound to a variable or a call. */
	protected boolean isBound(String property) { return properties.containsKey(property) && control.isBound(properties.get(property)); }

	/** Whether a frame may show: it is not the view's panel, and waits for no first reset. */
	protected boolean mayShow() { return !name.equals(control.panelName) && (control.resetDone || !bool(property("waitForReset"))); }

	/** A change made by the user; variable may be null. */
	protected void userChange(String variable, Object value, String action) { control.userAction(this, variable, value, action); }

	/** Stops the view from overwriting the variable until it is read again. */
	protected void block(String variable) { control.blockVariable(variable); }

	protected Object run(String action) { return control.invoke(action); }

	protected Model model() { return control.simulation.getModel(); }

	void refresh(boolean collect) {
		properties.forEach((property, value) -> { if(control.isBound(value)) apply(property, control.resolve(value)); });
		updated(collect);
	}

	private void add(ControlElement child) {
		Object object = child.getObject();
		if(object instanceof DrawingPanel2D.Drawable drawable) ((DrawingPanel2D) getObject()).drawables.add(drawable);
		else {
			String position = child.property("position");
			((Container) getObject()).add((Component) object, position == null ? null : position.substring(0, 1).toUpperCase()+position.substring(1).toLowerCase());
		}
	}

	/** The configuration of the default screen, or null when there is no such screen. */
	protected static GraphicsConfiguration screen() {
		GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		int screen = EjsControl.defaultScreen;
		return screen >= 0 && screen < screens.length ? screens[screen].getDefaultConfiguration() : null;
	}

	protected static double number(Object value) {
		return value instanceof Number number ? number.doubleValue() : Double.parseDouble(value.toString().trim());
	}

	protected static boolean bool(Object value) {
		return value instanceof Boolean bool ? bool : "true".equalsIgnoreCase(String.valueOf(value).trim());
	}

	/** "w,h" or "x,y" as whole numbers. */
	protected static int[] numbers(Object value) {
		String[] parts = value.toString().split(",");
		int[] numbers = new int[parts.length];
		for(int i=0; i<parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
		return numbers;
	}

	/** A colour by its name in java.awt.Color, in any case; black when there is none. */
	protected static Color color(Object value) {
		try { return (Color) Color.class.getField(value.toString().trim().toUpperCase()).get(null); }
		catch(Exception exc) { return Color.BLACK; }
	}

	private static int alignment(Object value) {
		try { return SwingConstants.class.getField(value.toString().trim().toUpperCase()).getInt(null); }
		catch(Exception exc) { return SwingConstants.CENTER; }
	}

	/** "border", "border:hgap,vgap", "grid:rows,columns,hgap,vgap" or "flow:alignment,hgap,vgap", in any case. */
	protected static LayoutManager layout(Object value) {
		String[] parts = value.toString().toLowerCase().split("[:,]");
		if(parts[0].equals("grid")) return new GridLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
		if(parts[0].equals("flow")) {
			int alignment = parts[1].equals("left") ? FlowLayout.LEFT : parts[1].equals("right") ? FlowLayout.RIGHT : FlowLayout.CENTER;
			return new FlowLayout(alignment, Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
		}
		return parts.length > 2 ? new BorderLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])) : new BorderLayout();
	}
}
