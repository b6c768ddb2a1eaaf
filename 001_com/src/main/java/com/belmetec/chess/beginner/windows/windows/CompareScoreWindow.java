package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.simple.CompareScoreLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.board.BoardContainer;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.ImagePanel;
import com.belmetec.chess.beginner.windows.components.TaskPanel;
import com.belmetec.chess.beginner.windows.components.TwoLineFiguresPanel;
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
 * Окно занятия - сравнение цены фигур
 */
public class CompareScoreWindow extends ImagePanel {

    // константы
    private static final int NEXT_TASK_INTERVAL = 1000; // пауза между заданиями

    /**
     * Reserves a 96x96 column on the west side. pLeft has no children, so its preferred size alone
     * sets the width.
     */
    private static final Dimension MARKER_SIZE = new Dimension(96, 96); // размеры места на доске для маркеров

    private static final Border BORDER = new EmptyBorder(0, 2, 10, 2); // отступы для основной панели

    // дочерние компоненты
    private CompareScoreLesson lesson; // само занятие
    private TwoLineFiguresPanel board; // доска для отображения позиций
    private TaskPanel results; // результаты занятия

    // конструктор
    public CompareScoreWindow(CompareScoreLesson lesson) {
        super("background_2", new BorderLayout());
        setBorder(BORDER);

        // результаты упражнения
        results = new TaskPanel();
        add(results, BorderLayout.NORTH);

        // шахматная доска
        board = new TwoLineFiguresPanel();
        // ставим на доску пустую позицию
        board.setPosition(FEN.decode(FEN.EMPTY));
        board.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));

        // поместим ее внутрь панели с метками
        BoardContainer container = new BoardContainer(board, true);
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
        // Three answers in title order: white, equal, black.
        ImageButton[] answers = new ImageButton[3];

        // One listener is shared by every answer button, so all answers use the same one-shot
        // timer.
        AnswerListener listener = new AnswerListener();

        // заголовки
        String[] title = {
                Locale.CompareScoreLesson.WHITE,
                "=",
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

        // Must be assigned before restart(), which reads lesson. The listeners created earlier
        // only touch it on user events.
        this.lesson = lesson;

        // запускаем задание
        restart();
    }

    // рестарт
    private void restart() {
        // Resets the lesson, then loads the first task and refreshes figures, results and title.
        lesson.restart();

        // получаем позицию для следующего задания
        if(!lesson.setNewPosition()) {
            // не удалось получить позицию - вернемся в меню
            Window.showMainMenu();
        }

        board.setFigures(lesson.getLeftFigures(), lesson.getRightFigures());

        results.setResults(lesson.getResults()); // обновим результаты

        setTitle(); // обновим заголовок
    }

    // обновим заголовок
    private void setTitle() {
        String title = Locale.Menu.TITLE
                + ". "
                + Locale.Lesson.T_COMPARE_SCORE;
        Window.getInstance().setTitle(title);
    }

    // действие на нажатие ответа
    private class AnswerListener implements ActionListener {

        /**
         * Created once per listener. Starting it again before it fires restarts the same countdown
         * instead of adding a second one.
         */
        private OneShotTimer timer;

        private AnswerListener() {
            timer = new OneShotTimer(NEXT_TASK_INTERVAL, new NewTaskAction());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ImageButton btn = (ImageButton)e.getSource();

            Logger.info(btn.getText());

            // Maps the pressed label to an answer code. The "=" button stays "0", WHITE gives "-1"
            // and BLACK gives "1". contains() means the text only has to include the label.
            String answer = "0";

            if(btn.getText().contains(Locale.CompareScoreLesson.WHITE))
                answer = "-1";
            if(btn.getText().contains(Locale.CompareScoreLesson.BLACK))
                answer = "1";

            // записываем ответ
            lesson.setAnswer(answer);

            // продолжаем только в состоянии 1
            if(lesson.getState() != BaseLesson.STATE_FINISH) {
                // In any state other than finished, no result dialog is shown and no next task is
                // scheduled by this click.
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
         * Results are refreshed first, so the finish dialog and the next task both show the count
         * including the last answer.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // обновим результаты
            results.setResults(lesson.getResults());

            // получаем позицию для следующего задания
            if(lesson.setNewPosition()) {
                board.setFigures(lesson.getLeftFigures(), lesson.getRightFigures());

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
        /**
         * The skip is recorded before the parent refreshes results, so the refreshed count already
         * includes it.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            lesson.skip();

            // перейдем к следующему заданию
            super.actionPerformed(e);
        }
    }

    // действие на нажатие на кнопку "завершить"
    private class FinishAction implements ActionListener {
        /**
         * Ends the lesson at once, showing the current result without waiting for the remaining
         * tasks.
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
        public ThisFinishDialog(int value) {
            super(value);
        }

        /**
         * Resets the lesson and loads a fresh first task in this same window.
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
