// Stand-in (stubs/) for the EJS runtime's TranslatorUtil: CoinFlip has no translator.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
