// Stand-in (stubs/) for the EJS runtime's VideoUtilClass: CoinFlip has no video tool.
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
