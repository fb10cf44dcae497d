// Stand-in (stubs/) for the EJS runtime's ExternalAppsHandler: CoinFlip connects no external application.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
	public ExternalAppsHandler(Model model) { }

	/** Would reset the initial conditions of the connected applications; there are none. */
	public void resetIC() { }
}
