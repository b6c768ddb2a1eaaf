/*
 * Wraps a Board in a see-through panel, centres it with a FlowLayout and paints a square frame
 * image around it, plus an orientation overlay when the title flag is set. On each resize it fits
 * the board to the panel's shorter side, reserves a border on every side and trims the size to a
 * multiple of 8. For example, a 600x500 panel gives SIZE 500/18/2 = 13 and 500-26 = 474, trimmed
 * to 472. The board then gets 59-pixel fields and a 498-pixel frame.
 */
package com.belmetec.chess.beginner.windows.board;

import com.belmetec.chess.beginner.windows.Drawable;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.support.Utils;
import com.belmetec.chess.core.Color;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

/**
 * Board container resizable empty component
 */
public class BoardContainer extends JPanel {
    private static final Color WHITE = Color.WHITE;
    private int BOARD_SIZE, SIZE;
    private FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, 1);

    //Orientation title display flag
    private boolean title;

    //Display board in container
    private Board board;

    /**
     * Create container for exist board object
     *
     * @param board board object
     * @param title title display
     */
    public BoardContainer(Board board, boolean title) {
        super();
        this.title = title;
        this.board = board;

        addComponentListener(new ResizeAdapter());
        setBackground(R.TRANSPARENT);
        // It paints only the frame: the screen behind shows through the rest on each repaint
        setOpaque(false);
        setLayout(layout);
        add(board);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D g = Utils.setDefaultGraphicSettings(graphics);

        // Centres the frame, which is the board size plus a SIZE-wide border on each side.
        int x = (getWidth() - BOARD_SIZE - 2 * SIZE) / 2;
        int y = (getHeight() - BOARD_SIZE - 2 * SIZE) / 2;
        int s = BOARD_SIZE + 2 * SIZE;

        graphics.drawImage(Drawable.get("cn_none"), x, y, s, s, this);
        g.drawRect(x, y, s - 1, s - 1);

        if (title) {
            // A white orientation draws the white overlay; any other orientation draws the black
            // one.
            String name = (board.orientation == WHITE) ? "cn_white" : "cn_black";
            graphics.drawImage(Drawable.get(name), x, y, s, s, this);
        }

        g.finalize();
        revalidate();
        repaint();
    }

    /**
     * Board resize action adapter
     */
    private class ResizeAdapter extends ComponentAdapter {
        @Override
        public void componentResized(ComponentEvent e) {
            int width = e.getComponent().getWidth();
            int height = e.getComponent().getHeight();

            BOARD_SIZE = (width > height) ? height : width;
            // The border is about one thirty-sixth of the shorter side, using integer division.
            SIZE = BOARD_SIZE / 18 / 2;
            BOARD_SIZE -= 2 * SIZE;

            BOARD_SIZE -= BOARD_SIZE % 8;
            board.setDimension(BOARD_SIZE, BOARD_SIZE);
            // The vertical gap centres the board vertically, and the CENTER alignment centres it
            // horizontally.
            layout.setVgap((getHeight() - board.BOARD_SIZE) / 2);
            revalidate();
        }
    }
}
