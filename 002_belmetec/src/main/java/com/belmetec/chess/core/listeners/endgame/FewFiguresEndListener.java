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
        // Ends only when both colors pass the check at once.
        return get(game, Color.WHITE) && get(game, Color.BLACK);
    }

    /**
     * Ignores type 6. Passes with no other figures, one of type 2 or 3, or exactly two of type 2.
     * Example: types 6, 2, 2 pass, but 6, 2, 3 fail.
     */
    private static boolean get(Game game, Color color) {
        Position position = game.getPosition();

        ArrayList<Figure> figures = new ArrayList<>();
        for (Map.Entry<String, Figure> entry : position.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            if (figure.getColor() == color && figure.getType() != 6) {
                figures.add(figure);
            }
        }
        // More than two counted figures always fails.
        if (figures.size() > 2) return false;
        if (figures.size() < 1) return true;
        if (figures.size() == 1) {
            int type = figures.get(0).getType();
            if (type == 3 || type == 2) return true;
        } else {
            int type1 = figures.get(0).getType();
            int type2 = figures.get(1).getType();
            if (type1 == 2 && type2 == 2) return true;
        }
        return false;
    }
}
