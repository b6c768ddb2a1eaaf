/*
 * Ends the game when both colors are down to a minimal set of non-king figures. Each color is
 * tested separately by hasFewFigures over the position's figure map, and subclasses supply
 * action().
 */
package com.belmetec.chess.core.listeners.endgame;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.EndGameListener;

import java.util.ArrayList;
import java.util.Map;

public abstract class FewFiguresEndListener implements EndGameListener {

    @Override
    public boolean isEnd(Game game) {
        // Both colors must pass, so a single rook on either side keeps the game going.
        return hasFewFigures(game, Color.WHITE) && hasFewFigures(game, Color.BLACK);
    }

    /**
     * Ignores the king. Passes with no other figures, one bishop or knight, or exactly two knights.
     * Example: king, knight, knight pass, but king, knight, bishop fail.
     */
    private static boolean hasFewFigures(Game game, Color color) {
        Position position = game.getPosition();

        ArrayList<Figure> figures = new ArrayList<>();
        for (Map.Entry<String, Figure> entry : position.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            if (figure.getColor() == color && figure.getType() != Figure.KING) {
                figures.add(figure);
            }
        }
        // Three or more figures fail at once and zero figures pass; the branches below handle
        // exactly one or two.
        if (figures.size() > 2) return false;
        if (figures.size() < 1) return true;
        if (figures.size() == 1) {
            int type = figures.get(0).getType();
            if (type == Figure.BISHOP || type == Figure.KNIGHT) return true;
        } else {
            int type1 = figures.get(0).getType();
            int type2 = figures.get(1).getType();
            if (type1 == Figure.KNIGHT && type2 == Figure.KNIGHT) return true;
        }
        // Any other mix falls through to false, such as a lone rook or a knight with a bishop.
        return false;
    }
}
