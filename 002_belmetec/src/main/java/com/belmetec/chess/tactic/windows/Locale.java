/*
 * Holds the interface text as static strings, grouped by screen in nested classes.
 * Settings.refresh() calls RULocale.init() or ENLocale.init() according to the LOCALE option, and
 * only then builds a new MenuWindow, so the menu reads the newly assigned strings. Fields without
 * an initializer stay null until an init runs. A LOCALE value other than "RU" or "EN" leaves
 * whatever an earlier init set.
 */
package com.belmetec.chess.tactic.windows;

/**
 * Строки интерфейса. Заполняются ENLocale.init() или RULocale.init() при Settings.refresh()
 * 
 * @category GUI
 */
public class Locale {

	public static class Menu {
		public static String TITLE;
		public static String VERSION;
		public static String LESSONS_TITLE;
		public static String BTN_PLAY;
		public static String BTN_STATISTICS;
		public static String BTN_SETTINGS;
		public static String BTN_ACTIVATION;
		public static String BTN_EXIT;
	}

	public static class Lesson {
		public static String BTN_SKIP;
		public static String BTN_FINISH;
	}

	/**
	 * ResultDialog and Statistics each declare their own OF and TIME_SEC fields, so assigning one
	 * copy leaves the other unchanged.
	 */
	public static class ResultDialog {
		public static String SCORE;
		public static String TIME;
		public static String TIME_SEC;
		public static String ERRORS;
		public static String OF;
	}

	public static class Statistics {
		public static String TITLE;
		public static String OF;
		public static String TIME_MIN;
		public static String TIME_SEC;
		public static String BTN_CLOSE;

		public static class Progress {
			public static String SOLVED_TASKS;
			public static String BTN_CLEAR;
			public static String DLG_TITLE;
			public static String DLG_MESSAGE;
			public static String DLG_BTN_OK;
			public static String DLG_BTN_CANCEL;
		}

		public static class Table {
			public static String TITLE;
			/**
			 * HEADER and TOTAL_TIME_FORMAT are arrays whose length is whatever the init assigns;
			 * they stay null until then.
			 */
			public static String[] HEADER;
			public static String BTN_CLEAR;
			public static String DLG_TITLE;
			public static String DLG_MESSAGE;
			public static String DLG_BTN_OK;
			public static String DLG_BTN_CANCEL;
			public static String TOTAL_TIME;
			public static String[] TOTAL_TIME_FORMAT;
		}

		public static class Today {
			public static String SUCCESS_TASKS;
			public static String TOTAL_TIME;
			public static String AVG_TASK_TIME;
			public static String SCORE;
		}
	}

	/**
	 * This nested class has the same simple name as the Settings class in this package, so code
	 * outside Locale must reach these strings as Locale.Settings.
	 */
	public static class Settings {
		public static String TITLE;
		public static String LANGUAGE;
		/** Названия языков пишутся на самих языках и не зависят от текущей локали */
		public static String LANGUAGE_RU = "Русский";
		public static String LANGUAGE_EN = "English";
		public static String CONTROL;
		public static String CONTROL_TOUCH;
		public static String CONTROL_DRAG;
		public static String FULLSCREEN;
		public static String SOUND_MUTE;
		public static String BTN_ACCEPT;
		public static String BTN_CANCEL;

		public static class Quality {
			public static String TITLE;
			public static String QUALITY_LOW;
			public static String QUALITY_NORMAL;
			public static String QUALITY_HIGH;
		}
	}

	public static class TaskCount {
		public static String TITLE;
		public static String AMOUNT;
		public static String UNSOLVED_ONLY;
		public static String ERRORS_MAX;
		public static String BTN_BEGIN;
		public static String BTN_CANCEL;
	}

	public static class Finish {
		public static String BTN_REPEAT;
		public static String BTN_COMPLETE;
	}

	public static class Exit {
		public static String TITLE;
		public static String MESSAGE;
		public static String BTN_YES;
		public static String BTN_NO;
	}

}
