/*
 * Fills the application's shared text tables with Russian strings in a single pass. The single
 * method writes to static fields of the nested groups of Locale, one group per screen or dialog,
 * and to LicenseLocale for the activation dialogs. Nothing is returned or kept here, so the text
 * in use is whatever the most recent writer left in those fields. Screens that read a field before
 * this runs see its earlier value.
 */
package com.belmetec.chess.beginner.windows.locales;

import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.license.LicenseLocale;

/**
 * Has no fields or instance members; its only entry point is the static init method, so it is
 * never instantiated in the code shown.
 */
public class RULocale
{
    /**
     * Every statement is an independent static assignment, so their order has no effect. A second
     * call rewrites the same values. Any caller that needs Russian labels on a window must call
     * this before that window reads the fields.
     */
    public static void init()
    {
        //Menu
        Locale.Menu.TITLE = "ABChess. Beginner";
        Locale.Menu.VERSION = "Версия";
        //Кнопки
        Locale.Menu.BTN_ACTIVATION = "КУПИТЕ ПОЛНУЮ ВЕРСИЮ ЧТОБЫ ПОЛУЧИТЬ БОЛЬШЕ УПРАЖНЕНИЙ";

        // The <br> tags split a button caption across lines, so a component showing it unchanged
        // would print the tags literally. For example, this caption renders as two lines,
        // "НАЗВАНИЕ" above "ПОЛЕ".
        Locale.Menu.BTN_NAME2FIELD = "НАЗВАНИЕ<br>ПОЛЕ";
        Locale.Menu.BTN_FIELD2NAME = "ПОЛЕ<br>НАЗВАНИЕ";
        Locale.Menu.BTN_FIELD_COLOR = "ЦВЕТ ПОЛЯ";

        Locale.Menu.BTN_SCORE_COUNT = "СКОЛЬКО<br>СТОИТ";
        // Two <br> tags give this caption three lines, one per comparison outcome.
        Locale.Menu.BTN_COMPARE_SCORE = "БОЛЬШЕ<br>МЕНЬШЕ<br>РАВНО";

        Locale.Menu.BTN_FIGURE_FIND = "НАЙДИ<br>ФИГУРУ";
        Locale.Menu.BTN_MAGIC_BOX = "ВОЛШЕБНЫЙ<br>СУНДУЧОК";
        Locale.Menu.BTN_EAT_ALL = "КУСАЧИЕ<br>ФИГУРЫ";
        Locale.Menu.BTN_LABYRINTH = "ЛАБИРИНТ";
        Locale.Menu.BTN_SPEND_QUEEN = "ПРОВЕДИ<br>ФЕРЗЯ";
        Locale.Menu.BTN_STOP_PAWNS = "ОСТАНОВИ<br>ПЕШКИ";

        Locale.Menu.BTN_RESTORE_POSITION = "ВОССТАНОВИ<br>ПОЗИЦИЮ";
        Locale.Menu.BTN_CHECKMATE = "ПОСТАВИТЬ<br>МАТ";
        Locale.Menu.BTN_ENDGAME = "ЭНДШПИЛЬ";
        //Кнопки
        Locale.Menu.BTN_PLAYER2COMP = "ИГРАТЬ";
        Locale.Menu.BTN_SETTINGS = "НАСТРОЙКИ";
        Locale.Menu.BTN_EXIT = "ВЫХОД";

        //Фигуры
        Locale.Menu.FG_FIGURE = "Фигура";
        Locale.Menu.FG_ALL = "Все фигуры";
        Locale.Menu.FG_KING = "Король";
        Locale.Menu.FG_QUEEN = "Ферзь";
        Locale.Menu.FG_ROOK = "Ладья";
        Locale.Menu.FG_BISHOP = "Слон";
        Locale.Menu.FG_KNIGHT = "Конь";
        //Сложность
        Locale.Menu.CP_COMPLEXITY = "Сложность";
        Locale.Menu.CP_EASY = "Легко";
        Locale.Menu.CP_NORMAL = "Нормально";
        Locale.Menu.CP_HARD = "Сложно";

        Locale.Menu.CP_SIDE = "Кем будете играть";
        Locale.Menu.CP_SIDE_WHITE = "Белые";
        Locale.Menu.CP_SIDE_BLACK = "Черные";
        Locale.Menu.CP_SIDE_RANDOM = "Случайно";
        //Роль
        Locale.Menu.RL_ROLE = "Роль";
        Locale.Menu.RL_ATTACK = "Атака";
        Locale.Menu.RL_DEFENSE = "Защита";
        Locale.Menu.RL_ANY = "Атака и Защита";

        Locale.Menu.MK_MATE_KIT = "Фигуры";
        Locale.Menu.MK_QUEEN_ROOK = "Ферзь и Ладья";
        Locale.Menu.MK_TWO_ROOKS = "Две Ладьи";
        Locale.Menu.MK_QUEEN = "Ферзь";
        Locale.Menu.MK_ROOK = "Ладья";
        Locale.Menu.MK_TWO_BISHOPS = "Два Слона";
        Locale.Menu.MK_BISHOP_KNIGHT = "Конь и Слон";

        Locale.Lesson.T_NAME2FIELD = "Название - Поле";
        Locale.Lesson.T_FIELD2NAME = "Поле - Название";
        Locale.Lesson.T_FIELD_COLOR = "Определи цвет поля";

        Locale.Lesson.T_SCORE_COUNT = "Сколько стоит";
        Locale.Lesson.T_COMPARE_SCORE = "Больше, Меньше, Равно";

        Locale.Lesson.T_FIGURE_FIND = "Найди фигуру";
        Locale.Lesson.T_RESTORE_POSITION = "Востанови позицию";

        Locale.Lesson.T_MAGIC_BOX = "Волшебный сундучок";
        Locale.Lesson.T_EAT_ALL = "Кусачие фигуры";
        Locale.Lesson.T_LABYRINTH = "Пройди лабиринт";
        Locale.Lesson.T_SPEND_QUEEN = "Проведи ферзя";
        Locale.Lesson.T_STOP_PAWNS = "Останови пешки";

        Locale.Lesson.T_CHECKMATE = "Поставь мат";
        Locale.Lesson.T_ENDGAME = "Эндшпиль";

        Locale.Lesson.T_PLAYER2COMP = "Играть с компьютером";

        Locale.Lesson.BTN_SKIP = "ПРОПУСТИТЬ";
        Locale.Lesson.BTN_FINISH = "ЗАВЕРШИТЬ";

        // Each side is marked by a single letter, the first letter of the Russian word for white
        // or black.
        Locale.CompareScoreLesson.WHITE = "Б";
        Locale.CompareScoreLesson.BLACK = "Ч";

        Locale.Player2CompLesson.BTN_RESIGN = "СДАТЬСЯ";

        //Диалоговое окно результата
        Locale.ResultDialog.SUCCESS = "ПРАВИЛЬНО";
        Locale.ResultDialog.FAILED = "НЕПРАВИЛЬНО";

        //Настройки
        Locale.Settings.TITLE = "Настройки";
        Locale.Settings.LANGUAGE = "Язык";
        Locale.Settings.CONTROL = "Управление";
        Locale.Settings.CONTROL_TOUCH = "Нажатием";
        Locale.Settings.CONTROL_DRAG = "Перетаскиванием";
        Locale.Settings.FULLSCREEN = "Полноэкранный режим";
        Locale.Settings.SOUND_MUTE = "Выключить звуки";
        Locale.Settings.BTN_ACCEPT = "Применить";
        Locale.Settings.BTN_CANCEL = "Отмена";

        //Окошко параметров
        Locale.TaskCount.TITLE = "Параметры";
        Locale.TaskCount.TS_TASKS = "Заданий";
        Locale.TaskCount.TS_FIGURES = "Фигур";
        Locale.TaskCount.TS_COMPLEXITY = "Сложность";

        Locale.TaskCount.TS_SIGNATURES = "Скрыть подписи на шахматной доске";

        Locale.TaskCount.TS_ORIENTATION = "Ориентация доски";
        // The array holds three choices in the same order as the white, black and random values of
        // CP_SIDE above. Any code that picks an entry by index depends on that order, so adding or
        // moving an entry changes which choice each index means.
        Locale.TaskCount.CB_ORIENTATION = new String[] {"Белыми", "Черными", "Случайно"};

        Locale.TaskCount.BTN_BEGIN = "Начать";
        Locale.TaskCount.BTN_CANCEL = "Отмена";

        //Уведомление о завершении уровня
        Locale.Finish.BTN_REPEAT = "Повторить";
        Locale.Finish.BTN_COMPLETE = "Завершить";

        //Если задания не загрузились
        Locale.EmptyStorage.TITLE = "Ошибка";
        // The message is built from three literals joined by R.LS. The second R.LS is followed by
        // a space, so the final sentence starts with a leading blank. The message names the
        // Data.txt file.
        Locale.EmptyStorage.MESSAGE = "Не удалось загрузить задания"+ R.LS +
                                      "к выбранному упражнению."+R.LS+" Проверьте файл Data.txt";
        Locale.EmptyStorage.BTN_CANCEL = "Закрыть";

        //Выход из приложения
        Locale.Exit.TITLE = "Выход";
        Locale.Exit.MESSAGE = "Вы уверены, что хотите выйти?";
        Locale.Exit.BTN_YES = "Да";
        Locale.Exit.BTN_NO = "Нет";

        //Ползунок выбора количества заданий
        Locale.TaskSlider.AMOUNT = "Количество";

        //Ползунок выбора качества изображения
        Locale.QualitySlider.QUALITY = "Качество изображения";
        Locale.QualitySlider.QUALITY_LOW = "Плохое";
        Locale.QualitySlider.QUALITY_NORMAL = "Среднее";
        Locale.QualitySlider.QUALITY_HIGH = "Хорошее";

        Locale.ComplexitySlider.TIME_СOMPLEXITY = "Сложность по времени";

        //Licence lock
        LicenseLocale.PublicDialog.TITLE = "Активация - Шаг 1/3";
        // Unlike the menu captions, this description carries a single <br> inside running text,
        // ending the first sentence before the instruction to visit the site.
        LicenseLocale.PublicDialog.DESCRIPTION = "Это упражнение доступно только в полной версии приложения.<br>"+
                "Для активации, Вам необходимо перейти на сайт activation-site.example";
        // Labels the field in which the public dialog shows the application key that the user
        // copies with BTN_COPY.
        LicenseLocale.PublicDialog.KEY_LABEL = "Ключ приложения:";

        LicenseLocale.PublicDialog.BTN_COPY = "Скопировать в буфер";
        LicenseLocale.PublicDialog.BTN_OPEN = "Перейти на сайт";
        LicenseLocale.PublicDialog.BTN_NEXT = "Далее";

        // The step numbers in this title and in the public dialog's title are only text. They do
        // not count or enforce any sequence of dialogs.
        LicenseLocale.PrivateDialog.TITLE = "Активация - Шаг 3/3";
        LicenseLocale.PrivateDialog.DESCRIPTION = "Пожалуйста введите ключ активации";

        LicenseLocale.PrivateDialog.BTN_PASTE = "Вставить";
        LicenseLocale.PrivateDialog.BTN_BACK = "Назад";
        LicenseLocale.PrivateDialog.BTN_FINISH = "Завершить";

        // The success dialog and the failed dialog both label their single button "Закрыть", the
        // same word used for the empty-storage dialog's close button.
        LicenseLocale.SuccessDialog.TITLE = "Активация - завершена";
        LicenseLocale.SuccessDialog.MESSAGE = "Активация успешно завершена!";

        LicenseLocale.SuccessDialog.BTN_OK = "Закрыть";

        // This title reuses the same word as EmptyStorage.TITLE, but the two are separate fields,
        // so changing one leaves the other as it is.
        LicenseLocale.FailedDialog.TITLE = "Ошибка";
        LicenseLocale.FailedDialog.MESSAGE = "Не удалось создать лицензионный ключ";
        LicenseLocale.FailedDialog.BTN_OK = "Закрыть";
    }
}
