/*
 * Chooses a move with an external search engine, weakened by chance. move compares a random number
 * with power: above it the turn goes to StupidIntellect, otherwise to makeEngineMove. In both
 * cases RandomIntellect is the fallback when the first choice makes no move. makeEngineMove
 * rebuilds the current position in a fresh engine game from its FEN, lets the computer player
 * search within a time window and plays the resulting last move on the real game.
 */
package com.belmetec.chess.beginner.core.intellect;

import com.belmetro.engine.ComputerPlayer;
import com.belmetro.engine.HumanPlayer;
import com.belmetro.engine.Move;
import com.belmetro.engine.Position;
import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Logger;

public class EngineIntellect extends Intellect {

    /* PRIVATE FIELDS */

    private static final int MIN_TIME_LIMIT = 50;
    private static final int MAX_TIME_LIMIT = 100;
    /**
     * Passed to ComputerPlayer.setTTLogSize before each search.
     */
    private static final int TT_LOG_SIZE = 500;


    /* PRIVATE FIELDS */

    private RandomIntellect aiRandom;
    private StupidIntellect aiStupid;
    /**
     * Chance of using the engine: Math.random() lies in [0, 1), so 1.0 always uses it and 0.7
     * takes the weaker path about 30% of the time.
     */
    private double power;


    /* CONSTRUCTOR */

    public EngineIntellect() {
        this(1.0d);
    }

    public EngineIntellect(double power) {
        Logger.info(String.format("CREATE AI ENGINE (power=%.2f)", power));
        this.aiRandom = new RandomIntellect();
        this.aiStupid = new StupidIntellect();
        this.power = power;
    }


    /* ABSTRACT METHODS */

    @Override
    public boolean move(Game game) {

        if(Math.random() > this.power) {

            return aiStupid.move(game) || aiRandom.move(game);

        } else {
            return makeEngineMove(game) || aiRandom.move(game);
        }
    }


    /* PRIVATE METHODS */

    private static boolean makeEngineMove(Game game) {
        try {

            Logger.info("AI FIND ENGINE MOVE");

            // DEFINE TOOL DATA

            boolean isWhite = (game.getPosition().getActive() == Color.WHITE);
            String promotion = (isWhite ? "Q" : "q");
            HumanPlayer player = new HumanPlayer();
            ComputerPlayer computer = new ComputerPlayer();

            // PREPARE TO COMPUTING

            computer.setTTLogSize(TT_LOG_SIZE);
            computer.verbose = false;
            // The Game and Position here are the com.belmetro.engine types, not the chess.core
            // ones the real game uses.
            com.belmetro.engine.Game aiGame = new com.belmetro.engine.Game(player, computer, isWhite);
            aiGame.processString("setpos " + FEN.encode(game.getPosition()));
            Position position = new Position(aiGame.pos);

            // COMPUTING

            computer.timeLimit(MIN_TIME_LIMIT, MAX_TIME_LIMIT, false);
            aiGame.processString(computer.getCommand(position, false, aiGame.getHistory()));
            computer.timeLimit(0, 0, false);
            Move move = aiGame.getLastMove();

            // SEND MOVE

            if (move == null) return false;
            // Keeps the first four characters of the engine move's text and adds the side's
            // promotion letter, matching the move strings given to game.move elsewhere.
            return game.move(move.toString().substring(0, 4) + promotion);

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return false;
    }

}
