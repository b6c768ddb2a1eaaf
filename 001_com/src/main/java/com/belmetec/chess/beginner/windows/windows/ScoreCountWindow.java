/*
 * Runs an exercise in which figures are shown on a display-only panel and the user picks one of
 * four answers shown on buttons below it. Each click passes the button's label to the lesson. When
 * the lesson reports a finished state, a result dialog shows whether the last answer scored, and a
 * 1000 ms timer then loads the next task's figures and answers. Skip and finish buttons on the
 * right move to the next task or open the finish dialog, whose restart and exit hooks lead to
 * restart() or the main menu.
 */
package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.simple.ScoreCountLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.board.BoardContainer;
import com.belmetec.chess.beginner.windows.components.FiguresPanel;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.ImagePanel;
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
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class ScoreCountWindow extends ImagePanel {

    private static final int NEXT_TASK_INTERVAL = 1000;

    /**
     * Preferred size of the empty left panel, which reserves space beside the board.
     */
    private static final Dimension MARKER_SIZE = new Dimension(96, 96);
    private static final Border BORDER = new EmptyBorder(0, 2, 10, 2);

    private ScoreCountLesson lesson;

    private FiguresPanel board;
    private ImageButton answers[];
    private TaskPanel results;

    public ScoreCountWindow(ScoreCountLesson lesson) {
        super("background_2", new BorderLayout());
        setBorder(BORDER);

        results = new TaskPanel();
        add(results, BorderLayout.NORTH);

        board = new FiguresPanel();
        // Starts empty; the figures come from the lesson in restart().
        board.setPosition(FEN.decode(FEN.EMPTY));
        // Default cursor, as no listener is added to this panel here.
        board.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        BoardContainer container = new BoardContainer(board, true);
        add(container, BorderLayout.CENTER);

        JPanel pLeft = new JPanel();
        pLeft.setBackground(R.TRANSPARENT);
        pLeft.setPreferredSize(MARKER_SIZE);
        add(pLeft, BorderLayout.WEST);

        JPanel pAnswers = new JPanel();
        pAnswers.setBackground(R.TRANSPARENT);
        add(pAnswers, BorderLayout.SOUTH);

        // Exactly four buttons. Each fill reads getAnswers().get(0..3), so the lesson must supply
        // at least four Integer answers; otherwise the get throws.
        answers = new ImageButton[4];
        // One listener, and with it one next-task timer, serves all four buttons.
        AnswerListener listener = new AnswerListener();
        for (int i = 0; i < answers.length; i++) {
            answers[i] = new ImageButton("btn_cm_black", "btn_cs_black", "");
            answers[i].addActionListener(listener);
            answers[i].setHorizontalTextPosition(JButton.CENTER);
            answers[i].setFont(R.FONT_BUTTON_ANSWER);
            answers[i].setForeground(Color.WHITE);
            pAnswers.add(answers[i]);
        }

        JPanel pRight = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2));
        pRight.setLayout(new BoxLayout(pRight, BoxLayout.PAGE_AXIS));
        pRight.setBackground(R.TRANSPARENT);
        add(pRight, BorderLayout.EAST);

        ImageButton ibSkip = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_SKIP);
        ibSkip.addActionListener(new SkipTaskAction());
        pRight.add(ibSkip);

        ImageButton ibFinish = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_FINISH);
        ibFinish.addActionListener(new FinishAction());
        pRight.add(ibFinish);

        this.lesson = lesson; //Lesson должен быть уже проинициализирован

        restart();
    }

    /**
     * Starts the lesson over and fills the board, the results and the four answer labels from its
     * first task. When setNewPosition returns false, the main menu is shown.
     */
    private void restart() {
        lesson.restart();
        if (!lesson.setNewPosition()) {
            Window.showMainMenu();
        }
        board.setFigures(lesson.getFigures());
        results.setResults(lesson.getResults());
        // Each label is the toString of the lesson's answer at the same index.
        for(int i=0; i < answers.length; i++) {
            answers[i].setText(lesson.getAnswers().get(i).toString());
        }
        setTitle();
    }

    private void setTitle() {
        String title = Locale.Menu.TITLE + ". " + Locale.Lesson.T_SCORE_COUNT;
        Window.getInstance().setTitle(title);
    }

    private class AnswerListener implements ActionListener {

        private OneShotTimer timer;

        private AnswerListener() {
            timer = new OneShotTimer(NEXT_TASK_INTERVAL, new NewTaskAction());
        }

        /**
         * The clicked button is found from the event source; its label is logged and sent to the
         * lesson as the answer.
         */
        public void actionPerformed(ActionEvent e) {
            ImageButton btn = (ImageButton) e.getSource();
            Logger.info(btn.getText());

            lesson.setAnswer(btn.getText());

            // Unless the lesson is finished, no result dialog or timer follows.
            if (lesson.getState() != BaseLesson.STATE_FINISH) {
                return;
            }

            // A positive last result counts as a scored answer. The dialog is given the same 1000
            // ms value as the next-task timer.
            new ResultDialog(lesson.getLastResult()>0, NEXT_TASK_INTERVAL).display();

            timer.start();
        }
    }

    /**
     * Refreshes the results, then either loads the next task's figures and answer labels or, with
     * no task left, opens the finish dialog.
     */
    private class NewTaskAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            results.setResults(lesson.getResults());
            if (lesson.setNewPosition()) {
                board.setFigures(lesson.getFigures());
                for(int i=0; i < answers.length; i++) {
                    answers[i].setText(lesson.getAnswers().get(i).toString());
                }
                setTitle();
            }
            else {
                new ThisFinishDialog(lesson.getResult()).display();
            }
        }
    }

    /**
     * Tells the lesson to skip the task before the next one loads, with no answer and no result
     * dialog.
     */
    private class SkipTaskAction extends NewTaskAction {
        public void actionPerformed(ActionEvent e) {
            lesson.skip();
            super.actionPerformed(e);
        }
    }

    /**
     * Opens the finish dialog with the lesson's current result; the current task stays on screen.
     */
    private class FinishAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            new ThisFinishDialog(lesson.getResult()).display();
        }
    }

    private class ThisFinishDialog extends FinishDialog {

        private ThisFinishDialog(int value) {
            super(value);
        }

        public void onRestart() {
            restart();
        }

        public void onExit() {
            Window.showMainMenu();
        }
    }
}
