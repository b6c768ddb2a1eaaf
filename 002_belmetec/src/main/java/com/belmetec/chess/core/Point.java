package com.belmetec.chess.core;

/**
 * Coordinates of a square: x is the file (1..8 for A..H), y the rank (1..8).
 */
public class Point {

	public int x;
	public int y;

	public Point(int x, int y) {
		set(x, y);
	}

	public void set(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Euclidean distance: 1 for neighbours on a line, 1.41 on a diagonal */
	public double distance(Point p) {
		return Math.hypot(x - p.x, y - p.y);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
