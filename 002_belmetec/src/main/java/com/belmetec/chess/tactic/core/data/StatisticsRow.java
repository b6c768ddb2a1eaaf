package com.belmetec.chess.tactic.core.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Хранилище для хранения статистки отдельного дня
 */
public class StatisticsRow {
    private static final SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");

    private int successTasks;
    private int totalTasks;
    private long successScore;
    private long totalScore;
    private long time;
    private long totalTime;
    /**
     * Creation time in epoch milliseconds. Day and week numbers are derived from it.
     */
    private long date;

    /**
     * Создание объекта для хранения статистики для конкретного дня
     */
    public StatisticsRow() {
        successTasks = 0;
        totalTasks = 0;
        successScore = 0;
        totalScore = 0;
        time = 0;
        totalTime = 0;
        date = System.currentTimeMillis();
    }

    /**
     * Конструктор для создания хранилища из строки
     *
     * @param raw Строка со статистикой
     * @throws Exception Ошибка формата
     */
    public StatisticsRow(String raw) throws Exception {
        // The field order matches toString:
        // date;successTasks;totalTasks;successScore;totalScore;time;totalTime. Missing fields or
        // non-numbers throw.
        String[] args = raw.split(";");
        date = Long.parseLong(args[0]);
        successTasks = Integer.parseInt(args[1]);
        totalTasks = Integer.parseInt(args[2]);
        successScore = Long.parseLong(args[3]);
        totalScore = Long.parseLong(args[4]);
        time = Long.parseLong(args[5]);
        totalTime = Long.parseLong(args[6]);
    }

    /**
     * Добавление информации по уроку к статистке.
     *
     * @param cur      Текущий результат урока
     * @param max      Максимальный результат урока
     * @param time     Время решения задачи
     */
    public void add(int cur, int max, long time) {
        totalTasks++;
        successScore += cur;
        totalScore += max;
        // A zero score counts only toward the totals. Time is summed only for scored tasks, so
        // getAvgSpeed averages over those.
        if (cur == 0)
            return;
        successTasks++;
        this.time += time;
    }

    /**
     * Добавление к статистке недели или дня данных из другого хранилища
     *
     * @param row Другое хранилище
     */
    public void add(StatisticsRow row) {
        successTasks += row.successTasks;
        totalTasks += row.totalTasks;
        successScore += row.successScore;
        totalScore += row.totalScore;
        // Every counter is summed, while date stays this row's own.
        totalTime += row.totalTime;
        time += row.time;
    }

    /**
     * @param totalTime Общее время, за которое был решёт урок
     */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * @return Номер дня, в который был составлен отчёт
     */
    public int getDay() {
        // Whole days since the epoch in UTC. For example, 86,400,000 ms is day 1.
        return (int) (date / (1000 * 60 * 60 * 24));
    }

    /**
     * @return Неделя, за которую собирается статистика
     */
    public int getWeek() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        // Moves to the locale's first day of the week at the start of the hour-of-day count. The
        // result is the same for every date in one week, so rows of a week share it.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return (int) (c.getTime().getTime() / (1000 * 60 * 60 * 24));
    }

    /**
     * @return Строковоq представление недели
     */
    public String getWeekPeriod() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        // The week runs from its first day to six days later, formatted as "dd.MM.yy - dd.MM.yy".
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        Date start = c.getTime();
        c.add(Calendar.DATE, 6);
        Date finish = c.getTime();
        return String.format("%s - %s", SDF.format(start), SDF.format(finish));
    }

    /**
     * @return Общее количество успешно решённых задач
     */
    public int getSuccessTasks() {
        return successTasks;
    }

    /**
     * @return Общее количество задач
     */
    public int getTotalTasks() {
        return totalTasks;
    }

    /**
     * @return Сумма очков по всем успешно решённым задачам
     */
    public long getSuccessScore() {
        return successScore;
    }

    /**
     * @return Сумма очков по всем задачам
     */
    public long getTotalScore() {
        return totalScore;
    }

    /**
     * @return Средавя скорость решения задач
     */
    public long getAvgSpeed() {
        // Average time in ms per scored task, or 0 when there are none.
        return (successTasks != 0) ? time / successTasks : 0;
    }

    /**
     * @return Общее время решения задач
     */
    public long getTotalTime() {
        return totalTime;
    }

    /**
     * Получения строкового представления статистки
     * Особенно полезно при записи данных в хранилище
     *
     * @return Строковое представлени статистики
     */
    public String toString() {
        // The field order must match the parsing constructor.
        return String.format("%d;%d;%d;%d;%d;%d;%d",
                date, successTasks, totalTasks, successScore, totalScore, time, totalTime);
    }
}
