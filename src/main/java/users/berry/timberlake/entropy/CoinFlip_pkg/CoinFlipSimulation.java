/*
 * Framework simulation wrapper for CoinFlip. The constructor links the model and the view, sets
 * the frame rate and steps per display, resets the model, and adds two description pages. It also
 * names the four windows, with particleFrame as the main one. setViewLocale applies titles, sizes,
 * tooltips and formats to the view's elements before deferring to the superclass.
 */
package users.berry.timberlake.entropy.CoinFlip_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;

class CoinFlipSimulation extends Simulation {

	public CoinFlipSimulation(CoinFlip _model,String _framename,Frame frame,URL _codebase,boolean _reset) {

		translatorUtil = new TranslatorUtil();
		videoUtil = new VideoUtilClass();
		// Runs as under the authoring environment only when the osp_ejs property equals "true";
		// any failure reading it falls back to false.
		try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch(Exception exc) { setUnderEjs(false); }

		setCodebase(_codebase);
		setModel(_model);
		// Assigned before reset() below, so model code that uses _simulation or _view during the
		// reset finds them already set.
		_model._simulation = this;
		_model._view = new CoinFlipView(this,_framename,frame);
		setView(_model._view);
		// When running as an applet, the applet captures the main "particleFrame" window.
		if(_model._isApplet()) _model._getApplet().captureWindow(_model,"particleFrame");
		setFPS(10);
		// Uses the model's preferred value of 1, so each step is one flip until the flips field
		// changes it.
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		// Both branches leave autoplay off; they differ only in whether it is switched off before
		// or after the reset.
		if(_reset) {
			setAutoplay(false);
			reset();
		}
		else {
			reset();
			setAutoplay(false);
		}
		addDescriptionPage("CoinFlip","/users/berry/timberlake/entropy/CoinFlip/coin_flip.html",584,377);
		addDescriptionPage("Author","/users/berry/timberlake/entropy/CoinFlip/author.html",584,377);
	}
	/**
	 * Names of the four top-level windows, matching the frame elements configured in
	 * setViewLocale.
	 */
	public List<String> getWindowsList() {
		List<String> _winList = new ArrayList<String>();
		_winList.add("particleFrame");
		_winList.add("plotFrame");
		_winList.add("entropyFrame");
		_winList.add("histogramFrame");
		return _winList;
	}

	public String getMainWindow() {
		return "particleFrame";
	}

	protected void setViewLocale() {
		getView().getElement("particleFrame").setProperty("title","Coin Flip").setProperty("size","484,407");
		getView().getElement("drawingPanel");
		getView().getElement("imageSet");
		getView().getElement("controlPanel");
		getView().getElement("buttonPanel");
		getView().getElement("startStopButton").setProperty("tooltip","play/pause the simulation").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
		getView().getElement("stepButton").setProperty("image","/org/opensourcephysics/resources/controls/images/step.gif").setProperty("tooltip","single step the simulation");
		getView().getElement("resetTimeButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif").setProperty("tooltip","reset without changing parameters");
		getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("tooltip","complete reset");
		getView().getElement("boxPanel");
		getView().getElement("entropyBox").setProperty("text","Show Entropy Plot").setProperty("tooltip","Show plot of entropy vs. time.");
		getView().getElement("histogramBox").setProperty("text","Show Histogram ").setProperty("tooltip","Show histogram of occurences of a given number of heads.");
		getView().getElement("parameterPanel");
		getView().getElement("nPanel");
		getView().getElement("nLabel").setProperty("text"," Number of coins = ").setProperty("tooltip","Number of coins.");
		// The "##00" format shows at least two digits for the coin count.
		getView().getElement("nField").setProperty("format","##00").setProperty("size","60,24").setProperty("tooltip","Number of coins.");
		getView().getElement("flipsPerStepPanel");
		getView().getElement("flipsPerStepLabel").setProperty("text","   Flips per Step = ").setProperty("tooltip","Number of flips performed before display is updated.");
		getView().getElement("flipsPerStepValue").setProperty("format","#0").setProperty("size","40,24").setProperty("tooltip","Number of flips performed before display is updated.");
		getView().getElement("plotFrame").setProperty("title","Number of Heads/Tails").setProperty("size","400,250");
		getView().getElement("plotPanel").setProperty("titleX","Number of Flips").setProperty("titleY","Heads (red) and Tails (blue)");
		getView().getElement("numHeads");
		getView().getElement("numTails");
		getView().getElement("entropyFrame").setProperty("title","Entropy").setProperty("size","405,249");
		getView().getElement("entropyPlotPanel").setProperty("titleX","Number of Flips").setProperty("titleY","Entropy (k_{B} = 1)");
		getView().getElement("entropy");
		getView().getElement("histogramFrame").setProperty("title","Histogram").setProperty("size","300,300");
		getView().getElement("histogramPlot").setProperty("titleX","Number of Heads").setProperty("titleY","Occurences");
		getView().getElement("headsHistogram");
		getView().getElement("clearHistPanel");
		getView().getElement("clearHistButton").setProperty("text","Clear Histogram");
		// Called last, so the superclass handling runs after these element properties are applied.
		super.setViewLocale();
	}
}
