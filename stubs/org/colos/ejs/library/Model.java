// Stand-in (stubs/) for the EJS runtime's Model, written for CoinFlip from its callers; not the real library.
package org.colos.ejs.library;

import java.awt.Window;
import java.text.DecimalFormat;

import org.colos.ejs.library.external.ExternalApp;

/**
 * The base of a generated model: the hooks the model implements, and the calls its code makes to
 * run its simulation.
 */
public abstract class Model {
	public String[] __theArguments;
	public LauncherApplet __theApplet;

	public abstract View _getView();
	public abstract Simulation _getSimulation();
	public abstract int _getPreferredStepsPerDisplay();
	public abstract void _resetModel();
	public abstract void _initializeModel();
	public abstract void _initializeSolvers();
	public abstract void _resetSolvers();
	public abstract void _stepModel();
	public abstract void _updateModel();
	public abstract void _freeMemory();
	public abstract void _setPageEnabled(String pageName, boolean enable);
	public abstract String _externalInitCommand(String command);
	public abstract void _externalSetValues(boolean fullReset, ExternalApp externalApp);
	public abstract void _externalGetValues(boolean finalValues, ExternalApp externalApp);

	public void _play() { _getSimulation().play(); }
	public void _pause() { _getSimulation().pause(); }
	public void _step() { _getSimulation().step(); }
	public void _reset() { _getSimulation().reset(); }
	public void _initialize() { _getSimulation().initialize(); }
	public boolean _isPaused() { return _getSimulation().isPaused(); }
	public boolean _isApplet() { return __theApplet != null; }
	public LauncherApplet _getApplet() { return __theApplet; }
	public void _setStepsPerDisplay(int steps) { _getSimulation().setStepsPerDisplay(steps); }
	public String _format(double value, String pattern) { return new DecimalFormat(pattern).format(value); }

	/** Pauses, frees the model's memory and disposes the simulation's windows. */
	public void _onExit() {
		_pause();
		_freeMemory();
		for(String name : _getSimulation().getWindowsList()) {
			if(_getView().getElement(name).getObject() instanceof Window window) window.dispose();
		}
	}
}
