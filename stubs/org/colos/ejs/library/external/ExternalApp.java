// Stand-in (stubs/) for the EJS runtime's ExternalApp: CoinFlip connects no external application.
package org.colos.ejs.library.external;

public interface ExternalApp {
}
