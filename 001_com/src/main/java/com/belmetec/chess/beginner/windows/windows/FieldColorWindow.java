package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.simple.FieldColorLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.board.BoardContainer;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.ImagePanel;
import com.belmetec.chess.beginner.windows.components.QuestionFieldPanel;
import com.belmetec.chess.beginner.windows.components.TaskPanel;
import com.belmetec.chess.beginner.windows.dialogs.FinishDialog;
import com.belmetec.chess.beginner.windows.dialogs.ResultDialog;
import com.belmetec.chess.beginner.windows.support.OneShotTimer;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Окно с упражнением на определение цвета поля
 */
public class FieldColorWindow extends ImagePanel {

    // константы
    private static final int NEXT_TASK_INTERVAL = 1000; // пауза между заданиями
    /**
     * Reserves a 96x96 column on the west side. pLeft has no children, so this size alone sets the
     * width.
     */
    private static final Dimension MARKER_SIZE = new Dimension(96, 96); // размеры места на доске для маркеров

    private static final Border BORDER = new EmptyBorder(0, 2, 10, 2); // отступы для основной панели

    // дочерние компоненты
    private QuestionFieldPanel board; // шахматная доска для отображения позиции
    private FieldColorLesson lesson; // само занятие
    private TaskPanel results; // результаты занятия

    // конструктор
    public FieldColorWindow(FieldColorLesson lesson) {
        super("background_2", new BorderLayout());
        setBorder(BORDER);

        // результаты упражнения
        results = new TaskPanel();
        add(results, BorderLayout.NORTH);

        // шахматная доска
        board = new QuestionFieldPanel();
        // ставим на доску пустую позицию
        board.setPosition(FEN.decode(FEN.EMPTY));
        board.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));

        // поместим ее внутрь панели с метками
        BoardContainer container = new BoardContainer(board, false);
        add(container, BorderLayout.CENTER);

        // место для маркеров на доске
        JPanel pLeft = new JPanel();
        pLeft.setBackground(R.TRANSPARENT);
        pLeft.setPreferredSize(MARKER_SIZE);
        add(pLeft, BorderLayout.WEST);

        // ответы
        JPanel pAnswers = new JPanel();
        pAnswers.setBackground(R.TRANSPARENT);
        add(pAnswers, BorderLayout.SOUTH);
        // Two answers in title order: white, then black.
        ImageButton[] answers = new ImageButton[2];

        // One listener is shared by both buttons, so they use the same one-shot timer.
        AnswerListener listener = new AnswerListener();

        // заголовки
        String[] title = {
                Locale.CompareScoreLesson.WHITE,
                Locale.CompareScoreLesson.BLACK};

        // кнопки с ответами
        for(int i = 0; i < answers.length; i++) {
            // кнопка
            answers[i] = new ImageButton("btn_cm_black", "btn_cs_black", title[i]);
            // отследим нажатие на нее
            answers[i].addActionListener(listener);
            // устанавливаем режим отображения
            answers[i].setHorizontalTextPosition(SwingConstants.CENTER);

            // шрифт
            answers[i].setFont(R.FONT_BUTTON_ANSWER);
            // цвет
            answers[i].setForeground(Color.WHITE);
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

        // Must be assigned before restart(), which reads lesson.
        this.lesson = lesson;

        // запускаем задание
        restart();
    }

    // рестарт
    private void restart() {
        // Resets the lesson, then shows the first field and refreshes results and title.
        lesson.restart();

        // получаем позицию для следующего задания
        if(!lesson.setNewPosition()) {
            // не удалось получить позицию - вернемся в меню
            Window.showMainMenu();
        }

        // The board highlights the field whose color is asked. getField() must be valid here,
        // since it is also logged below.
        board.setField(lesson.getField());

        results.setResults(lesson.getResults()); // обновим результаты

        Logger.info(lesson.getField().toString());

        setTitle(); // обновим заголовок
    }

    // обновим заголовок
    private void setTitle() {
        String title = Locale.Menu.TITLE
                + ". "
                + Locale.Lesson.T_FIELD_COLOR;
        Window.getInstance().setTitle(title);
    }

    // действие на нажатие ответа
    private class AnswerListener implements ActionListener {

        private OneShotTimer timer;

        private AnswerListener() {
            timer = new OneShotTimer(NEXT_TASK_INTERVAL, new NewTaskAction());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ImageButton btn = (ImageButton)e.getSource();

            // Only text exactly equal to the WHITE label gives "W"; any other text gives "B". This
            // is an exact comparison, unlike the contains() check in the score window.
            String answer = btn.getText().compareTo(Locale.CompareScoreLesson.WHITE) == 0 ? "W" : "B";

            // записываем ответ
            lesson.setAnswer(answer);

            // продолжаем только в состоянии 1
            if(lesson.getState() != BaseLesson.STATE_FINISH) {
                // In any state other than finished, no dialog is shown and no next task is
                // scheduled.
                return;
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
        /**
         * Results are refreshed before the next field is fetched, so the finish dialog shows the
         * final count.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // обновим результаты
            results.setResults(lesson.getResults());

            // получаем позицию для следующего задания
            if(lesson.setNewPosition()) {
                Logger.info(lesson.getField().toString());

                // устанавливаем нужное поле
                board.setField(lesson.getField());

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
            // The skip is recorded before the parent refreshes results and moves on.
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
         * Resets the lesson and shows a fresh first field in this same window.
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
