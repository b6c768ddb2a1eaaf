/*
 * Shows a borderless, rounded, translucent notice with one centered caption reporting success or
 * failure, then closes it without user action. The constructor picks colors and caption from the
 * success flag, clips the window to a rounded rectangle on every resize and paints a matching
 * rounded outline on the root pane. display does not open the window itself: it schedules opening
 * and disposal through two OneShotTimer instances, the second using the time given to the
 * constructor.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.support.OneShotTimer;
import com.belmetec.chess.beginner.windows.support.Utils;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class ResultDialog extends BaseDialog {
	/**
	 * Indexed by the type chosen in the constructor, 0 for success and 1 for failure; alpha 230
	 * leaves the background slightly see-through.
	 */
	private static final Color[] BACKGROUNDS = new Color[] {
		new Color(20, 100, 20, 230), new Color(100, 20, 20, 230)
	};
	
	private static final Color[] BORDERS = new Color[] {
		new Color(15, 70, 15), new Color(70, 15, 15)
	};
	
	private static final Border CONTAINER_BORDER = new EmptyBorder(5, 40, 5, 40);
	private static final Font FONT = new Font("Impact", Font.PLAIN, 23);

	/**
	 * Delay handed to the closing timer in display, in whatever unit OneShotTimer expects.
	 */
	private int time;
	
	public ResultDialog(boolean success, int time) {
		super("");
		
		this.time = time;
		
		int type = success ? 0 : 1;
		
		// Must happen before the dialog becomes displayable, since Swing rejects changing
		// decoration after that; the custom shape and border stand in for the native frame.
		setUndecorated(true);
		setLayout(new BorderLayout(0, 0));
		
		// background
		setBackground(BACKGROUNDS[type]);
		// border
		getRootPane().setBorder(new BubbleBorder(BORDERS[type], 2, 12));
		addComponentListener(new ShapeComponentAdapter(9));
		
		JPanel container = new JPanel();
		container.setBackground(R.TRANSPARENT);
		container.setBorder(CONTAINER_BORDER);
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		this.add(container, BorderLayout.CENTER);
		
		// result 
		String caption = success ? Locale.ResultDialog.SUCCESS : Locale.ResultDialog.FAILED;
		
		JLabel label = new JLabel(caption);
		label.setBorder(R.BORDER_0);
		label.setFont(FONT);
		label.setForeground(Color.WHITE);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setBackground(R.TRANSPARENT);
		panel.setBorder(R.BORDER_0);
		panel.add(label);
		
		container.add(panel);
	}

	@Override
	public void display() {
		// Opening also goes through a timer, so the window appears from the timer's callback
		// rather than inside this call.
		new OneShotTimer(0, new OpenActionListener()).start();
		new OneShotTimer(time, new CloseActionListener()).start();
	}
	
	/**
	 * Gives the inner listener a way to reach BaseDialog.display; calling the overridden display
	 * from there would schedule both timers again.
	 */
	private void start() {
		super.display();
	}
	
	private class OpenActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			start();
		}
	}
	
	private class CloseActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dispose();
		}
	}	
	
	private class ShapeComponentAdapter extends ComponentAdapter {
		private int rad;
		
		private ShapeComponentAdapter(int rad) {
			super();
			
			this.rad = rad;
		}
		
		@Override
		public void componentResized(ComponentEvent ev) {
			// Rebuilt from the current size on each resize so the clip follows the dialog; rad
			// serves as both arc width and arc height.
			Shape rec = new RoundRectangle2D.Double(0, 0, ResultDialog.this.getWidth(), ResultDialog.this.getHeight(), rad, rad);
			ResultDialog.this.setShape(rec);
		}
	}
	
	private class BubbleBorder extends AbstractBorder {
		private BasicStroke stroke;

		private Color color;
		private int width = 4;
		private int rad = 8;

		BubbleBorder(Color color, int width, int rad) {
			super();
			stroke = new BasicStroke(width);
			this.color = color;
			this.width = width;
			this.rad = rad;
		}

		@Override
		public void paintBorder(Component c, Graphics graphics, int x, int y, int width, int height) {
			Graphics2D g = Utils.setDefaultGraphicSettings(graphics);
			
			// The stroke is centered on the path, so shrinking the shape by the stroke width keeps
			// the right and bottom edges inside the component; a 200 by 60 dialog with width 2
			// gets a 198 by 58 outline. The x and y arguments are ignored.
			Shape rec = new RoundRectangle2D.Double(0, 0, width - this.width, height - this.width, rad, rad);
			g.setColor(color);
			g.setStroke(stroke);
			g.draw(rec);
		}

	}
}
