// Stand-in (stubs/) for the Open Source Physics library's Histogram, written for CoinFlip from its callers; not the real library.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.TreeMap;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Counts the values appended to it in bins of binWidth, the bin k holding [k binWidth, (k+1) binWidth); drawn as bars. */
public class Histogram implements DrawingPanel2D.Drawable {
	public double binWidth = 1;
	public Color lineColor = Color.BLACK, fillColor = Color.GRAY;
	private final TreeMap<Long,Integer> counts = new TreeMap<Long,Integer>();

	/**
	 * There is no binOffset here, unlike the library's Histogram, so bins always start at zero:
	 * 2.5 with binWidth 1 goes to bin 2.
	 */
	public synchronized void append(double value) { counts.merge((long) Math.floor(value/binWidth), 1, Integer::sum); }

	public synchronized void clear() { counts.clear(); }

	public synchronized void draw(DrawingPanel2D panel, Graphics2D g) {
		counts.forEach((bin, count) -> {
			Shape bar = panel.toPixels.createTransformedShape(new Rectangle2D.Double(bin*binWidth, 0, binWidth, count));
			g.setColor(fillColor);
			g.fill(bar);
			g.setColor(lineColor);
			g.draw(bar);
		});
	}

	public synchronized Rectangle2D dataBounds() {
		if(counts.isEmpty()) return null;
		return new Rectangle2D.Double(counts.firstKey()*binWidth, 0, (counts.lastKey()-counts.firstKey()+1)*binWidth, Collections.max(counts.values()));
	}
}
