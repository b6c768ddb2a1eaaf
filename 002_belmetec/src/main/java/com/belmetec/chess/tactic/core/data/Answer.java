package com.belmetec.chess.tactic.core.data;

import com.belmetec.chess.core.Field;

/**
 * Класс для хранения и проверки ответа на задачу
 */
public class Answer {
    private String[] moves;
    private int current;

    /**
     * Создание объекта для хранения и проверки ответа
     *
     * @param moves Строка с ходами через символ "/"
     */
    public Answer(String moves) {
        // Moves alternate between player move and reply, separated by '/'. For example,
        // "e2e4/e7e5" gives two moves. Each move is trimmed only when read.
        this.moves = moves.trim().split("/");
        current = 0;
    }

    /**
     * Получение ответного хода
     *
     * @return Ответный ход в виде строки
     */
    public String getCurrentMove() {
        // Past the end, an empty string is returned, which compare matches only against a blank
        // move.
        if (current >= moves.length)
            return "";
        return moves[current].trim();
    }

    /**
     * Переход к следующему ходу
     *
     * @return Удалось ли перейти к следующему ходу
     */
    public boolean next() {
        // On the last move nothing changes, so getCurrentMove keeps returning that move.
        if (current + 1 >= moves.length)
            return false;
        current++;
        return true;
    }

    /**
     * Сравнение текущего хода с указанным
     *
     * @param move Ход
     * @return Совпадает ли ход с текущим
     */
    public boolean compare(String move) {
        // Case and surrounding spaces are ignored, so " E2E4" matches "e2e4".
        return (move.trim().toLowerCase().compareTo(getCurrentMove().toLowerCase()) == 0);
    }

    /**
     * Получение начального клетки, с которой можно сделать ход
     *
     * @return Клетка для хода или нул, если это невозможно
     */
    public Field getField() {
        if (current >= moves.length)
            return null;
        String move = moves[current].trim();
        // The first two characters are the source square, for example "e2" from "e2e4". Shorter
        // moves give null.
        return (move.length() >= 2) ? Field.get(move.substring(0, 2)) : null;
    }

    /**
     * Получение всех ходов
     *
     * @return Массив ходов
     */
    public String[] getMoves() {
        return moves;
    }

    /**
     * Ходы через пробел
     *
     * @return Строковое представление хранилища
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Joined with single spaces, for example "e2e4 e7e5".
        for (String move : moves)
            result.append(move).append(" ");
        return result.toString().trim();
    }
}
