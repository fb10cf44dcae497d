// Stand-in (stubs/) for the Open Source Physics library's PlottingPanel2D, written for CoinFlip from its callers; not the real library.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.text.DecimalFormat;

/** A DrawingPanel2D with a framed plot area, ticks with their values, and the two axis titles. */
public class PlottingPanel2D extends DrawingPanel2D {
	public String titleX = "", titleY = "";

	public PlottingPanel2D() { gutters = new Insets(10, 60, 45, 15); }

	protected void drawAxes(Graphics2D g) {
		int left = gutters.left, top = gutters.top, right = getWidth()-gutters.right, bottom = getHeight()-gutters.bottom;
		FontMetrics metrics = g.getFontMetrics();
		g.setColor(Color.BLACK);
		g.drawRect(left, top, right-left, bottom-top);
		for(double value : ticks(rangeX)) {
			int x = (int) Math.round(toPixels.getScaleX()*value+toPixels.getTranslateX());
			String text = format(value);
			g.drawLine(x, bottom, x, bottom-4);
			g.drawString(text, x-metrics.stringWidth(text)/2, bottom+2+metrics.getAscent());
		}
		for(double value : ticks(rangeY)) {
			int y = (int) Math.round(toPixels.getScaleY()*value+toPixels.getTranslateY());
			String text = format(value);
			g.drawLine(left, y, left+4, y);
			g.drawString(text, left-4-metrics.stringWidth(text), y+metrics.getAscent()/2);
		}
		g.drawString(titleX, (left+right-metrics.stringWidth(titleX))/2, getHeight()-6);
		Graphics2D vertical = (Graphics2D) g.create();
		vertical.rotate(-Math.PI/2);
		vertical.drawString(titleY, -(top+bottom+metrics.stringWidth(titleY))/2, metrics.getAscent()+2);
		vertical.dispose();
	}

	/** Round values about a fifth of the range apart: 1, 2 or 5 times a power of ten. */
	private static double[] ticks(double[] range) {
		double rough = (range[1]-range[0])/5, power = Math.pow(10, Math.floor(Math.log10(rough)));
		double step = rough/power < 2 ? power : rough/power < 5 ? 2*power : 5*power;
		long first = (long) Math.ceil(range[0]/step), last = (long) Math.floor(range[1]/step);
		double[] ticks = new double[(int) Math.max(0, last-first+1)];
		for(int i=0; i<ticks.length; i++) ticks[i] = (first+i)*step;
		return ticks;
	}

	private static String format(double value) { return new DecimalFormat("0.##").format(value); }
}
