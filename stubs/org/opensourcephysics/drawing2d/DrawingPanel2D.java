// Stand-in (stubs/) for the Open Source Physics library's DrawingPanel2D, written for CoinFlip from its callers; not the real library.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * A panel that draws its drawables in world coordinates. Each axis has a fixed range, or with
 * autoscale the range that holds both the given limits and the data, widened by its margin
 * percentage; square keeps equal scales. The two messages are drawn in the bottom corners.
 */
public class DrawingPanel2D extends JPanel {
	/** Something drawn in a panel; its data bounds are null when it has no data. */
	public interface Drawable {
		void draw(DrawingPanel2D panel, Graphics2D g);
		Rectangle2D dataBounds();
	}

	public final List<Drawable> drawables = new CopyOnWriteArrayList<Drawable>();
	public boolean autoscaleX, autoscaleY, square;
	public double minimumX = Double.NaN, maximumX = Double.NaN, minimumY = Double.NaN, maximumY = Double.NaN;
	public double xMarginPercentage, yMarginPercentage;
	public String blMessage, brMessage;
	/** From world to pixel coordinates, as last painted. */
	public AffineTransform toPixels = new AffineTransform();
	protected Insets gutters = new Insets(0, 0, 0, 0);
	protected double[] rangeX, rangeY;

	public DrawingPanel2D() { setBackground(Color.WHITE); }

	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		Graphics2D g = (Graphics2D) graphics.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Rectangle2D data = null;
		for(Drawable drawable : drawables) {
			Rectangle2D bounds = drawable.dataBounds();
			if(bounds != null) data = data == null ? bounds : data.createUnion(bounds);
		}
		rangeX = range(autoscaleX && data != null, minimumX, maximumX, data == null ? 0 : data.getMinX(), data == null ? 0 : data.getMaxX(), xMarginPercentage);
		rangeY = range(autoscaleY && data != null, minimumY, maximumY, data == null ? 0 : data.getMinY(), data == null ? 0 : data.getMaxY(), yMarginPercentage);
		int width = getWidth()-gutters.left-gutters.right, height = getHeight()-gutters.top-gutters.bottom;
		double scaleX = width/(rangeX[1]-rangeX[0]), scaleY = height/(rangeY[1]-rangeY[0]);
		if(square && scaleX > scaleY) widen(rangeX, width/(scaleX = scaleY));
		else if(square) widen(rangeY, height/(scaleY = scaleX));
		toPixels = new AffineTransform(scaleX, 0, 0, -scaleY, gutters.left-rangeX[0]*scaleX, gutters.top+height+rangeY[0]*scaleY);
		drawAxes(g);
		g.clipRect(gutters.left, gutters.top, width, height);
		for(Drawable drawable : drawables) drawable.draw(this, g);
		g.setClip(null);
		message(g, blMessage, false);
		message(g, brMessage, true);
		g.dispose();
	}

	/** Axes, in panels that have them. */
	protected void drawAxes(Graphics2D g) { }

	private static double[] range(boolean autoscale, double min, double max, double dataMin, double dataMax, double margin) {
		if(autoscale) {
			min = Double.isNaN(min) ? dataMin : Math.min(min, dataMin);
			max = Double.isNaN(max) ? dataMax : Math.max(max, dataMax);
		}
		if(Double.isNaN(min)) min = 0;
		if(!(max > min)) max = min+1;
		double extra = autoscale ? (max-min)*margin/100 : 0;
		return new double[] { min-extra, max+extra };
	}

	private static void widen(double[] range, double span) {
		double extra = (span-(range[1]-range[0]))/2;
		range[0] -= extra;
		range[1] += extra;
	}

	private void message(Graphics2D g, String text, boolean right) {
		if(text == null || text.isEmpty()) return;
		FontMetrics metrics = g.getFontMetrics();
		int width = metrics.stringWidth(text)+8, height = metrics.getHeight()+2;
		int x = right ? getWidth()-gutters.right-width-2 : gutters.left+2, y = getHeight()-gutters.bottom-height-2;
		g.setColor(Color.YELLOW);
		g.fillRect(x, y, width, height);
		g.setColor(Color.BLACK);
		g.drawRect(x, y, width, height);
		g.drawString(text, x+4, y+1+metrics.getAscent());
	}
}
