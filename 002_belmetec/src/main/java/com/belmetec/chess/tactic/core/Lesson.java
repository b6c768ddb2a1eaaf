package com.belmetec.chess.tactic.core;

import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.changers.StandardChanger;
import com.belmetec.chess.core.listeners.historys.LastMoveHistory;
import com.belmetec.chess.tactic.core.data.Answer;
import com.belmetec.chess.tactic.core.data.Score;
import com.belmetec.chess.tactic.core.data.StatisticsRow;
import com.belmetec.chess.tactic.core.data.Task;

import java.io.IOException;

/**
 * Runs a series of tasks. Each move is checked against the answer, the reply is played, and score
 * and time are recorded per task. restart() must be called before setNewPosition() and stop(),
 * because it loads the tasks, sets current to -1 and creates statistics.
 */
public class Lesson {
    private static final String TIMER_TOTAL = "total_tasks_timer";
    private static final String TIMER_CURRENT = "current_task_timer";
    public static final int STATE_CONTINUE = 0;
    public static final int STATE_FINISH = 1;
    private static final int TRY_COUNT = 5;

    private int state, current, errors, maxErrors;
    private StatisticsRow statistics;
    private LastMoveHistory history;
    private boolean onlyUnsolved;
    private TimeManager timer;
    private Task[] tasks;
    private Score score;
    private Game game;


    /**
     * Создание нового урока для проверки накладеных задач
     *
     * @param count        Количество задач в уроке
     * @param maxErrors    Количество ошибок при решении задачи
     * @param onlyUnsolved Делать ли нерешённые задачи
     */
    public Lesson(int count, int maxErrors, boolean onlyUnsolved) {
        this.onlyUnsolved = onlyUnsolved;
        this.maxErrors = maxErrors;
        tasks = new Task[count];
        score = new Score();

        game = new Game();
        game.setChanger(new StandardChanger());
        history = new LastMoveHistory();
        game.setHistory(history);

        timer = new TimeManager();
        timer.start();
    }

    /**
     * Обработчик хода
     *
     * @param move Ход
     * @return Удалось ли сделать ход
     */
    public boolean move(String move) {
        if (state == STATE_FINISH)
            return false;

        // Проверяем ответ на текущей задаче
        Answer answer = tasks[current].getAnswer();
        // A wrong move counts as an error. Once errors exceed maxErrors, the task ends with 0
        // points and true is returned; before that, false is returned.
        if (!answer.compare(move)) {
            errors++;
            if (errors > maxErrors)
                setComplete(0);
            return errors > maxErrors;
        }
        // The correct move is then played on the board, and checkComplete moves the answer past
        // it.
        if (!game.move(move))
            return false;
        // If the answer has no move after the player's, the task is solved and no reply is played.
        if (checkComplete())
            return true;

        // Если требуется сделать ответный ход - пробуем это сделать
        if (!game.move(answer.getCurrentMove()))
            return false;
        // After the reply, the answer advances to the next player move; if the reply was the last
        // move, the task ends.
        checkComplete();
        return true;
    }

    /**
     * Переход на следующую позицию
     *
     * @return Удалось ли перейти на новую позицию
     */
    public boolean setNewPosition() {
        // current is -1 after restart(), so the first call moves to task 0.
        current++;
        if (current >= tasks.length)
            return false;
        if (tasks[current] == null)
            return false;

        boolean success = false;
        // Attempt 0 uses the preloaded task. Up to TRY_COUNT further attempts replace it with one
        // task from the library, preferring unsolved tasks.
        for (int i = 0; i < 1 + TRY_COUNT; i++) {
            try {
                if (i != 0) {
                    LessonLibrary library = Storage.getLibrary();
                    Task[] tmp = library.getUnsolved(1);
                    if (tmp.length < 1)
                        tmp = library.get(1);
                    if (tmp.length < 1)
                        return false;
                    tasks[current] = tmp[0];
                }

                tasks[current].make();
                success = true;
                break;

            } catch (IOException e) {
                // A task that cannot be decoded is marked solved before the next attempt.
                Storage.getLibrary().solved(tasks[current].getId());
                Logger.warn("INVALID TASK: " + tasks[current].getId());
            }
        }
        if (!success)
            return false;

        Position position = tasks[current].getPosition();
        if (position == null)
            return false;

        game.setPosition(position);
        Logger.info(String.format("SET NEW POSITION %d: %s", tasks[current].getId(), FEN.encode(tasks[current].getPosition())));

        // The per-task timer is replaced by a fresh record at zero, then started.
        timer.add(TIMER_CURRENT).start(TIMER_CURRENT);
        state = STATE_CONTINUE;
        errors = 0;
        return true;
    }

    /**
     * @return Текущая позиция на доске
     */
    public Position getPosition() {
        return game.getPosition();
    }

    /**
     * @return Последний сделанный ход
     */
    public String getLastMove() {
        return history.getMove();
    }

    /**
     * Пропустить текущую задачу
     */
    public void skip() {
        setComplete(0);
    }

    /**
     * @return Доступно ли повторное прохождение библиотеки
     */
    public boolean isRestartAvailable() {
        LessonLibrary library = Storage.getLibrary();
        if (library == null)
            return false;

        int size = onlyUnsolved ? library.getUnsolvedSize() : library.size();
        return size != 0;
    }

    /**
     * Повтроное прохождение библиотеки
     */
    public void restart() {
        LessonLibrary library = Storage.getLibrary();
        if (library == null)
            return;

        // As many tasks are requested as the current array holds. A shorter result also shortens
        // later restarts.
        tasks = onlyUnsolved ? library.getUnsolved(tasks.length) : library.get(tasks.length);
        state = STATE_CONTINUE;
        // -1 so that the increment in setNewPosition lands on 0.
        current = -1;
        score.reset();
        // Drops every timer, including the per-task one, which setNewPosition adds again.
        timer.clear();
        timer.add(TIMER_TOTAL).start(TIMER_TOTAL);
        statistics = new StatisticsRow();
    }

    /**
     * @return Текущее состояние урока
     */
    public int getState() {
        return state;
    }

    /**
     * @return Подсказка - исходное поле для текущей задачи
     */
    public Field getHint() {
        // Valid only after setNewPosition has made the current task.
        return tasks[current].getAnswer().getField();
    }

    /**
     * @return Полученное количество очков
     */
    public int getResult() {
        return score.getResult();
    }

    /**
     * @return Массив очков по всем задачам
     */
    public Integer[] getResults() {
        return score.getResults(tasks.length);
    }

    /**
     * @return Количество ошибок на текущей задаче
     */
    public int getCurrentTaskErrors() {
        return errors;
    }

    /**
     * @return Текущий результат по задаче
     */
    public int getCurrentTaskScore() {
        return score.getLastResult();
    }

    /**
     * @return Максимальный результат текущей задачи
     */
    public int getCurrentTaskMaxScore() {
        return score.getLastMaxResult();
    }

    /**
     * @return Текущее время решения задачи.
     */
    public long getCurrentTaskTime() {
        return timer.get(TIMER_CURRENT);
    }

    /**
     * Закрытие урока с построение выходных результатов.
     *
     * @return выходные результаты урока
     */
    public StatisticsRow stop() {
        timer.stop(TIMER_TOTAL);
        statistics.setTotalTime(timer.get(TIMER_TOTAL));
        return statistics;
    }

    /**
     * Проверка на завершение текущей позиции
     *
     * @return Завершена ли текущая позиция
     */
    private boolean checkComplete() {
        Answer answer = tasks[current].getAnswer();
        // next() both tests and advances. After the player's move it moves to the reply; after the
        // reply it moves to the next player move.
        state = answer.next() ? STATE_CONTINUE : STATE_FINISH;
        if (state == STATE_CONTINUE)
            return false;
        Storage.getLibrary().solved(tasks[current].getId());
        // Points fall with errors by integer division: 0 errors gives 100, 1 gives 50, 2 gives 33,
        // 3 gives 25.
        setComplete(100 / (errors + 1));
        return true;
    }

    /**
     * Заверщение текущей позиции
     *
     * @param score Очки, полученные на текущей позиции
     */
    private void setComplete(int score) {
        Logger.info(String.format("FINISH: %d\\100", score));

        // Every task is scored out of 100. A skip or too many errors records 0.
        timer.stop(TIMER_CURRENT);
        this.score.add(score, 100);
        state = STATE_FINISH;
        statistics.add(score, 100, timer.get(TIMER_CURRENT));
    }
}
