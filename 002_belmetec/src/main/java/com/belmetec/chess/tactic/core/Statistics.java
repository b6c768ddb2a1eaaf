package com.belmetec.chess.tactic.core;

import com.belmetec.chess.tactic.core.data.StatisticsRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Класс для хранения статистики решения задача
 */
public abstract class Statistics {

    protected StatisticsRow today;
    protected ArrayList<StatisticsRow> weeks;

    /**
     * Создание объекта статистики
     */
    public Statistics() {
        today = new StatisticsRow();
        weeks = new ArrayList<StatisticsRow>();
    }

    /**
     * Загрузка статистики из хранилища
     *
     * @return Указатель на себя
     */
    public abstract Statistics load();

    /**
     * Сохранение статистики в хранилище
     */
    public abstract void save();

    /**
     * Добавление в статистку строки с выходными данными.
     *
     * При этом суммируются дкнные по выбранному дню и неделе, прибавляются к общей статистике
     *
     * @param stat Строка статистики там последнего урока
     * @return статистика
     */
    public Statistics add(StatisticsRow stat) {
        // A subclass's load() may leave today null, so a row for the current moment is created.
        if (today == null)
            today = new StatisticsRow();
        // A row for a different day starts a new today row instead of being merged into it. It is a
        // row of its own, so a week row made from stat below is not counted twice by a later add.
        if (stat.getDay() != today.getDay()) {
            today = new StatisticsRow();
            today.add(stat);
        } else
            today.add(stat);

        // Stays true until a row with the same week number is found, in which case stat is merged
        // into that row.
        boolean newWeek = true;
        for (StatisticsRow week : weeks) {
            if (week.getWeek() == stat.getWeek()) {
                week.add(stat);
                newWeek = false;
                break;
            }
        }
        if (newWeek)
            weeks.add(stat);

        return this;
    }

    /**
     * @return Статистика за текущие сутки
     */
    public StatisticsRow getToday() {
        // A new row carries the current time. If the stored day is older, an empty row is returned
        // in place of stale data.
        StatisticsRow today = new StatisticsRow();
        return (today.getDay() != this.today.getDay()) ? today : this.today;
    }

    /**
     * @return Массив с данными по всем неделям
     */
    public ArrayList<StatisticsRow> getWeeks() {
        // Sorts the stored list in place, newest week first, and returns that list itself.
        Collections.sort(weeks, new WeekComparator());
        return weeks;
    }

    /**
     * @return Общее время за все уроки
     */
    public long getTotalTime() {
        long result = 0;
        for (StatisticsRow sr : weeks) {
            // Only weeks are summed. Data added to today is also merged into a week row.
            result += sr.getTotalTime();
        }
        return result;
    }

    /**
     * Очистить всю статистику
     */
    public void clear() {
        today = new StatisticsRow();
        weeks = new ArrayList<StatisticsRow>();
        // Clearing also saves the empty state.
        save();
    }

    /**
     * Сортировщик недель
     * проводится от последней к первой
     */
    private class WeekComparator implements Comparator<StatisticsRow> {
        @Override
        public int compare(StatisticsRow o1, StatisticsRow o2) {
            // Negative when o1 is the later week, so later weeks sort first.
            return o2.getWeek() - o1.getWeek();
        }
    }
}
