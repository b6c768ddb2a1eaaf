/*
 * Ends the game according to how many figures match a color and type filter. With equal set to
 * true, it ends when the match count hits the target; with false, it ends whenever the count
 * differs from it.
 */
package com.belmetec.chess.core.listeners.endgame;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.listeners.EndGameListener;

import java.util.Map;

public abstract class FiguresCountEndListener implements EndGameListener {

    /**
     * A null color or a null type matches any figure.
     */
    private Color color;
    private Integer type;
    private boolean equal;
    private int count;

    public FiguresCountEndListener(Color color, Integer type, boolean equal, int count) {
        this.color = color;
        this.type = type;
        this.equal = equal;
        this.count = count;
    }

    @Override
    public boolean isEnd(Game game) {
        int count = 0;
        for (Map.Entry<String, Figure> entry : game.getPosition().getFigures().entrySet()) {
            Figure figure = entry.getValue();
            if ((color == null || figure.getColor() == color) &&
                    (type == null || figure.getType() == type))
                count++;
        }
        // Example: WHITE, QUEEN, false, 1 ends the game when white has no queen or has two or more
        // queens.
        return equal ? this.count == count : this.count != count;
    }

    /**
     * The setters change the filter for later isEnd calls; equal keeps its constructor value.
     */
    public void setColor(Color color) {
        this.color = color;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
