// Stand-in (stubs/) for the EJS runtime's Simulation, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Runs a model: a Swing timer plays it at the frames per second given, each frame running
 * stepsPerDisplay steps of the model and then one update of the model and its view.
 */
public abstract class Simulation {
	protected TranslatorUtil translatorUtil;
	protected VideoUtilClass videoUtil;

	private Model model;
	private View view;
	private int stepsPerDisplay = 1;
	private boolean autoplay;
	private final Timer timer = new Timer(100, e -> runFrame());
	private final List<Action> descriptionPages = new ArrayList<Action>();

	/** This stand-in reads nothing from the EJS library folder. */
	public static void setPathToLibrary(String path) { }

	/** This stand-in has no EJS editor to run under, and loads its resources through ResourceLoader. */
	public void setUnderEjs(boolean underEjs) { }
	public void setCodebase(URL codebase) { }

	/** No simulation argument is known to this stand-in; the model reads its own. */
	public void processArguments(String[] args) { }

	/** This stand-in has no tool to detach the applet's windows from the browser. */
	public void initEmersion() { }

	public void setModel(Model model) { this.model = model; }
	public Model getModel() { return model; }

	/** Keeps the view, then sets its texts and sizes through setViewLocale. */
	public void setView(View view) {
		this.view = view;
		setViewLocale();
	}

	public View getView() { return view; }

	protected void setViewLocale() { }

	public abstract List<String> getWindowsList();
	public abstract String getMainWindow();

	public void setFPS(int fps) {
		timer.setDelay(1000/fps);
		timer.setInitialDelay(1000/fps);
	}

	public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
	public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

	public void play() { timer.start(); }
	public void pause() { timer.stop(); }
	public boolean isPlaying() { return timer.isRunning(); }
	public boolean isPaused() { return !timer.isRunning(); }

	/** Pauses, then runs one frame. */
	public void step() {
		pause();
		runFrame();
	}

	public void reset() {
		pause();
		model._resetModel();
		view.reset();
		initialize();
	}

	public void initialize() {
		pause();
		stepsPerDisplay = model._getPreferredStepsPerDisplay();
		model._initializeModel();
		update();
		if(autoplay) play();
	}

	private void runFrame() {
		for(int i=0; i<stepsPerDisplay; i++) model._stepModel();
		update();
	}

	private void update() {
		model._updateModel();
		view.update();
	}

	/** Registers an HTML page that the main window's menu opens in a window of the given size. */
	public void addDescriptionPage(String title, String resource, int width, int height) {
		descriptionPages.add(new AbstractAction(title) {
			public void actionPerformed(ActionEvent event) {
				JFrame frame = new JFrame(title);
				try {
					JEditorPane page = new JEditorPane(ResourceLoader.findResource(resource));
					page.setEditable(false);
					frame.add(new JScrollPane(page));
				} catch(IOException exc) { exc.printStackTrace(); }
				frame.setSize(width, height);
				frame.setVisible(true);
			}
		});
	}

	/** The pages given to addDescriptionPage, as actions that open them. */
	public List<Action> getDescriptionPages() { return descriptionPages; }
}
