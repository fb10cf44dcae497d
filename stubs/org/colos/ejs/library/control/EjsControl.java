// Stand-in (stubs/) for the EJS runtime's EjsControl, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.RootPaneContainer;

import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Holds the view's variables and elements. A property value names a variable ("nCoins"), a
 * variable or call between % signs ("%images%", "%_model.method()%"), or else is a constant;
 * bound values are applied again at every update.
 */
public abstract class EjsControl {
	static int defaultScreen;

	final String panelName;
	boolean resetDone;
	final Simulation simulation;
	private boolean updateSimulation = true;
	private final Map<String,Object> targets = new HashMap<String,Object>();
	private final Map<String,String> listeners = new HashMap<String,String>();
	private final Map<String,Object> values = new HashMap<String,Object>();
	private final Map<String,ControlElement> elements = new LinkedHashMap<String,ControlElement>();

	/** The frame element named panelName never shows itself: whoever builds the view takes its content. */
	public EjsControl(Simulation simulation, String panelName, Frame frame) {
		this.simulation = simulation;
		this.panelName = panelName;
	}

	/** Frames open on this screen when it exists. */
	public static void setDefaultScreen(int screen) { defaultScreen = screen; }

	public abstract void read(String variable);
	public abstract void propagateValues();
	public abstract void blockVariable(String variable);

	public void addTarget(String name, Object target) { targets.put(name, target); }
	public void addListener(String variable, String action) { listeners.put(variable, action); }
	public void setUpdateSimulation(boolean update) { updateSimulation = update; }
	public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }
	public void initialize() { simulation.getModel()._initializeModel(); }

	public ControlElement addElement(ControlElement element, String name) {
		element.control = this;
		element.name = name;
		elements.put(name, element);
		return element;
	}

	public ControlElement getElement(String name) { return elements.get(name); }

	public Component getComponent(String name) {
		Object object = getElement(name).getObject();
		return object instanceof RootPaneContainer frame ? frame.getContentPane() : (Component) object;
	}

	public void setValue(String name, Object value) { values.put(name, value); }
	public Value getValue(String name) { return new Value(values.get(name)); }
	public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
	public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
	public boolean getBoolean(String name) { return (Boolean) values.get(name); }

	/** A variable's listener: copies the view's value into the model. */
	public void apply(String variable) { read(variable); }

	public void update() { refresh(true); }

	/**
	 * Runs after an element's action. Histograms take no count here: a user's action does not
	 * advance the simulation.
	 */
	public void updateAfterModelAction() {
		Model model = simulation.getModel();
		model._resetSolvers();
		model._updateModel();
		refresh(false);
	}

	/** Clears traces and histograms; frames waiting for the first reset may now show. */
	public void reset() {
		resetDone = true;
		for(ControlElement element : elements.values()) element.reset();
	}

	public void resetTraces() {
		for(ControlElement element : elements.values()) {
			if(element.getObject() instanceof InteractiveTrace trace) trace.reset();
		}
	}

	/** A right-click on the main window offers the simulation's description pages. */
	public void addElementsMenuEntries() {
		getComponent(simulation.getMainWindow()).addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) { showMenu(event); }
			public void mouseReleased(MouseEvent event) { showMenu(event); }
		});
	}

	private void showMenu(MouseEvent event) {
		if(!event.isPopupTrigger()) return;
		JPopupMenu menu = new JPopupMenu();
		for(Action page : simulation.getDescriptionPages()) menu.add(page);
		menu.show(event.getComponent(), event.getX(), event.getY());
	}

	private void refresh(boolean collect) {
		propagateValues();
		for(ControlElement element : elements.values()) element.refresh(collect);
	}

	boolean isBound(String value) { return value.startsWith("%") || values.containsKey(value); }

	Object resolve(String value) {
		if(value.length()>1 && value.startsWith("%") && value.endsWith("%")) {
			String inner = value.substring(1, value.length()-1);
			return inner.endsWith(")") ? invoke(inner) : values.get(inner);
		}
		return values.containsKey(value) ? values.get(value) : value;
	}

	/** A change made by the user: stores it, then runs the variable's listener, the action and the second action. */
	void userAction(ControlElement element, String variable, Object value, String action) {
		if(variable != null) values.put(variable, value);
		if(!updateSimulation) return;
		if(variable != null) invoke(listeners.get(variable));
		invoke(action);
		invoke(element.property("_ejs_SecondAction_"));
	}

	/** Calls "target.method()", "method()" or "method(\"argument\")"; without a target, on this control. */
	Object invoke(String call) {
		if(call == null) return null;
		int open = call.indexOf('('), dot = call.lastIndexOf('.', open);
		Object target = dot < 0 ? this : targets.get(call.substring(0, dot));
		String method = call.substring(dot+1, open).trim();
		String argument = call.substring(open+1, call.lastIndexOf(')')).trim();
		try {
			if(argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
			return target.getClass().getMethod(method, String.class).invoke(target, argument.replace("\"", ""));
		} catch(Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/** A variable's value, as getValue gives it. */
	public static class Value {
		private final Object object;
		Value(Object object) { this.object = object; }
		public Object getObject() { return object; }
	}
}
