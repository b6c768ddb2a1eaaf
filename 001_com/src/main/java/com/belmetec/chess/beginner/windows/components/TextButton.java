/*
 * Works as a clickable text label with a hand cursor and the button font. Its colour switches to
 * color2 while the pointer is over it. A left-button press plays a click sound and sends an
 * ActionEvent to the single stored listener. Drag, move, click and release do nothing.
 */
package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Sound;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;

public class TextButton extends JLabel implements MouseListener, MouseMotionListener
{
	private ActionListener listener;
	
	private Color color1;
	private Color color2;
	
	public TextButton(String caption)
	{
		this(caption, Color.WHITE);
	}
  	
	public TextButton(String caption, Color color)
	{
		this(caption, color, color);
	}
	
	public TextButton(String caption, Color color1, Color color2)
	{
		super();
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.setHorizontalTextPosition(JLabel.CENTER);
		
		this.setFont(R.FONT_BUTTON_IMAGE);
		
		this.color1 = color1;
		this.color2 = color2;

		this.setForeground(color1);
		this.setText(caption);
		
		addMouseMotionListener(this);
		addMouseListener(this);
	}
	
	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void addActionListener(ActionListener listener)
	{
		this.listener = listener;
	}
	
	//MouseListener, MouseMotionListener
	public void mouseClicked(MouseEvent e)
	{
		
	}
	
	/**
	 * The action fires on press rather than on release or click. The sound plays even when no
	 * listener is set.
	 */
	public void mousePressed(MouseEvent e)
	{
		if(e.getButton() != MouseEvent.BUTTON1) return;
		
		Sound.play("click");
		
		if (listener == null)
		{
			return;
		}

		listener.actionPerformed(new ActionEvent(e.getSource(), e.getID(), ""));
	}
	
	public void mouseReleased(MouseEvent e){

	}
	
	/**
	 * Hovering plays a sound as well as changing the colour; mouseExited restores color1.
	 */
	public void mouseEntered(MouseEvent e)
	{
		this.setForeground(color2);
		Sound.play("entered");
	}
	
	public void mouseExited(MouseEvent e)
	{
		this.setForeground(color1);
	}
	
	public void mouseDragged(MouseEvent e){}
	public void mouseMoved(MouseEvent e){}
}
