/*
 * Classifies the host operating system by substring checks on the os.name system property, which
 * is read and lowercased once at class load.
 */
package com.belmetec.license.support;

public class OS {

	public enum Type {
		WINDOWS, MAC_OS, LINUX, OTHER;
	}

	private static final String osName = System.getProperty("os.name").toLowerCase();

	public static boolean is(Type os) {
		return os == get();
	}

	public static Type get() {
		return osName.contains("win") ? Type.WINDOWS
				: osName.contains("mac") ? Type.MAC_OS
				: osName.contains("nix") || osName.contains("nux") || osName.indexOf("aix") >= 0 ? Type.LINUX
				: Type.OTHER;
	}
}
