/*
 * Applet launcher that turns off loading of the optional OSP tools in a static block. On init it
 * registers resource search paths and builds a CoinFlip model, attached to the parent frame when
 * one exists and standalone otherwise, then starts it with initEmersion. Reset, initialize and
 * stop are forwarded to the model.
 */
package users.berry.timberlake.entropy.CoinFlip_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class CoinFlipApplet extends LauncherApplet{

	static {
		OSPRuntime.loadTranslatorTool = false;
		OSPRuntime.loadDataTool = false;
		OSPRuntime.loadFourierTool = false;
		OSPRuntime.loadExportTool = false;
	}

	public void init(){
		super.init();
		ResourceLoader.addAppletSearchPath("/users/berry/timberlake/entropy/");
		ResourceLoader.addSearchPath(getCodeBase()+"users/berry/timberlake/entropy/");
		ResourceLoader.addSearchPath("users/berry/timberlake/entropy/");
		if(getParentFrame()!=null && getParentFrame() instanceof Frame){
			_model = new CoinFlip("particleFrame",getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		else {
			_model = new CoinFlip(null,null,getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		_simulation.initEmersion();
	}

	public void _reset() {
		_model._reset();
	}

	public void _initialize() {
		_model._initialize();
	}

	public void stop() {
		_model._onExit();
	}
}
