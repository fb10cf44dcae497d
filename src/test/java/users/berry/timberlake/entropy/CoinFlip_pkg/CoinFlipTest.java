/*
 * Drives a CoinFlip model through its view's own buttons and text fields, then checks the model's
 * fields and the view's plots, labels and frames. Each test gets a fresh model built with no
 * arguments, and works on the view that model holds. After each test the simulation is paused and
 * every window is disposed, so no running timer or open frame carries into the next test. Swing
 * actions go through edt, which waits for them to finish, so the asserts that follow see their
 * result. Tests that play the simulation sleep on the test thread while frames run on the event
 * thread.
 */
package users.berry.timberlake.entropy.CoinFlip_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** The jobs of CoinFlip, driven through the view's own buttons and fields on the event thread. */
@SuppressWarnings("removal")
class CoinFlipTest {
	/**
	 * Rebuilt before every test; view is the model's own _view, not a copy.
	 */
	private CoinFlip model;
	private CoinFlipView view;

	@BeforeEach
	void start() {
		model = new CoinFlip(new String[0]);
		view = model._view;
	}

	@AfterEach
	void stop() throws Exception {
		// Pausing first stops further frames while the windows go; Window.getWindows covers every
		// window in the JVM, including popups and description pages that a test opened.
		edt(() -> {
			model._pause();
			for(Window window : Window.getWindows()) window.dispose();
		});
	}

	/**
	 * invokeAndWait blocks until the action has run and rethrows anything it throws inside an
	 * InvocationTargetException, so an assertion failing on the event thread still fails the test.
	 */
	static void edt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

	/**
	 * setText alone fires no action event; postActionEvent fires the field's action listeners as
	 * Enter would, which is how the view gets to read the text.
	 */
	static void enter(JTextField field, String text) {
		field.setText(text);
		field.postActionEvent();
	}

	/**
	 * The description of the button's current ImageIcon, which tests compare with an image file
	 * name; the cast fails if the icon is of another kind.
	 */
	static String icon(AbstractButton button) { return ((ImageIcon) button.getIcon()).getDescription(); }

	/**
	 * Depth-first: adds the component itself if it matches, then its descendants in component
	 * order, and returns the list passed in, so one list can gather matches from several roots.
	 */
	static <T> List<T> find(Component component, Class<T> type, List<T> found) {
		if(type.isInstance(component)) found.add(type.cast(component));
		if(component instanceof Container container) for(Component child : container.getComponents()) find(child, type, found);
		return found;
	}

	/**
	 * ln C(n,k) as the sum over i below k of ln(n-i) - ln(i+1), which avoids overflowing
	 * factorials; for n 4 and k 2 it gives ln 4 + ln 3 - ln 1 - ln 2 = ln 6, and k 0 gives 0.
	 */
	static double lnChoose(int n, int k) {
		double sum = 0;
		for(int i=0; i<k; i++) sum += Math.log(n-i)-Math.log(i+1.0);
		return sum;
	}

	@Test
	void startShowsFiftyHeadsOnAnEightBySevenGrid() {
		assertEquals(50, model.nCoins);
		assertEquals(8, model.xN);
		assertEquals(7, model.yN);
		// 50 coins fill 50 of the 8 × 7 = 56 cells; the six cells left over have an empty image
		// string.
		for(int k=0; k<56; k++) assertEquals(k < 50 ? "./CoinFlip/head.gif" : "", model.images[k]);
		assertEquals("# heads = 50", view.drawingPanel.blMessage);
		assertEquals("# flips = 0", view.drawingPanel.brMessage);
		assertEquals("Coin Flip", ((JFrame) view.particleFrame).getTitle());
		assertTrue(view.particleFrame.isVisible());
		assertTrue(view.plotFrame.isVisible());
	}

	@Test
	void playFlipsCoinsUntilPaused() throws Exception {
		edt(() -> view.startStopButton.doClick());
		assertTrue(model._simulation.isPlaying());
		assertTrue(icon(view.startStopButton).endsWith("pause.gif"));
		// The wait lets the timer run frames on the event thread; the check below asks for at
		// least three flips in that time.
		Thread.sleep(600);
		edt(() -> view.startStopButton.doClick());
		assertTrue(model._isPaused());
		assertTrue(icon(view.startStopButton).endsWith("play.gif"));
		int flips = model.flipN;
		assertTrue(flips >= 3, "flips: "+flips);
		// The heads plot takes the flip count as its x, and the tails plot takes the tail count as
		// its y, so both were fed by the last frame played.
		assertEquals(flips, view.numHeads.getCurrentPoint().getX());
		assertEquals(model.nTails, view.numTails.getCurrentPoint().getY());
		// An unchanged flipN after a further wait shows that the pause stopped the frames, not
		// just the button's icon.
		Thread.sleep(300);
		assertEquals(flips, model.flipN);
	}

	@Test
	void stepPausesAndFlipsOneCoin() throws Exception {
		edt(() -> {
			// Play and step run in one event-thread task, so step must itself pause the running
			// simulation and then flip exactly once; from all heads that flip leaves 49.
			view.startStopButton.doClick();
			view.stepButton.doClick();
		});
		assertTrue(model._isPaused());
		assertEquals(1, model.flipN);
		assertEquals(49, model.nHeads);
		assertEquals("# heads = 49", view.drawingPanel.blMessage);
	}

	@Test
	void resetTimeKeepsTheNumberOfCoins() throws Exception {
		edt(() -> {
			// The count of 20 must survive the time reset, while the step's flip is undone: heads
			// go back to 20 and flips to 0.
			enter(view.nField, "20");
			view.stepButton.doClick();
			// Playing before the time reset checks that the reset leaves the simulation paused.
			view.startStopButton.doClick();
			view.resetTimeButton.doClick();
		});
		assertTrue(model._isPaused());
		assertEquals(20, model.nCoins);
		assertEquals(20, model.nHeads);
		assertEquals(0, model.flipN);
		// Zero width in the heads plot's bounds means no span of flips is left on it.
		assertEquals(0, view.numHeads.getBounds2D().getWidth());
	}

	@Test
	void completeResetRestoresEverything() throws Exception {
		edt(() -> {
			// Changes every setting the complete reset must undo: coin count, flips per step, both
			// plot boxes, and one flip taken.
			enter(view.nField, "100");
			enter(view.flipsPerStepValue, "10");
			view.entropyBox.doClick();
			view.histogramBox.doClick();
			view.stepButton.doClick();
			view.resetButton.doClick();
		});
		assertEquals(50, model.nCoins);
		assertEquals(1, model.flips);
		assertEquals("1", view.flipsPerStepValue.getText());
		assertFalse(view.entropyBox.isSelected() || view.histogramBox.isSelected());
		assertFalse(view.entropyFrame.isVisible() || view.histogramFrame.isVisible());
		assertEquals(0, view.numHeads.getBounds2D().getWidth());
		// Unlike the clear button, which leaves no data bounds at all, the complete reset leaves
		// heads data of height 1.
		assertEquals(1, view.headsHistogram.dataBounds().getHeight());
		// A step after the reset flips one coin, so flips per step is 1 in the model again and not
		// just in the field.
		edt(() -> view.stepButton.doClick());
		assertEquals(1, model.flipN);
	}

	@Test
	void numberOfCoinsLaysOutANewGrid() throws Exception {
		assertTrue(view.nField.isEditable());
		edt(() -> view.startStopButton.doClick());
		assertFalse(view.nField.isEditable());
		edt(() -> {
			// The field is not editable while playing, but the entry is posted anyway; nCoins
			// staying 50 after the pause shows it was ignored.
			enter(view.nField, "30");
			view.startStopButton.doClick();
		});
		assertEquals(50, model.nCoins);
		edt(() -> enter(view.nField, "100"));
		assertEquals(10, model.xN);
		assertEquals(10, model.yN);
		// Seven coins need a 3 × 3 grid, so cells 7 and 8 hold no coin.
		edt(() -> enter(view.nField, "7"));
		assertEquals(3, model.xN);
		assertEquals(3, model.yN);
		assertEquals(2, model.s[8]);
		assertEquals("", model.images[7]);
		assertEquals("./CoinFlip/head.gif", model.images[6]);
		// Cell 0 at x 0, y 2 and cell 8 at x 2, y 0: cell k sits at x = k % 3, y = 2 - k / 3,
		// filling rows from the top row down.
		assertArrayEquals(new double[] { 0, 2 }, new double[] { model.x[0], model.y[0] });
		assertArrayEquals(new double[] { 2, 0 }, new double[] { model.x[8], model.y[8] });
		// A count below the range is raised to 1 coin, and one above it is cut to 2000.
		edt(() -> enter(view.nField, "0"));
		assertEquals(1, model.nCoins);
		assertEquals("01", view.nField.getText());
		edt(() -> enter(view.nField, "5000"));
		assertEquals(2000, model.nCoins);
		// Text that is not a number leaves the count as it was, and the field shows that count
		// again.
		edt(() -> enter(view.nField, "12 coins"));
		assertEquals(2000, model.nCoins);
		assertEquals("2000", view.nField.getText());
	}

	@Test
	void flipsPerStepSetsTheFlipsOfEachStepAndFrame() throws Exception {
		edt(() -> {
			// With 10 flips per step, one step flips 10 coins.
			enter(view.flipsPerStepValue, "10");
			view.stepButton.doClick();
		});
		assertEquals(10, model.flipN);
		edt(() -> {
			view.startStopButton.doClick();
			// setText without an action event leaves the model at 10 flips per step, so every
			// frame played adds 10 flips and the field keeps the text it was given.
			view.flipsPerStepValue.setText("3");
		});
		Thread.sleep(400);
		edt(() -> view.startStopButton.doClick());
		assertEquals("3", view.flipsPerStepValue.getText());
		assertTrue(model.flipN > 10);
		assertEquals(0, model.flipN%10);
	}

	@Test
	void entropyPlotFollowsItsCheckBox() throws Exception {
		edt(() -> view.entropyBox.doClick());
		assertTrue(model.entplot);
		assertTrue(view.entropyFrame.isVisible());
		// Thirty one-flip steps put the last entropy point at x 30, with y equal to ln C(50,
		// nTails), the log of the number of coin arrangements with that many tails.
		edt(() -> { for(int i=0; i<30; i++) view.stepButton.doClick(); });
		assertEquals(30, view.entropy.getCurrentPoint().getX());
		assertEquals(lnChoose(50, model.nTails), view.entropy.getCurrentPoint().getY(), 1e-9);
		assertEquals(37.5, view.entropyPlotPanel.maximumY);
		// Closing the frame through its window-closing event must also clear the model's flag and
		// untick the box, not just hide the frame.
		edt(() -> ((Window) view.entropyFrame).dispatchEvent(new WindowEvent((Window) view.entropyFrame, WindowEvent.WINDOW_CLOSING)));
		assertFalse(model.entplot);
		assertFalse(view.entropyBox.isSelected());
		assertFalse(view.entropyFrame.isVisible());
	}

	@Test
	void histogramCountsHeadsUntilCleared() throws Exception {
		edt(() -> view.histogramBox.doClick());
		assertTrue(model.hist);
		assertTrue(view.histogramFrame.isVisible());
		// Twenty steps give the histogram counts, so it has data bounds before the clear.
		edt(() -> { for(int i=0; i<20; i++) view.stepButton.doClick(); });
		assertNotNull(view.headsHistogram.dataBounds());
		edt(() -> view.clearHistButton.doClick());
		assertNull(view.headsHistogram.dataBounds());
	}

	@Test
	void rightClickOffersTheDescriptionPages() throws Exception {
		List<String> titles = List.of("CoinFlip", "Author"), texts = List.of("Coin Flip", "names no author");
		JFrame frame = (JFrame) view.particleFrame;
		// The point is over the drawing panel, given in the frame's coordinates; the frame passes
		// the press down to the lightweight component under it.
		Point point = SwingUtilities.convertPoint(view.drawingPanel, 100, 100, frame);
		// popupTrigger true together with button 3 opens the menu of description pages.
		edt(() -> frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, point.x, point.y, 1, true, MouseEvent.BUTTON3)));
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		// A popup may get its own window or sit in the frame's layered pane, so the items are
		// gathered from all windows; their order must match the order of the pages.
		for(Window window : Window.getWindows()) find(window, JMenuItem.class, items);
		assertEquals(titles, items.stream().map(JMenuItem::getText).toList());
		edt(() -> items.forEach(JMenuItem::doClick));
		for(int p=0; p<2; p++) {
			String title = titles.get(p);
			JFrame page = (JFrame) List.of(Window.getWindows()).stream().filter(w -> w instanceof JFrame f && f.getTitle().equals(title) && f.isVisible()).findFirst().orElseThrow();
			JEditorPane text = find(page, JEditorPane.class, new ArrayList<JEditorPane>()).get(0);
			// The HTML pages may load after the frame has opened, so this polls up to 50 times at
			// 100 ms (5 seconds) until the document has text.
			for(int i=0; i<50 && text.getDocument().getLength() == 0; i++) Thread.sleep(100);
			assertTrue(text.getDocument().getText(0, text.getDocument().getLength()).contains(texts.get(p)), title);
		}
	}

	@Test
	void appletHoldsTheMainViewAndStopsWithoutExit() throws Exception {
		CoinFlipApplet applet = new CoinFlipApplet();
		// A minimal stub: every parameter is absent, both bases are the same file URL, and there
		// is no applet context.
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return getCodeBase(); }
			public URL getCodeBase() {
				try { return new URL("file:/coinflip/"); } catch(Exception exc) { throw new IllegalStateException(exc); }
			}
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		applet.init();
		// init puts the model in _model; its drawing panel must sit inside the applet and its
		// particle frame must stay hidden.
		CoinFlip appletModel = (CoinFlip) applet._model;
		assertSame(applet, SwingUtilities.getAncestorOfClass(JApplet.class, appletModel._view.drawingPanel));
		assertFalse(appletModel._view.particleFrame.isVisible());
		edt(() -> appletModel._view.stepButton.doClick());
		assertEquals(1, appletModel.flipN);
		// stop must dispose the plot frame, leaving it no longer displayable, instead of exiting
		// the JVM, which would end the test run.
		edt(applet::stop);
		assertFalse(appletModel._view.plotFrame.isDisplayable());
	}

	@Test
	void modelPaneHoldsTheCoinPanel() {
		JFrame frame = new JFrame();
		// The pane holds exactly one drawing panel, and the window it sits in is not shown yet;
		// showing it is left to the caller, as EmbedCoinFlip does.
		JComponent pane = CoinFlip.getModelPane(new String[0], frame);
		assertEquals(1, find(pane, DrawingPanel2D.class, new ArrayList<DrawingPanel2D>()).size());
		assertFalse(SwingUtilities.getWindowAncestor(pane).isVisible());
	}

	@Test
	void pagesCanBeSwitchedOffUntilACompleteReset() throws Exception {
		// With page FlipACoin off, a step flips nothing.
		model._setPageEnabled("FlipACoin", false);
		edt(() -> view.stepButton.doClick());
		assertEquals(0, model.flipN);
		// With InitializeCoins off, initialize keeps the old 8 × 7 grid even with nCoins set to
		// 100.
		model._setPageEnabled("InitializeCoins", false);
		model.nCoins = 100;
		edt(model::_initialize);
		assertEquals(8, model.xN);
		// After _reset, pages are on again: a step flips one coin, and a count of 100 lays out 10
		// × 10.
		edt(model::_reset);
		edt(() -> view.stepButton.doClick());
		assertEquals(1, model.flipN);
		edt(() -> enter(view.nField, "100"));
		edt(model::_initialize);
		assertEquals(10, model.xN);
		// System.out is swapped to catch the warning for an unknown page, and restored in finally
		// so later output goes back even if the call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try { model._setPageEnabled("Nowhere", true); } finally { System.setOut(out); }
		assertEquals("_setPageEnabled() warning. Page not found: Nowhere", printed.toString().trim());
	}

	@Test
	void entropyIsExactBelow250TailsAndStirlingFrom250() {
		model.nCoins = 4;
		// Arrays of the new size are set by hand so that _evolution1 can flip one coin without a
		// full initialize.
		model.s = new int[4];
		model.images = new String[4];
		model.nHeads = 3;
		model.nTails = 1;
		// One flip takes tails from 1 to 2, so ent is ln C(4,2) = ln 6.
		model._evolution1();
		assertEquals(2, model.nTails);
		assertEquals(Math.log(6), model.ent, 1e-12);
		model.nCoins = 1000;
		model.s = new int[1000];
		model.images = new String[1000];
		model.nHeads = 752;
		model.nTails = 248;
		// 248 tails become 249, still below 250, so ent is the exact ln C(1000, 249).
		model._evolution1();
		assertEquals(lnChoose(1000, 249), model.ent, 1e-9);
		model.nHeads = 751;
		model.nTails = 249;
		// 249 tails become 250, so ent switches to the Stirling form n ln n - k ln k - (n-k)
		// ln(n-k), with n 1000 and k 250.
		model._evolution1();
		assertEquals(1000*Math.log(1000)-250*Math.log(250)-750*Math.log(750), model.ent, 1e-9);
	}
}
