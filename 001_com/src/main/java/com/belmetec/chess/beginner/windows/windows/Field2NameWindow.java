package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Field2NameLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.board.BoardContainer;
import com.belmetec.chess.beginner.windows.board.effects.MarkEffect;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.ImagePanel;
import com.belmetec.chess.beginner.windows.components.ImageSwitch;
import com.belmetec.chess.beginner.windows.components.TaskPanel;
import com.belmetec.chess.beginner.windows.dialogs.FinishDialog;
import com.belmetec.chess.beginner.windows.dialogs.ResultDialog;
import com.belmetec.chess.beginner.windows.support.OneShotTimer;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Logger;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Окно с упражнением на определение названия отмеченного поля
 */
public class Field2NameWindow extends ImagePanel {

    /**
     * Values for rotate. Any value other than 0 or 1 falls into the random branch.
     */
    public static final int ROTATE_ONLY_WHITE = 0; // только белые
    public static final int ROTATE_ONLY_BLACK = 1; // только черные
    public static final int ROTATE_RANDOM = 2; // случайное вращение досок

    // константы
    private static final Color WHITE = Color.WHITE; // белые внизу
    /**
     * These alias the chess-core colors. java.awt.Color is therefore written out in full where
     * button colors are set.
     */
    private static final Color BLACK = Color.BLACK; // черные внизу

    private static final int NEXT_TASK_INTERVAL = 1000; // пауза между заданиями
    private static final Border BORDER = new EmptyBorder(0, 2, 10, 2); // отступы для основной панели

    // дочерние компоненты
    private Field2NameLesson lesson; // само занятие
    private ImageButton[] answers; // ответы
    private TaskPanel results; // результаты занятия
    private ImageSwitch turn; // переключатель очередности хода
    private Board board; // доска

    /**
     * Read on every new task to choose which side is at the bottom of the board.
     */
    private int rotate; // установка вращения досок

    // конструктор
    public Field2NameWindow(Field2NameLesson lesson, boolean labels, int rotate) {
        super("background_2", new BorderLayout());
        setBorder(BORDER);

        // результаты упражнения
        results = new TaskPanel();
        add(results, BorderLayout.NORTH);

        // шахматная доска
        board = new Board(WHITE);
        // ставим на доску пустую позицию
        board.setPosition(FEN.decode(FEN.EMPTY));
        board.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));

        // поместим ее внутрь панели с метками
        BoardContainer container = new BoardContainer(board, labels);
        add(container, BorderLayout.CENTER);

        // место для переключателя очередности хода
        JPanel pLeft = new JPanel();
        pLeft.setBackground(R.TRANSPARENT);
        add(pLeft, BorderLayout.WEST);

        // переключатель очередности хода
        turn = new ImageSwitch("turn_white", "turn_black");
        // добавляем
        pLeft.add(turn);

        // ответы
        JPanel pAnswers = new JPanel();
        pAnswers.setBackground(R.TRANSPARENT);
        add(pAnswers, BorderLayout.SOUTH);
        // Four answer buttons. The lesson's answer list must hold at least four entries, because
        // get(i) is called for each button.
        answers = new ImageButton[4];

        // A single listener serves all four buttons and owns the one-shot timer.
        AnswerListener listener = new AnswerListener();

        // кнопки с ответами
        for(int i = 0; i < answers.length; i++) {
            // кнопка
            // текст будет подставлен позже
            answers[i] = new ImageButton("btn_cm_black", "btn_cs_black", "");
            // отследим нажатие на нее
            answers[i].addActionListener(listener);
            // устанавливаем режим отображения
            answers[i].setHorizontalTextPosition(SwingConstants.CENTER);

            // шрифт
            answers[i].setFont(R.FONT_BUTTON_ANSWER);
            // цвет
            answers[i].setForeground(java.awt.Color.WHITE);
            // добавляем
            pAnswers.add(answers[i]);
        }

        // кнопки управления
        JPanel pRight = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2));
        // Replaces the FlowLayout passed above, so the control buttons are stacked vertically.
        pRight.setLayout(new BoxLayout(pRight, BoxLayout.PAGE_AXIS));
        pRight.setBackground(R.TRANSPARENT);
        add(pRight, BorderLayout.EAST);

        // кнопка "пропустить"
        ImageButton ibSkip = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_SKIP);
        ibSkip.addActionListener(new SkipTaskAction());
        pRight.add(ibSkip);

        // кнопка "завершить"
        ImageButton ibFinish = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_FINISH);
        ibFinish.addActionListener(new FinishAction());
        pRight.add(ibFinish);

        // Both fields must be set before restart(), which reads lesson and rotate.
        this.lesson = lesson;
        this.rotate = rotate;

        // запускаем задание
        restart();
    }

    // рестарт
    private void restart() {
        // Order matters here. Old markers are removed before the new green one is added, and the
        // orientation is chosen before changeTurn() reads it. The random branch picks white when
        // Math.random() * 100 is below 50, which is about an even split.
        lesson.restart();

        // получаем позицию для следующего задания
        if(!lesson.setNewPosition()) {
            // не удалось получить позицию - вернемся в меню
            Window.showMainMenu();
        }

        // удаляем маркеры
        board.marker.remove();

        // перевернем доску в зависимости от параметров
        if(rotate == ROTATE_ONLY_WHITE)
            board.orientation = WHITE;
        else if(rotate == ROTATE_ONLY_BLACK)
            board.orientation = BLACK;
        else // случайное вращение
            board.orientation = Math.random() * 100 < 50 ? WHITE : BLACK;

        // поставим метку
        board.marker.add(MarkEffect.GREEN, lesson.getField());

        // Must run after the orientation is assigned above, since it derives the indicator and
        // button colors from it.
        changeTurn(); // сменим ход

        results.setResults(lesson.getResults()); // обновим результаты

        // заполняем кнопки с текстом ответов
        for(int i = 0; i < answers.length; i++) {

            // переведем ответ в текст
            // установи в кнопке
            answers[i].setText(lesson.getAnswers().get(i).toString());
        }

        // Logs the target field. getField() must not be null at this point.
        Logger.info(lesson.getField().toString());

        setTitle(); // обновим заголовок
    }

    // отображение стороны, которая внизу доски
    private void changeTurn() {
        // для наглядности покажем, чей ходим сейчас
        boolean isWhite = board.orientation == WHITE;
        // Shows which side is at the bottom. The name says turn, but the value comes only from
        // board orientation.
        turn.change(isWhite);

        // поменяем цвет кнопок в зависимости от хода
        for(ImageButton answer : answers) {
            // выбор цвета в зависимости от положения белых фигур
            if(isWhite) {
                // With white at the bottom, the buttons are light with black text; otherwise they
                // are dark with white text.
                answer.setBackground("btn_cm_white", "btn_cs_white");
                answer.setForeground(java.awt.Color.BLACK);
            }
            else {
                answer.setBackground("btn_cm_black", "btn_cs_black");
                answer.setForeground(java.awt.Color.WHITE);
            }
        }
    }

    // обновим заголовок
    private void setTitle() {
        String title = Locale.Menu.TITLE
                + ". "
                + Locale.Lesson.T_FIELD2NAME;
        Window.getInstance().setTitle(title);
    }

    // действие на нажатие ответа
    private class AnswerListener implements ActionListener {

        /**
         * Fires NewTaskAction once, NEXT_TASK_INTERVAL ms after the answer.
         */
        private OneShotTimer timer;

        private AnswerListener() {
            timer = new OneShotTimer(NEXT_TASK_INTERVAL, new NewTaskAction());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ImageButton btn = (ImageButton)e.getSource();
            // The button text is parsed as a field name. A null result, for example from text that
            // is not a field, ends the handler without recording an answer.
            Field field = Field.get(btn.getText());

            Logger.info(btn.getText());

            if(field == null)
                return;

            // записываем ответ
            lesson.setAnswer(field.toString());

            // продолжаем только в состоянии 1
            if(lesson.getState() != BaseLesson.STATE_FINISH) {
                // In any state other than finished, no marker, dialog or next task follows this
                // click.
                return;
            }

            // выбрано другое поле - отметим его красным маркером
            if(lesson.getField().compareTo(field) != 0) {
                // A wrong choice gets a red marker next to the green target. Both are removed when
                // the next task loads.
                board.marker.add(MarkEffect.RED, field);
            }

            // покажем диалог с результатом
            new ResultDialog(lesson.getLastResult() > 0,
                    NEXT_TASK_INTERVAL).display();

            // таймер
            timer.start();
        }

    }

    // действие на переход к следующему заданию
    private class NewTaskAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // обновим результаты
            results.setResults(lesson.getResults());

            // получаем позицию для следующего задания
            if(lesson.setNewPosition()) {
                // Repeats the per-task setup of restart() without resetting the lesson. Markers
                // are cleared, orientation is chosen again, then colors, target marker and button
                // texts are updated.
                Logger.info(lesson.getField().toString());

                // удалим маркеры
                board.marker.remove();

                // перевернем доску в зависимости от параметров
                if(rotate == ROTATE_ONLY_WHITE)
                    board.orientation = WHITE;
                else if(rotate == ROTATE_ONLY_BLACK)
                    board.orientation = BLACK;
                else // случайное вращение
                    board.orientation = Math.random() * 100 < 50 ? WHITE : BLACK;

                // Runs after the orientation assignment, for the same reason as in restart().
                changeTurn(); // сменим ход

                board.marker.add(MarkEffect.GREEN, lesson.getField());

                // заполняем кнопки с текстом ответов
                for(int i = 0; i < answers.length; i++) {
                    // переведем ответ в текст
                    // установи в кнопке
                    answers[i].setText(lesson.getAnswers().get(i).toString());
                }

                // обновим заголовок
                setTitle();
            } else {
                // показываем диалог об окончании работы
                new ThisFinishDialog(lesson.getResult()).display();
            }
        }
    }

    // действие перехода к следующему заданию, если пропустилии текущее
    private class SkipTaskAction extends NewTaskAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The skip is recorded before the parent refreshes results and loads the next task.
            lesson.skip();

            // перейдем к следующему заданию
            super.actionPerformed(e);
        }
    }

    // действие на нажатие на кнопку "завершить"
    private class FinishAction implements ActionListener {
        /**
         * Ends the lesson at once with the current result.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // показывает диалог завершения занятия
            new ThisFinishDialog(lesson.getResult()).display();
        }
    }

    // диалог завершения занятия
    private class ThisFinishDialog extends FinishDialog {

        // конструктор
        private ThisFinishDialog(int value) {
            super(value);
        }

        /**
         * Resets the lesson and reapplies the rotate setting for a fresh first task.
         */
        @Override
        public void onRestart() {
            // повторить упражнение
            restart();
        }

        @Override
        public void onExit() {
            // вернутсья в меню
            Window.showMainMenu();
        }
    }

}
