/*
 * Base of every move chooser; move tries to play one move on the given game and reports whether it
 * did.
 */
package com.belmetec.chess.beginner.core;

import com.belmetec.chess.core.Game;

public abstract class Intellect {

    /* ABSTRACT METHODS */

    public abstract boolean move(Game game);

}
