package com.belmetec.chess.beginner.windows.board;

import com.belmetec.chess.beginner.windows.Drawable;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.board.effects.BlinkEffect;
import com.belmetec.chess.beginner.windows.board.effects.MarkEffect;
import com.belmetec.chess.beginner.windows.board.effects.MoveEffect;
import com.belmetec.chess.beginner.windows.board.listeners.BoardDragMoveListener;
import com.belmetec.chess.beginner.windows.board.listeners.BoardMouseListener;
import com.belmetec.chess.beginner.windows.board.listeners.BoardMoveListener;
import com.belmetec.chess.beginner.windows.board.listeners.BoardTouchMoveListener;
import com.belmetec.chess.beginner.windows.support.Utils;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Chess board object
 */
public class Board extends JPanel {

    //Some default values
    public int BOARD_SIZE = 520, FIELD_SIZE = 65;

    //Mouse listener currently active
    private BoardMouseListener listener = null;

    //Board position object
    private Position position;

    //Board rotation and effects
    public Color orientation;
    public MarkEffect marker;
    public BlinkEffect blinker;
    public MoveEffect mover;

    /**
     * Create board to display set orientation
     *
     * @param orientation board orientation
     */
    public Board(Color orientation) {
        super();

        setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.orientation = orientation;

        marker = new MarkEffect(this);
        blinker = new BlinkEffect(this);
        mover = new MoveEffect(this);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        // Nothing is painted until setPosition has been called.
        if (position == null) return;
        Graphics2D g = Utils.setDefaultGraphicSettings(graphics);

        BoardMoveListener listener = null;
        // Only touch and drag move listeners can hold figures, so other listener types are ignored
        // while painting.
        if (this.listener != null && (this.listener instanceof BoardTouchMoveListener || this.listener instanceof BoardDragMoveListener)) {
            listener = (BoardMoveListener) this.listener;
        }

        //Draw board fields and marks
        g.drawImage(Drawable.get("board"), 0, 0, BOARD_SIZE, BOARD_SIZE, this);
        g.drawRect(0, 0, BOARD_SIZE - 1, BOARD_SIZE - 1);
        marker.draw(g);

        /**
         * Draw all figures except the ones held by the listener
         * and all figures under effects
         */
        for (Map.Entry<String, Figure> entry : position.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            // Figures under an effect or held by the listener are skipped here because they are
            // drawn by those objects, which avoids drawing them twice.
            if (mover.contains(figure) || blinker.contains(figure)) continue;
            if (listener != null && listener.contains(figure)) continue;

            String name = String.valueOf(figure);
            // The orientation maps the field to 1-based cell coordinates as seen on screen.
            Point pos = figure.getField().get(orientation);
            drawFigure(g, name, pos.x, pos.y);
        }

        //Draw all effects
        mover.draw(g);
        blinker.draw(g);

        //Draw all listener elements
        if (listener != null) listener.draw(g);

        g.finalize();
        revalidate();
        repaint();
    }

    /**
     * Draw single figure on board
     *
     * @param graphics graphics
     * @param name     figure name
     * @param x        cell x position
     * @param y        cell y position
     */
    public void drawFigure(Graphics2D graphics, String name, int x, int y) {
        // Cells are 1-based: with FIELD_SIZE 65, cell (1,1) starts at pixel 0,0 and cell (8,8)
        // starts at 455,455.
        graphics.drawImage(Drawable.get(R.FIGURE(name)),
                (x - 1) * FIELD_SIZE,
                (y - 1) * FIELD_SIZE,
                FIELD_SIZE, FIELD_SIZE, this
        );
    }

    /**
     * Draw named image over a single board cell
     *
     * @param graphics graphics
     * @param name     image name
     * @param x        cell x position
     * @param y        cell y position
     */
    public void drawField(Graphics2D graphics, String name, int x, int y) {
        graphics.drawImage(Drawable.get(name),
                (x - 1) * FIELD_SIZE,
                (y - 1) * FIELD_SIZE,
                FIELD_SIZE, FIELD_SIZE, this
        );
    }

    /**
     * Draw source figure in exact position
     *
     * @param graphics graphics
     * @param name     figure name
     * @param x        position x
     * @param y        position y
     */
    public void drawExactly(Graphics2D graphics, String name, int x, int y) {
        graphics.drawImage(Drawable.get(R.FIGURE(name)), x, y, FIELD_SIZE, FIELD_SIZE, this);
    }

    /**
     * Set new position to board
     *
     * @param position new position object
     */
    public void setPosition(Position position) {
        // Stores a position rebuilt from its FEN text, not the caller's object; only what
        // FEN.encode writes is kept.
        this.position = FEN.decode(FEN.encode(position));
    }

    /**
     * Get current position from board
     */
    public Position getPosition() {
        return this.position;
    }

    /**
     * Set dimension for board display
     *
     * @param width  board width
     * @param height board height
     */
    public void setDimension(int width, int height) {
        // The board is square, so the smaller side is used.
        BOARD_SIZE = (width > height) ? height : width;

        //Resize correction
        BOARD_SIZE -= BOARD_SIZE % 8;

        // The size has already been cut to a multiple of 8, so cells divide evenly: for example,
        // 603 becomes 600, giving 75 px cells.
        FIELD_SIZE = BOARD_SIZE / 8;
        setPreferredSize(new Dimension(BOARD_SIZE, BOARD_SIZE));
    }

    /**
     * Add custom listener to board
     *
     * @param listener listener object
     */
    public void addBoardListener(BoardMouseListener listener) {
        // Only the latest listener is used by paintComponent.
        this.listener = listener;
        addMouseListener(listener);
        addMouseMotionListener(listener);
    }
}
