package com.belmetec.chess.tactic.windows;

import com.belmetec.chess.tactic.windows.dialogs.ExitDialog;
import com.belmetec.chess.tactic.windows.windows.MenuWindow;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Главное окно приложения
 * 
 * @category GUI
 */
public class Window extends JFrame {

	/**Обработчик закрытия окна**/
	private class CloseAdapter extends WindowAdapter {
		/**
		 * The frame is set to DO_NOTHING_ON_CLOSE, so closing only happens through ExitDialog.
		 * Removing this handler leaves the close button doing nothing.
		 */
		@Override
		public void windowClosing(WindowEvent e) { ExitDialog.display(); }
	}
	/**Обработчик ESCAPE**/
	private class CloseListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) { ExitDialog.display(); }
	}
	
	/**
	 * Escape with no modifiers. It is registered as WHEN_IN_FOCUSED_WINDOW, so it fires whichever
	 * child has focus.
	 */
	private static final KeyStroke STROKE_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	/**
	 * Same 800x600 as the windowed bounds that setFullScreen(false) restores.
	 */
	private static final Dimension MINIMUM_WINDOW_SIZE = new Dimension(800, 600);
	
	/**
	 * Key under which the window is stored in Environment. getInstance casts that lookup to
	 * Window.
	 */
	public static final String KEY = "WINDOW"; //Ключ

	/**
	 * Статический метод доступа к объекту окна в среде приложения
	 * 
	 * @return объект окна
	 */
	public static Window getInstance() {
		//Получение объекта главного окна приложения
		return (Window) Environment.getObject(KEY);
	}
	
	/**
	 * Starts false, so the first setFullScreen(false) returns without changes.
	 */
	private boolean fullscreen; //Находится ли окно в полноэкранном режиме
	
	/**Создание объекта главного окна приложения*/
	public Window() {
		//Выход по ESCAPE
		getRootPane().registerKeyboardAction(new CloseListener(), STROKE_ESCAPE, JComponent.WHEN_IN_FOCUSED_WINDOW);
		//Невидимая рамка
		getRootPane().setBorder(R.BORDER_0);
		//Настройка окна
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		//Минимальный размер
		setMinimumSize(MINIMUM_WINDOW_SIZE);
		//Обработчик закрытия
		addWindowListener(new CloseAdapter());
		//Иконка окна
		setIconImage(Drawable.get("icon"));
		//Расположение
		setLayout(new BorderLayout());
		// A null argument centres the frame on the screen.
		setLocationRelativeTo(null);
		//Размеры окна
		setResizable(true);
		//Фокус на окне 
		requestFocusInWindow();
		//Отображение окна
		setVisible(true);
	}
	
	/** Смена содержимого окна с раскладкой нового содержимого (иначе оно пусто до изменения размеров окна) */
	@Override
	public void setContentPane(Container contentPane) {
		super.setContentPane(contentPane);
		revalidate();
	}

	/** Возврат в основное меню */
	public static void showMainMenu() {
		//Выход, если меню не была открыто ранее
		if (Environment.getObject(MenuWindow.KEY) == null)
			return;
		//Получение меню из памяти
		MenuWindow menu = (MenuWindow) Environment.getObject(MenuWindow.KEY);
		//Получение окна
		Window window = getInstance();
		//Изменение заголовка окна
		window.setTitle(Locale.Menu.TITLE);
		//Перемещение меню на окно
		window.setContentPane(menu);
		//Обновление визуальных состояний компонентов окна
		window.revalidate();
		//Фокус на окне
		menu.requestFocus();
	}

	/**Размещение окна по центру экрана*/
	public static void centered() {
		//Достать окно игры
		Window window = Window.getInstance();
		//Размеры окна
		Dimension size = window.getSize();
		//Размеры  экрана
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		//Пересчитать позицию
		window.setLocation(((screen.width / 2) - (size.width / 2)), (screen.height / 2) - (size.height / 2));
	}

	/**Установка полноэкранного режима
	 * @param value устанавливаемый режим*/
	public static void setFullScreen(Boolean value) {
		//Получение окна
		Window window = getInstance();
		//Проверка, не установлен ли уже указанный режим
		if (window.fullscreen == value)
			return;
		//Если необходимо установить полноэкранный режим
		if (value) {
			//Размеры экрана
			Dimension size = window.getToolkit().getScreenSize();
			// setUndecorated is only allowed on a non-displayable frame. The frame is therefore
			// disposed, changed, then shown again, and the order must stay.
			window.setBounds(0, 0, size.width, size.height);
			window.dispose();
			window.setUndecorated(true);
			window.setVisible(true);
		}
		//Иначе  установлен оконный режим
		else {
			// Windowed mode always returns to the minimum size and is then centred. The earlier
			// size is not kept.
			window.setBounds(0, 0, 800, 600);
			window.dispose();
			window.setUndecorated(false);
			window.setVisible(true);
			//Центрирование окна на экране
			Window.centered();
		}
		//Установка нового режима
		window.fullscreen = value;
		//Установка фокуса на окне
		window.requestFocusInWindow();
	}
	
}
