/*
 * Colors of pieces, board squares and the side to move.
 */
package com.belmetec.chess.core;

public enum Color {
	WHITE,
	BLACK,
	NONE
}
