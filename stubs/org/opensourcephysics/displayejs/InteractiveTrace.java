// Stand-in (stubs/) for the Open Source Physics library's InteractiveTrace, written for CoinFlip from its callers; not the real library.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** The points added to it, in world coordinates, joined by lines when connected; reset() empties it. */
public class InteractiveTrace extends Path2D.Double implements DrawingPanel2D.Drawable {
	public boolean norepeat, connected = true;
	public Color color = Color.BLACK;
	public float stroke = 1;

	/** Adds a point; with norepeat, not one equal to the last. */
	public void addPoint(double x, double y) {
		Point2D last = getCurrentPoint();
		if(last == null) moveTo(x, y);
		else if(!norepeat || last.getX() != x || last.getY() != y) lineTo(x, y);
	}

	public void draw(DrawingPanel2D panel, Graphics2D g) {
		g.setColor(color);
		g.setStroke(new BasicStroke(stroke));
		if(connected) g.draw(panel.toPixels.createTransformedShape(this));
		else for(PathIterator points = getPathIterator(panel.toPixels); !points.isDone(); points.next()) {
			double[] point = new double[6];
			points.currentSegment(point);
			g.fillRect((int) point[0]-1, (int) point[1]-1, 3, 3);
		}
	}

	public Rectangle2D dataBounds() { return getCurrentPoint() == null ? null : getBounds2D(); }
}
