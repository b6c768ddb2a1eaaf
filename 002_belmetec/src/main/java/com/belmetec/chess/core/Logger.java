package com.belmetec.chess.core;

/**
 * Prints the programs' messages: info to standard output, warnings and errors to standard error.
 */
public class Logger {

	public static void info(String message) {
		System.out.println("INFO: " + message);
	}

	public static void warn(String message) {
		System.err.println("WARN: " + message);
	}

	public static void error(String message) {
		System.err.println("ERROR: " + message);
	}
}
