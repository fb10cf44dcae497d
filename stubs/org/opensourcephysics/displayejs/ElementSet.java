// Stand-in (stubs/) for the Open Source Physics library's ElementSet, written for CoinFlip from its callers; not the real library.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * number images, each sizeX by sizeY centred at (x[i], y[i]). The image is one name for all or an
 * array of names; an empty name draws nothing.
 */
public class ElementSet implements DrawingPanel2D.Drawable {
	public int number;
	public double[] x = {}, y = {};
	public double sizeX = 1, sizeY = 1;
	public Object image;

	public void draw(DrawingPanel2D panel, Graphics2D g) {
		for(int i=0; i<number && i<x.length && i<y.length; i++) {
			Object name = image instanceof String[] names ? (i < names.length ? names[i] : null) : image;
			ImageIcon icon = ResourceLoader.getIcon((String) name);
			if(icon == null) continue;
			Rectangle box = panel.toPixels.createTransformedShape(new Rectangle2D.Double(x[i]-sizeX/2, y[i]-sizeY/2, sizeX, sizeY)).getBounds();
			g.drawImage(icon.getImage(), box.x, box.y, box.width, box.height, panel);
		}
	}

	/** The set takes no part in autoscaling. */
	public Rectangle2D dataBounds() { return null; }
}
