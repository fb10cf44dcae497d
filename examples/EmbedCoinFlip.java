/*
 * Runs CoinFlip outside its own windows: the model pane is built for a new frame, which is then
 * sized, placed and shown on the Swing event thread.
 */
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import users.berry.timberlake.entropy.CoinFlip_pkg.CoinFlip;

/** Puts CoinFlip's main view into a frame of its own: java -cp target/coinflip.jar examples/EmbedCoinFlip.java */
public class EmbedCoinFlip {
	public static void main(String[] args) {
		JFrame frame = new JFrame("CoinFlip, embedded");
		frame.setContentPane(CoinFlip.getModelPane(args, frame));
		SwingUtilities.invokeLater(() -> {
			// Closing this frame ends the whole JVM, model included.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(484, 407);
			frame.setLocation(600, 40);
			frame.setVisible(true);
		});
	}
}
