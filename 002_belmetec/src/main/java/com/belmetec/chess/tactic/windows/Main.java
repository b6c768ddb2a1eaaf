package com.belmetec.chess.tactic.windows;

import com.belmetec.chess.tactic.core.Storage;
import com.belmetec.chess.tactic.windows.dialogs.LoadingDialog;
import com.belmetec.chess.tactic.windows.lesson.LessonManager;
import com.belmetec.license.License;

/**
 * Запуск программы "ABChess. Tactic". Рабочая папка - папка модуля (config.cfg, *.res, data/, assets/)
 * 
 * @category GUI
 */
public class Main {

	/** Полный счет LoadingDialog (его MAX_VALUE): на нем диалог открывает окно и меню */
	private static final int LOADING_COMPLETE = 102;

	public static void main(String[] args) {
		License.check();
		Environment.put(Settings.KEY, new Settings());
		Storage.setManager(new LessonManager());
		new LoadingDialog().centered().setVisible(true);
		Environment.put(Drawable.KEY, new Drawable(true));
		Environment.put(Sound.KEY, new Sound(true));
		LoadingDialog.VALUE = LOADING_COMPLETE;
	}

}
