/*
 * Simulates a row of coins where each step turns over one randomly chosen coin. It tracks heads,
 * tails, the flip count, and the logarithm of the number of microstates as an entropy. The static
 * entry points run _common_initialization and then build the model, whose constructor creates a
 * CoinFlipSimulation that creates the view and resets. The framework calls _resetModel for
 * defaults, _initializeModel to lay out the coin grid through setNumberCoins, and _stepModel once
 * per step. The arrays s, x, y and images are shared with the view and are rebuilt together
 * whenever the coin count changes.
 */
package users.berry.timberlake.entropy.CoinFlip_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class CoinFlip extends Model{

	public CoinFlipSimulation _simulation = null;
	public CoinFlipView _view = null;
	public CoinFlip _model = this;


	static public String _getEjsModel(){ return "/users/berry/timberlake/entropy/CoinFlip.xml"; }
	static public String _getModelDirectory(){ return "users/berry/timberlake/entropy/"; }
	static public Dimension _getEjsAppletDimension() {return new Dimension(484,407);}

	static public Set<String> _getEjsResources() {
		Set <String> set = new HashSet<String>();
		set.add("/users/berry/timberlake/entropy/CoinFlip/coinplot.jpg");
		set.add("/users/berry/timberlake/entropy/CoinFlip/head.gif");
		set.add("/users/berry/timberlake/entropy/CoinFlip/tail.gif");
		set.add("/users/berry/timberlake/entropy/CoinFlip/coin_flip.html");
		set.add("/users/berry/timberlake/entropy/CoinFlip/coins.jpg");
		set.add("/users/berry/timberlake/entropy/CoinFlip/author.html");
		return set;
	}
	/**
	 * Scans args for launch options, where "-_lookAndFeel" takes the following argument as its
	 * value, then registers the resource search path and the library path. Whenever it completes
	 * it returns true, so the failure branches in its callers are not reached.
	 */
	static public boolean _common_initialization(String[] args) {
		String lookAndFeel = null;
		boolean decorateWindows = true;
		if(args!=null) {
			for(int i=0;i<args.length;i++) {
				if(args[i].equals("-_lookAndFeel")) {
					lookAndFeel = args[++i];
				} else if(args[i].equals("-_decorateWindows")) {
					decorateWindows = true;
				} else if(args[i].equals("-_doNotDecorateWindows")) {
					decorateWindows = false;
				}
			}
		}
		if(lookAndFeel!=null) {
			OSPRuntime.setLookAndFeel(decorateWindows, lookAndFeel);
		}
		ResourceLoader.addSearchPath("users/berry/timberlake/entropy/");
		boolean propertySet = false;
		try {
			String val = System.getProperty("osp_ejs");
			if(val!=null) {
				Simulation.setPathToLibrary("/Users/exampleuser/Developer/EJS_4.3.0/bin/config/");
				propertySet = true;
			}
		} catch(Exception exc) { propertySet = false; }
		// A missing or non-numeric "screen" property makes parseInt throw, and the empty catch
		// keeps the default screen.
		try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); }
		catch(Exception exc) { }
		// Whether or not the osp_ejs property was found, the same library path ends up set.
		if(!propertySet) Simulation.setPathToLibrary("/Users/exampleuser/Developer/EJS_4.3.0/bin/config/");
		return true;
	}

	static public void main(String[] args) {
		if(!_common_initialization(args)) {
			if(!OSPRuntime.isLauncherMode()) System.exit(-1);
			return;
		}
		new CoinFlip(args);
	}

	static public JComponent getModelPane(String[] args,JFrame parent) {
		if(!_common_initialization(args)) return null;
		// Builds the model attached to the given parent frame and returns only the component named
		// "particleFrame" for embedding elsewhere.
		CoinFlip model = new CoinFlip("particleFrame",parent,null,null,args,true);
		return (JComponent)model._getView().getComponent("particleFrame");
	}

	public CoinFlip() {
		this(null,null,null,null,null,false);
	}

	public CoinFlip(String[] args) {
		this(null,null,null,null,args,true);
	}

	/**
	 * Stores the arguments and applet reference before creating the simulation, because that
	 * constructor resets the model and asks it whether it is an applet. Command-line arguments are
	 * applied afterwards to the already reset simulation.
	 */
	public CoinFlip(String framename, Frame frame, URL _codebase,LauncherApplet _applet,String[] args,boolean reset) {
		__theArguments = args;
		__theApplet = _applet;

		NumberFormat numberFormat = NumberFormat.getInstance();
		if(numberFormat instanceof DecimalFormat){
			DecimalFormatSymbols symbols = ((DecimalFormat) numberFormat).getDecimalFormatSymbols();
			symbols.setDecimalSeparator('.');
		}
		_simulation = new CoinFlipSimulation(this,framename,frame,_codebase,reset);
		_view = (CoinFlipView) _simulation.getView();
			_simulation.processArguments(args);
	}

	public void _initializeSolvers() {
		
	}

	public void _resetSolvers() {
		_external.resetIC();
	}

	public View _getView() {
		return _view;
	}

	public Simulation _getSimulation() {
		return _simulation;
	}

	public int _getPreferredStepsPerDisplay() {
		return 1;
	}


	/**
	 * Field initializers run in textual order, so _model already refers to this object when the
	 * handler is built.
	 */
	private ExternalAppsHandler _external = new ExternalAppsHandler(_model);
	public int nCoins=50;
	public int rand;
	public int nHeads=0;
	public int nTails=0;
	/**
	 * Coin state per grid cell: 0 is heads, 1 is tails and 2 marks an unused padding cell.
	 */
	public int[] s;
	public int flipN=0;
	public double ent=0.0;
	public int flips=1;
	public double[] x;
	public double[] y;
	/**
	 * Grid columns and rows, chosen by setNumberCoins.
	 */
	public int xN;
	public int yN;
	public String[] images;
	public boolean entplot=false;
	public boolean hist=false;

	private boolean _isEnabled_initialization1=true;
	private boolean _isEnabled_evolution1=true;

	public void _setPageEnabled(String pageName,boolean enable) {
		boolean pageFound = false;
		if("InitializeCoins".equals(pageName)) {pageFound = true;_isEnabled_initialization1 = enable;}
		if("FlipACoin".equals(pageName)) {pageFound = true;_isEnabled_evolution1 = enable;}
		if(!pageFound) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
	}

	/**
	 * These arrays are sized to nCoins here; setNumberCoins later resizes them to the full grid,
	 * padding included.
	 */
	public void _resetModel() {
		_isEnabled_initialization1=true;
		_isEnabled_evolution1=true;
		nCoins=50;
		nHeads=0;
		nTails=0;
		s=new int[nCoins];
		flipN=0;
		ent=0.0;
		flips=1;
		x=new double[nCoins];
		for(int i=0;i<nCoins;i++) x[i]=0;
		y=new double[nCoins];
		for(int i=0;i<nCoins;i++) y[i]=0;
		images=new String[nCoins];
		entplot=false;
		hist=false;
	}

	public void _initializeModel() {
			if(_isEnabled_initialization1) _initialization1();
		_initializeSolvers();
	}

	public void _initialization1() {
		setNumberCoins();
		_view.resetTraces();
	}


	public void _stepModel() {
			if(_isEnabled_evolution1) _evolution1();
	}

	public void _updateModel() {
	}

	public void _freeMemory() {
		s=null;
		x=null;
		y=null;
		images=null;
		System.gc();
	}

	/**
	 * Picks an index in [0, nCoins), so padding cells with state 2 are never chosen, turns that
	 * coin over, and updates both counts and its image. ent is then recomputed from scratch as ln
	 * C(nCoins, nTails), summed term by term. For example, nCoins=4 and nTails=2 gives
	 * ln4−ln1+ln3−ln2 = ln6. From 250 tails on, it switches to the Stirling form N lnN − T lnT − H
	 * lnH.
	 */
	public void _evolution1() {

		flipN++;
		rand=(int)Math.floor(nCoins*Math.random());

		if(s[rand]==0){
			s[rand]=1;
			nHeads--;
			nTails++;
			images[rand]="./CoinFlip/tail.gif";

		}
		else if(s[rand]==1){
			s[rand]=0;
			nHeads++;
			nTails--;
			images[rand]="./CoinFlip/head.gif";

		}

		// log of the number of microstates; Stirling's approximation for many tails
		ent=0;
		if(nTails<250){
			for(int i=0; i<nTails; i++){
				ent=ent+Math.log(nCoins-i)-Math.log(i+1.0);
			}
		}
		else
			ent=nCoins*Math.log(nCoins)-nTails*Math.log(nTails)-nHeads*Math.log(nHeads);


	}


	/**
	 * Clamps the count to 1..2000, resets the counters to all heads, and lays the coins out on a
	 * near-square grid. For 50 coins, xN=ceil(√50)=8 and yN=ceil(50/8)=7, giving 56 cells of which
	 * the last 6 are blank padding.
	 */
	public void setNumberCoins(){
		nCoins=Math.max(1,nCoins);
		nCoins=Math.min(2000,nCoins);
		flipN=0;
		nHeads=nCoins;
		nTails=0;
		ent=0;
		xN=(int) Math.ceil(Math.sqrt(nCoins));
		yN=(int) Math.ceil((double)nCoins/xN);
		x=new double[xN*yN];
		y=new double[xN*yN];
		s=new int[xN*yN];
		images=new String[xN*yN];
		for(int j=0;j<xN*yN;j++){
			if(j<nCoins){
				s[j]=0;
				images[j]="./CoinFlip/head.gif";
			}
			else{
				s[j]=2;
				images[j]="";
			}
		}
		// Cell index xN*(yN-j-1)+i gets column i and row j, so indices 0..xN-1 sit in the top row
		// (j = yN-1) and later indices fill the rows downward.
		for(int i=0;i<xN;i++){
			for(int j=0;j<yN;j++){
				x[xN*(yN-j-1)+i]=i;
				y[xN*(yN-j-1)+i]=j;
			}
		}
	}

	public String _method_for_drawingPanel_BLmessage() {
		return "# heads = "+_format(nHeads,"0");
	}

	public String _method_for_drawingPanel_BRmessage() {
		return "# flips = "+_format(flipN,"0");
	}

	public void _method_for_startStopButton_actionOn() {
	_play();
	}

	public void _method_for_startStopButton_actionOff() {
	_pause();
	}

	public void _method_for_stepButton_action() {
	_pause();
	_step();
	}

	/**
	 * Rebuilds the grid at the current coin count and clears the plot traces while keeping the
	 * parameters, unlike the full reset below.
	 */
	public void _method_for_resetTimeButton_action() {
	setNumberCoins();
	_view.resetTraces();
	_pause();
	}

	public void _method_for_resetButton_action() {
	_reset();
	}

	/**
	 * The count field is editable only while paused, so this field cannot rebuild the grid while
	 * steps are running.
	 */
	public boolean _method_for_nField_editable() {
		return _isPaused();
	}

	public void _method_for_nField_action() {
	setNumberCoins();
	_view.resetTraces();
	}

	/**
	 * Each step performs one flip, so using flips as steps per display makes that many flips
	 * happen between redraws.
	 */
	public void _method_for_flipsPerStepValue_action() {
	_setStepsPerDisplay(flips);
	}

	/**
	 * ln C(N, N/2) and the Stirling form at N/2 tails both stay at or below N ln2 ≈ 0.693N, so
	 * 0.75N leaves headroom above the largest entropy; for 50 coins the axis tops out at 37.5.
	 */
	public double _method_for_entropyPlotPanel_maximumY() {
		return 0.75*nCoins;
	}

	public void _method_for_clearHistButton_action() {
	_view.headsHistogram.clear();
	}

	public String _externalInitCommand(String command) {
		return null;
	}
	public void _externalSetValues(boolean fullReset,ExternalApp externalApp) {}
	public void _externalGetValues(boolean finalValues,ExternalApp externalApp) {}

}
