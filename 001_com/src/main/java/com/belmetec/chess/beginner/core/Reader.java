/*
 * Source of task lists: read returns arrays of task strings keyed by string, which Storage.init
 * stores.
 */
package com.belmetec.chess.beginner.core;

import java.util.HashMap;

public interface Reader {

    /* MAIN METHODS */

    public HashMap<String, String[]> read();

}
