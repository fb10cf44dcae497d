/*
 * Builds and runs the Swing interface for a coin-flipping model: the view window, a heads/tails
 * plot, an entropy plot, a histogram, and the buttons and fields that drive them. The constructor
 * links view and model both ways, builds every element on the event dispatch thread, and then
 * registers one listener per shared variable. Values move in two directions. read(String) copies
 * one named view value into the matching CoinFlip field. propagateValues pushes model fields back
 * out, skipping any name that blockVariable has closed. A closed name opens again when
 * read(String) handles that name or when reset runs, so the fifteen boolean flags are the state
 * the three methods share.
 */
package users.berry.timberlake.entropy.CoinFlip_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlImageSet;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.drawables.ControlHistogram;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.display.Histogram;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * View side of the coin-flip simulation; as an EjsControl it owns the named elements built in
 * createControl and implements View through read, propagateValues, blockVariable and reset.
 */
class CoinFlipView extends EjsControl implements View {
  /**
   * Kept so propagateValues can report the simulation's playing and paused state as the _isPlaying
   * and _isPaused values.
   */
  private CoinFlipSimulation _simulation;
  /**
   * The CoinFlip model taken from the simulation with a cast; read writes its public fields
   * directly and propagateValues reads them, so field names and types here must match CoinFlip.
   */
  private CoinFlip _model;

// ----------------------------------------
// Variable declarations
// ----------------------------------------

  public Component particleFrame;
  /**
   * Central panel of the main window; both axes start at -1 and end at xN and yN, with square
   * scaling and autoscale off, so the coin grid fills the panel at a fixed aspect.
   */
  public DrawingPanel2D drawingPanel;
  /**
   * One image per coin: the element count follows nCoins, positions come from the x and y arrays,
   * each image is 1 by 1 in panel units, and the picture for each coin comes from the images
   * array.
   */
  public ElementSet imageSet;
  /**
   * South part of the main window, holding the buttons on the west, the two check boxes in the
   * centre and the parameter fields on the south.
   */
  public JPanel controlPanel;
  /**
   * Four-cell, one-row grid holding the play/pause, step, reset-time and full-reset buttons in
   * that order.
   */
  public JPanel buttonPanel;
  /**
   * Two-state button bound to _isPaused, which propagateValues refreshes from the simulation; its
   * on and off actions call separate model methods.
   */
  public JButton startStopButton;
  public JButton stepButton;
  /**
   * Calls the model's reset-time action, labelled as resetting without changing parameters, unlike
   * resetButton beside it.
   */
  public JButton resetTimeButton;
  public JButton resetButton;
  public JPanel boxPanel;
  /**
   * Bound to entplot, the same variable that drives the entropy frame's visibility, so ticking it
   * shows the entropy window.
   */
  public JCheckBox entropyBox;
  /**
   * Bound to hist, which also drives the histogram frame's visibility.
   */
  public JCheckBox histogramBox;
  public JPanel parameterPanel;
  public JPanel nPanel;
  public JLabel nLabel;
  /**
   * Parsed number field bound to nCoins, starting at 50; whether it can be edited is decided each
   * time by a model method, and its action calls another model method.
   */
  public JTextField nField;
  public JPanel flipsPerStepPanel;
  public JLabel flipsPerStepLabel;
  /**
   * Bound to flips, starting at 1, the number of flips done before the display updates.
   */
  public JTextField flipsPerStepValue;
  public Component plotFrame;
  /**
   * Plots heads and tails against flipN; x autoscales from an initial maximum of 10, and y runs
   * from 0 to nCoins with 10 percent margins.
   */
  public PlottingPanel2D plotPanel;
  /**
   * Red trace of nHeads against flipN; norepeat and connected are set, and the stroke width is 3.
   */
  public InteractiveTrace numHeads;
  /**
   * Blue trace of nTails against flipN, drawn on the same panel as numHeads.
   */
  public InteractiveTrace numTails;
  public Component entropyFrame;
  /**
   * Entropy panel; y starts at 0 and its maximum comes from a model method rather than a fixed
   * value.
   */
  public PlottingPanel2D entropyPlotPanel;
  /**
   * Green trace of ent against flipN.
   */
  public InteractiveTrace entropy;
  public Component histogramFrame;
  public PlottingPanel2D histogramPlot;
  /**
   * Histogram fed from nHeads with bin width 1, plotted on an x range from 0 to nCoins, so each
   * bin counts how often one head total has occurred.
   */
  public Histogram headsHistogram;
  public JPanel clearHistPanel;
  /**
   * Sits in the south panel of the histogram window and calls the model's clear-histogram action.
   */
  public JButton clearHistButton;

// ----------------------------------------
// Constructor
// ----------------------------------------

  public CoinFlipView(CoinFlipSimulation _simulation, String _strPanelName, Frame _frame) {
    // The base control gets the simulation, panel name and frame before any element exists.
    super(_simulation, _strPanelName, _frame);
    this._simulation = _simulation;
    this._model = (CoinFlip) _simulation.getModel();
    // Gives the model a back reference to this view; done before the model reset and before the
    // elements are built.
    _model._view = this;
    // Registers the simulation and model under the names used inside action strings such as
    // "_model._method_for_stepButton_action()".
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // The model is reset before initialize and update, so the first values the view sees are the
    // reset ones.
    _model._resetModel();
    initialize();
    // Turned off while the elements are built and turned on again below once construction is done.
    this.setUpdateSimulation(false); // parameters do not need to update simulation
    try {
      // When the jnlp.codebase property is not set, getProperty returns null, the URL constructor
      // throws, and the empty catch leaves the codebase as it was.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch (Exception exc) { /* ignore exception */ }
    // The first update runs before createControl; the second update below runs after all elements
    // and menu entries exist.
    update();
    // Elements must be built on the Swing event thread. invokeAndWait blocks until createControl
    // has finished, so every element field is assigned before addElementsMenuEntries runs.
    if(SwingUtilities.isEventDispatchThread()) createControl();
    else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() { createControl(); }
        } );
      } catch(InvocationTargetException exc) { exc.printStackTrace(); }
      catch(InterruptedException exc) { exc.printStackTrace(); }
    }
    // Runs only after createControl, so the menu entries are added for elements that already
    // exist.
    addElementsMenuEntries();
    update();
    // From here on, changes made through the view may update the simulation again.
    this.setUpdateSimulation(true);
    // Each listener pairs a variable name with the expression apply("name"); the fifteen names
    // match those handled in read(String), propagateValues and blockVariable, so adding a variable
    // means adding it in all four places.
    addListener("nCoins","apply(\"nCoins\")");
    addListener("rand","apply(\"rand\")");
    addListener("nHeads","apply(\"nHeads\")");
    addListener("nTails","apply(\"nTails\")");
    addListener("s","apply(\"s\")");
    addListener("flipN","apply(\"flipN\")");
    addListener("ent","apply(\"ent\")");
    addListener("flips","apply(\"flips\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("xN","apply(\"xN\")");
    addListener("yN","apply(\"yN\")");
    addListener("images","apply(\"images\")");
    addListener("entplot","apply(\"entplot\")");
    addListener("hist","apply(\"hist\")");
  }

// ----------------------------------------
// Methods that must be implemented
// ----------------------------------------

  public void read() { }
  /**
   * Copies the named view value into the model and reopens that name's flag, so a variable closed
   * by blockVariable is pushed out again after its own read. Names not in the list fall through
   * every test and change nothing. The tests are independent ifs, not an else chain, so every test
   * runs, but at most one can match.
   */
  public void read(String _strObject) {
    if("nCoins".equals(_strObject)) {
      // Scalar names are copied with getInt, getDouble or getBoolean according to the model
      // field's type: int for counts, double for ent, boolean for entplot and hist.
      _model.nCoins = getInt("nCoins");
      __nCoins_canBeChanged__ = true;
    }
    if("rand".equals(_strObject)) {
      _model.rand = getInt("rand");
      __rand_canBeChanged__ = true;
    }
    if("nHeads".equals(_strObject)) {
      _model.nHeads = getInt("nHeads");
      __nHeads_canBeChanged__ = true;
    }
    if("nTails".equals(_strObject)) {
      _model.nTails = getInt("nTails");
      __nTails_canBeChanged__ = true;
    }
    if("s".equals(_strObject)) {
      // Conversion of arrays
      int[] _array = (int[]) getValue("s").getObject();
      int _length = _array.length;
      // The copy length is the smaller of the two sizes. If the incoming array has 60 entries and
      // s has 50, only 50 are copied. If the incoming array has 30 entries, entries 30 to 49 of s
      // keep their old values.
      if (_length > _model.s.length) _length = _model.s.length;
      for (int i=0; i<_length; i++) _model.s[i] = _array[i];
      __s_canBeChanged__ = true;
    }
    if("flipN".equals(_strObject)) {
      _model.flipN = getInt("flipN");
      __flipN_canBeChanged__ = true;
    }
    if("ent".equals(_strObject)) {
      _model.ent = getDouble("ent");
      __ent_canBeChanged__ = true;
    }
    if("flips".equals(_strObject)) {
      _model.flips = getInt("flips");
      __flips_canBeChanged__ = true;
    }
    if("x".equals(_strObject)) {
      // Conversion of arrays
      double[] _array = (double[]) getValue("x").getObject();
      int _length = _array.length;
      if (_length > _model.x.length) _length = _model.x.length;
      for (int i=0; i<_length; i++) _model.x[i] = _array[i];
      __x_canBeChanged__ = true;
    }
    if("y".equals(_strObject)) {
      // Conversion of arrays
      double[] _array = (double[]) getValue("y").getObject();
      int _length = _array.length;
      if (_length > _model.y.length) _length = _model.y.length;
      for (int i=0; i<_length; i++) _model.y[i] = _array[i];
      __y_canBeChanged__ = true;
    }
    if("xN".equals(_strObject)) {
      _model.xN = getInt("xN");
      __xN_canBeChanged__ = true;
    }
    if("yN".equals(_strObject)) {
      _model.yN = getInt("yN");
      __yN_canBeChanged__ = true;
    }
    if("images".equals(_strObject)) {
      // Conversion of arrays
      String[] _array = (String[]) getValue("images").getObject();
      int _length = _array.length;
      if (_length > _model.images.length) _length = _model.images.length;
      for (int i=0; i<_length; i++) _model.images[i] = _array[i];
      __images_canBeChanged__ = true;
    }
    if("entplot".equals(_strObject)) {
      _model.entplot = getBoolean("entplot");
      __entplot_canBeChanged__ = true;
    }
    if("hist".equals(_strObject)) {
      _model.hist = getBoolean("hist");
      __hist_canBeChanged__ = true;
    }
  }

  /**
   * Pushes model values into the view. The two play-state values are always sent; each of the
   * fifteen variables is sent only while its flag is true.
   */
  public void propagateValues() {
    // Not gated by any flag; the startStopButton reads _isPaused to choose its image and action.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    if(__nCoins_canBeChanged__) setValue("nCoins",_model.nCoins);
    if(__rand_canBeChanged__) setValue("rand",_model.rand);
    if(__nHeads_canBeChanged__) setValue("nHeads",_model.nHeads);
    if(__nTails_canBeChanged__) setValue("nTails",_model.nTails);
    // Arrays are passed as the model's own array objects.
    if(__s_canBeChanged__) setValue("s",_model.s);
    if(__flipN_canBeChanged__) setValue("flipN",_model.flipN);
    if(__ent_canBeChanged__) setValue("ent",_model.ent);
    if(__flips_canBeChanged__) setValue("flips",_model.flips);
    if(__x_canBeChanged__) setValue("x",_model.x);
    if(__y_canBeChanged__) setValue("y",_model.y);
    if(__xN_canBeChanged__) setValue("xN",_model.xN);
    if(__yN_canBeChanged__) setValue("yN",_model.yN);
    if(__images_canBeChanged__) setValue("images",_model.images);
    if(__entplot_canBeChanged__) setValue("entplot",_model.entplot);
    if(__hist_canBeChanged__) setValue("hist",_model.hist);
  }

  /**
   * One flag per shared variable, all starting true. blockVariable sets a flag false, while
   * read(String) for that name and reset set it true again.
   */
  private boolean __nCoins_canBeChanged__ = true;
  private boolean __rand_canBeChanged__ = true;
  private boolean __nHeads_canBeChanged__ = true;
  private boolean __nTails_canBeChanged__ = true;
  private boolean __s_canBeChanged__ = true;
  private boolean __flipN_canBeChanged__ = true;
  private boolean __ent_canBeChanged__ = true;
  private boolean __flips_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __xN_canBeChanged__ = true;
  private boolean __yN_canBeChanged__ = true;
  private boolean __images_canBeChanged__ = true;
  private boolean __entplot_canBeChanged__ = true;
  private boolean __hist_canBeChanged__ = true;

  /**
   * Closes a variable so propagateValues stops sending it. An unknown name matches no test and
   * changes nothing, and blocking the same name twice has the same effect as once.
   */
  public void blockVariable(String _strObject) {
    if("nCoins".equals(_strObject)) __nCoins_canBeChanged__ = false;
    if("rand".equals(_strObject)) __rand_canBeChanged__ = false;
    if("nHeads".equals(_strObject)) __nHeads_canBeChanged__ = false;
    if("nTails".equals(_strObject)) __nTails_canBeChanged__ = false;
    if("s".equals(_strObject)) __s_canBeChanged__ = false;
    if("flipN".equals(_strObject)) __flipN_canBeChanged__ = false;
    if("ent".equals(_strObject)) __ent_canBeChanged__ = false;
    if("flips".equals(_strObject)) __flips_canBeChanged__ = false;
    if("x".equals(_strObject)) __x_canBeChanged__ = false;
    if("y".equals(_strObject)) __y_canBeChanged__ = false;
    if("xN".equals(_strObject)) __xN_canBeChanged__ = false;
    if("yN".equals(_strObject)) __yN_canBeChanged__ = false;
    if("images".equals(_strObject)) __images_canBeChanged__ = false;
    if("entplot".equals(_strObject)) __entplot_canBeChanged__ = false;
    if("hist".equals(_strObject)) __hist_canBeChanged__ = false;
  }

// ----------------------------------------
// Creates visual elements for this view
// ----------------------------------------

  private void createControl() {
    // Element: _TOP_SECRET_
    addElement(new ControlFrame(), "_TOP_SECRET_")
    	.setProperty("waitForReset", "true")
    	.setProperty("visible", "false")
    	.setProperty("background", "green")
    	.setProperty("size", "100,100");

    // Element: particleFrame
    particleFrame = (Component) addElement(new ControlFrame(), "particleFrame")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("exit", "true")
    	.setProperty("onExit", "_model._onExit()")
    	.setProperty("waitForReset", "true")
    	.setProperty("title", "Coin Flip")
    	.setProperty("layout", "border:0,0")
    	.setProperty("visible", "true")
    	.setProperty("location", "43,27")
    	.setProperty("size", "484,407")
    	.getObject();

    // Subelement: drawingPanel
    drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(), "drawingPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "particleFrame")
    	.setProperty("autoscaleX", "false")
    	.setProperty("autoscaleY", "false")
    	.setProperty("minimumX", "-1")
    	.setProperty("maximumX", "xN")
    	.setProperty("minimumY", "-1")
    	.setProperty("maximumY", "yN")
    	.setProperty("square", "true")
    	.setProperty("BLmessage", "%_model._method_for_drawingPanel_BLmessage()%")
    	.setProperty("BRmessage", "%_model._method_for_drawingPanel_BRmessage()%")
    	.getObject();

    // Subelement: imageSet
    imageSet = (ElementSet) addElement(new ControlImageSet(), "imageSet")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("parent", "drawingPanel")
    	.setProperty("elementnumber", "nCoins")
    	.setProperty("x", "x")
    	.setProperty("y", "y")
    	.setProperty("sizex", "1")
    	.setProperty("sizey", "1")
    	.setProperty("enabled", "true")
    	.setProperty("image", "%images%")
    	.getObject();

    // Subelement: controlPanel
    controlPanel = (JPanel) addElement(new ControlPanel(), "controlPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "south")
    	.setProperty("parent", "particleFrame")
    	.setProperty("layout", "BORDER:0,0")
    	.setProperty("border", "8,2,2,2")
    	.setProperty("borderType", "LOWERED_ETCHED")
    	.getObject();

    // Subelement: buttonPanel
    buttonPanel = (JPanel) addElement(new ControlPanel(), "buttonPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "west")
    	.setProperty("parent", "controlPanel")
    	.setProperty("layout", "GRID:1,4,0,0")
    	.getObject();

    // Subelement: startStopButton
    startStopButton = (JButton) addElement(new ControlTwoStateButton(), "startStopButton")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "buttonPanel")
    	.setProperty("variable", "_isPaused")
    	.setProperty("tooltip", "play/pause the simulation")
    	.setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
    	.setProperty("actionOn", "_model._method_for_startStopButton_actionOn()")
    	.setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")
    	.setProperty("actionOff", "_model._method_for_startStopButton_actionOff()")
    	.getObject();

    // Subelement: stepButton
    stepButton = (JButton) addElement(new ControlButton(), "stepButton")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("parent", "buttonPanel")
    	.setProperty("image", "/org/opensourcephysics/resources/controls/images/step.gif")
    	.setProperty("action", "_model._method_for_stepButton_action()")
    	.setProperty("tooltip", "single step the simulation")
    	.getObject();

    // Subelement: resetTimeButton
    resetTimeButton = (JButton) addElement(new ControlButton(), "resetTimeButton")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("parent", "buttonPanel")
    	.setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif")
    	.setProperty("action", "_model._method_for_resetTimeButton_action()")
    	.setProperty("tooltip", "reset without changing parameters")
    	.getObject();

    // Subelement: resetButton
    resetButton = (JButton) addElement(new ControlButton(), "resetButton")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("parent", "buttonPanel")
    	.setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif")
    	.setProperty("action", "_model._method_for_resetButton_action()")
    	.setProperty("tooltip", "complete reset")
    	.getObject();

    // Subelement: boxPanel
    boxPanel = (JPanel) addElement(new ControlPanel(), "boxPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "controlPanel")
    	.setProperty("layout", "border")
    	.getObject();

    // Subelement: entropyBox
    entropyBox = (JCheckBox) addElement(new ControlCheckBox(), "entropyBox")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "boxPanel")
    	.setProperty("variable", "entplot")
    	.setProperty("text", "Show Entropy Plot")
    	.setProperty("alignment", "CENTER")
    	.setProperty("tooltip", "Show plot of entropy vs. time.")
    	.getObject();

    // Subelement: histogramBox
    histogramBox = (JCheckBox) addElement(new ControlCheckBox(), "histogramBox")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "east")
    	.setProperty("parent", "boxPanel")
    	.setProperty("variable", "hist")
    	.setProperty("text", "Show Histogram ")
    	.setProperty("alignment", "CENTER")
    	.setProperty("tooltip", "Show histogram of occurences of a given number of heads.")
    	.getObject();

    // Subelement: parameterPanel
    parameterPanel = (JPanel) addElement(new ControlPanel(), "parameterPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "south")
    	.setProperty("parent", "controlPanel")
    	.setProperty("layout", "FLOW:center,0,0")
    	.getObject();

    // Subelement: nPanel
    nPanel = (JPanel) addElement(new ControlPanel(), "nPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "parameterPanel")
    	.setProperty("layout", "border")
    	.getObject();

    // Subelement: nLabel
    nLabel = (JLabel) addElement(new ControlLabel(), "nLabel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "west")
    	.setProperty("parent", "nPanel")
    	.setProperty("text", " Number of coins = ")
    	.setProperty("tooltip", "Number of coins.")
    	.getObject();

    // Subelement: nField
    nField = (JTextField) addElement(new ControlParsedNumberField(), "nField")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "nPanel")
    	.setProperty("variable", "nCoins")
    	.setProperty("value", "50")
    	.setProperty("format", "##00")
    	.setProperty("editable", "%_model._method_for_nField_editable()%")
    	.setProperty("action", "_model._method_for_nField_action()")
    	.setProperty("size", "60,24")
    	.setProperty("tooltip", "Number of coins.")
    	.getObject();

    // Subelement: flipsPerStepPanel
    flipsPerStepPanel = (JPanel) addElement(new ControlPanel(), "flipsPerStepPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "east")
    	.setProperty("parent", "parameterPanel")
    	.setProperty("layout", "border")
    	.getObject();

    // Subelement: flipsPerStepLabel
    flipsPerStepLabel = (JLabel) addElement(new ControlLabel(), "flipsPerStepLabel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "flipsPerStepPanel")
    	.setProperty("text", "   Flips per Step = ")
    	.setProperty("alignment", "RIGHT")
    	.setProperty("tooltip", "Number of flips performed before display is updated.")
    	.getObject();

    // Subelement: flipsPerStepValue
    flipsPerStepValue = (JTextField) addElement(new ControlParsedNumberField(), "flipsPerStepValue")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "east")
    	.setProperty("parent", "flipsPerStepPanel")
    	.setProperty("variable", "flips")
    	.setProperty("value", "1")
    	.setProperty("format", "#0")
    	.setProperty("action", "_model._method_for_flipsPerStepValue_action()")
    	.setProperty("size", "40,24")
    	.setProperty("tooltip", "Number of flips performed before display is updated.")
    	.getObject();

    // Element: plotFrame
    plotFrame = (Component) addElement(new ControlFrame(), "plotFrame")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("waitForReset", "true")
    	.setProperty("title", "Number of Heads/Tails")
    	.setProperty("layout", "border")
    	.setProperty("visible", "true")
    	.setProperty("location", "45,486")
    	.setProperty("size", "400,250")
    	.getObject();

    // Subelement: plotPanel
    plotPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(), "plotPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "plotFrame")
    	.setProperty("autoscaleX", "true")
    	.setProperty("autoscaleY", "true")
    	.setProperty("maximumX", "10")
    	.setProperty("minimumY", "0")
    	.setProperty("maximumY", "nCoins")
    	.setProperty("xMarginPercentage", "10")
    	.setProperty("yMarginPercentage", "10")
    	.setProperty("titleX", "Number of Flips")
    	.setProperty("titleY", "Heads (red) and Tails (blue)")
    	.getObject();

    // Subelement: numHeads
    numHeads = (InteractiveTrace) addElement(new ControlTrace(), "numHeads")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("parent", "plotPanel")
    	.setProperty("x", "flipN")
    	.setProperty("y", "nHeads")
    	.setProperty("norepeat", "true")
    	.setProperty("connected", "true")
    	.setProperty("color", "RED")
    	.setProperty("stroke", "3")
    	.getObject();

    // Subelement: numTails
    numTails = (InteractiveTrace) addElement(new ControlTrace(), "numTails")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("parent", "plotPanel")
    	.setProperty("x", "flipN")
    	.setProperty("y", "nTails")
    	.setProperty("norepeat", "true")
    	.setProperty("connected", "true")
    	.setProperty("color", "blue")
    	.setProperty("stroke", "3")
    	.getObject();

    // Element: entropyFrame
    entropyFrame = (Component) addElement(new ControlFrame(), "entropyFrame")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("waitForReset", "true")
    	.setProperty("title", "Entropy")
    	.setProperty("layout", "border")
    	.setProperty("visible", "entplot")
    	.setProperty("location", "460,485")
    	.setProperty("size", "405,249")
    	.getObject();

    // Subelement: entropyPlotPanel
    entropyPlotPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(), "entropyPlotPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "entropyFrame")
    	.setProperty("autoscaleX", "true")
    	.setProperty("autoscaleY", "true")
    	.setProperty("minimumY", "0")
    	.setProperty("maximumY", "%_model._method_for_entropyPlotPanel_maximumY()%")
    	.setProperty("titleX", "Number of Flips")
    	.setProperty("titleY", "Entropy (k_{B} = 1)")
    	.getObject();

    // Subelement: entropy
    entropy = (InteractiveTrace) addElement(new ControlTrace(), "entropy")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("parent", "entropyPlotPanel")
    	.setProperty("x", "flipN")
    	.setProperty("y", "ent")
    	.setProperty("norepeat", "true")
    	.setProperty("connected", "true")
    	.setProperty("color", "green")
    	.setProperty("stroke", "3")
    	.getObject();

    // Element: histogramFrame
    histogramFrame = (Component) addElement(new ControlFrame(), "histogramFrame")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("waitForReset", "true")
    	.setProperty("title", "Histogram")
    	.setProperty("layout", "border")
    	.setProperty("visible", "hist")
    	.setProperty("location", "547,50")
    	.setProperty("size", "300,300")
    	.getObject();

    // Subelement: histogramPlot
    histogramPlot = (PlottingPanel2D) addElement(new ControlPlottingPanel(), "histogramPlot")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "histogramFrame")
    	.setProperty("autoscaleX", "true")
    	.setProperty("autoscaleY", "true")
    	.setProperty("minimumX", "0")
    	.setProperty("maximumX", "nCoins")
    	.setProperty("titleX", "Number of Heads")
    	.setProperty("titleY", "Occurences")
    	.getObject();

    // Subelement: headsHistogram
    headsHistogram = (Histogram) addElement(new ControlHistogram(), "headsHistogram")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("parent", "histogramPlot")
    	.setProperty("input", "nHeads")
    	.setProperty("discrete", "false")
    	.setProperty("binWidth", "1")
    	.setProperty("binStyle", "BIN")
    	.setProperty("lineColor", "red")
    	.setProperty("fillColor", "red")
    	.getObject();

    // Subelement: clearHistPanel
    clearHistPanel = (JPanel) addElement(new ControlPanel(), "clearHistPanel")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "south")
    	.setProperty("parent", "histogramFrame")
    	.setProperty("layout", "border")
    	.getObject();

    // Subelement: clearHistButton
    clearHistButton = (JButton) addElement(new ControlButton(), "clearHistButton")
    	.setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
    	.setProperty("position", "center")
    	.setProperty("parent", "clearHistPanel")
    	.setProperty("text", "Clear Histogram")
    	.setProperty("action", "_model._method_for_clearHistButton_action()")
    	.getObject();
  }

  /**
   * Puts every element's fixed properties back to the values createControl gave them. Properties
   * bound to variables or model methods, such as maximumX on xN, variable links, actions and the
   * visibility of the entropy and histogram frames, are not touched here.
   */
  public void reset() {
    getElement("particleFrame")
    	.setProperty("title", "Coin Flip")
    	.setProperty("visible", "true");

    // Only the constant properties are restored; maximumX and maximumY stay bound to xN and yN,
    // and the corner messages stay bound to model methods.
    getElement("drawingPanel")
    	.setProperty("autoscaleX", "false")
    	.setProperty("autoscaleY", "false")
    	.setProperty("minimumX", "-1")
    	.setProperty("minimumY", "-1")
    	.setProperty("square", "true");

    // The element count, positions and images stay bound to nCoins, x, y and images; only size and
    // enabled are restored.
    getElement("imageSet")
    	.setProperty("sizex", "1")
    	.setProperty("sizey", "1")
    	.setProperty("enabled", "true");

    getElement("controlPanel")
    	.setProperty("border", "8,2,2,2")
    	.setProperty("borderType", "LOWERED_ETCHED");

    getElement("buttonPanel");
    // The variable binding and the two actions are left as they are; only the tooltip and the two
    // images are reset.
    getElement("startStopButton")
    	.setProperty("tooltip", "play/pause the simulation")
    	.setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
    	.setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");

    getElement("stepButton")
    	.setProperty("image", "/org/opensourcephysics/resources/controls/images/step.gif")
    	.setProperty("tooltip", "single step the simulation");

    getElement("resetTimeButton")
    	.setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif")
    	.setProperty("tooltip", "reset without changing parameters");

    getElement("resetButton")
    	.setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif")
    	.setProperty("tooltip", "complete reset");

    getElement("boxPanel");
    getElement("entropyBox")
    	.setProperty("text", "Show Entropy Plot")
    	.setProperty("alignment", "CENTER")
    	.setProperty("tooltip", "Show plot of entropy vs. time.");

    getElement("histogramBox")
    	.setProperty("text", "Show Histogram ")
    	.setProperty("alignment", "CENTER")
    	.setProperty("tooltip", "Show histogram of occurences of a given number of heads.");

    getElement("parameterPanel");
    getElement("nPanel");
    getElement("nLabel")
    	.setProperty("text", " Number of coins = ")
    	.setProperty("tooltip", "Number of coins.");

    // Restores the displayed value to 50 and the "##00" format; the editable expression and the
    // action are kept.
    getElement("nField")
    	.setProperty("value", "50")
    	.setProperty("format", "##00")
    	.setProperty("size", "60,24")
    	.setProperty("tooltip", "Number of coins.");

    getElement("flipsPerStepPanel");
    getElement("flipsPerStepLabel")
    	.setProperty("text", "   Flips per Step = ")
    	.setProperty("alignment", "RIGHT")
    	.setProperty("tooltip", "Number of flips performed before display is updated.");

    // Restores the flips field to its starting display value of 1.
    getElement("flipsPerStepValue")
    	.setProperty("value", "1")
    	.setProperty("format", "#0")
    	.setProperty("size", "40,24")
    	.setProperty("tooltip", "Number of flips performed before display is updated.");

    getElement("plotFrame")
    	.setProperty("title", "Number of Heads/Tails")
    	.setProperty("visible", "true");

    // maximumY is left out because it is bound to nCoins.
    getElement("plotPanel")
    	.setProperty("autoscaleX", "true")
    	.setProperty("autoscaleY", "true")
    	.setProperty("maximumX", "10")
    	.setProperty("minimumY", "0")
    	.setProperty("xMarginPercentage", "10")
    	.setProperty("yMarginPercentage", "10")
    	.setProperty("titleX", "Number of Flips")
    	.setProperty("titleY", "Heads (red) and Tails (blue)");

    getElement("numHeads")
    	.setProperty("norepeat", "true")
    	.setProperty("connected", "true")
    	.setProperty("color", "RED")
    	.setProperty("stroke", "3");

    getElement("numTails")
    	.setProperty("norepeat", "true")
    	.setProperty("connected", "true")
    	.setProperty("color", "blue")
    	.setProperty("stroke", "3");

    // Only the title is restored; visibility remains bound to entplot.
    getElement("entropyFrame")
    	.setProperty("title", "Entropy");

    getElement("entropyPlotPanel")
    	.setProperty("autoscaleX", "true")
    	.setProperty("autoscaleY", "true")
    	.setProperty("minimumY", "0")
    	.setProperty("titleX", "Number of Flips")
    	.setProperty("titleY", "Entropy (k_{B} = 1)");

    getElement("entropy")
    	.setProperty("norepeat", "true")
    	.setProperty("connected", "true")
    	.setProperty("color", "green")
    	.setProperty("stroke", "3");

    // Visibility remains bound to hist, so only the title is reset here.
    getElement("histogramFrame")
    	.setProperty("title", "Histogram");

    getElement("histogramPlot")
    	.setProperty("autoscaleX", "true")
    	.setProperty("autoscaleY", "true")
    	.setProperty("minimumX", "0")
    	.setProperty("titleX", "Number of Heads")
    	.setProperty("titleY", "Occurences");

    // The input binding to nHeads is kept; only the bin settings and colours are restored.
    getElement("headsHistogram")
    	.setProperty("discrete", "false")
    	.setProperty("binWidth", "1")
    	.setProperty("binStyle", "BIN")
    	.setProperty("lineColor", "red")
    	.setProperty("fillColor", "red");

    getElement("clearHistPanel");
    getElement("clearHistButton")
    	.setProperty("text", "Clear Histogram");

    // Every flag is reopened, so values blocked before the reset are sent again by the next
    // propagateValues.
    __nCoins_canBeChanged__ = true;
    __rand_canBeChanged__ = true;
    __nHeads_canBeChanged__ = true;
    __nTails_canBeChanged__ = true;
    __s_canBeChanged__ = true;
    __flipN_canBeChanged__ = true;
    __ent_canBeChanged__ = true;
    __flips_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __xN_canBeChanged__ = true;
    __yN_canBeChanged__ = true;
    __images_canBeChanged__ = true;
    __entplot_canBeChanged__ = true;
    __hist_canBeChanged__ = true;
    // Runs after the flags are reopened, so they are already open when the base reset runs.
    super.reset();
  }

} // End of CoinFlipView class
