/*
 * Loads the Russian texts into exactly the fields that ENLocale.init sets, in both Locale and
 * LicenseLocale. Calling either init therefore switches all of those shared strings at once. The
 * values are string literals plus two newly allocated arrays. Whichever init ran last determines
 * what readers of the fields see, and calling them in sequence simply leaves the second language
 * in place.
 */
package com.belmetec.chess.tactic.windows.locales;

import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.license.LicenseLocale;

public class RULocale
{
    /**
     * Takes no parameters and returns nothing; it only writes fields, so it can be called at any
     * time to switch to Russian. Anything that copied a field or array reference earlier keeps the
     * previous text.
     */
    public static void init()
    {
        // The menu title is the same literal as in ENLocale; only the surrounding labels are
        // translated.
        Locale.Menu.TITLE = "ABChess. Tactic";
        Locale.Menu.VERSION = "Версия";
        Locale.Menu.LESSONS_TITLE = "Выберите упражнение";
        Locale.Menu.BTN_PLAY = "ИГРАТЬ";
        Locale.Menu.BTN_STATISTICS = "СТАТИСТИКА";
        Locale.Menu.BTN_SETTINGS = "НАСТРОЙКИ";
        Locale.Menu.BTN_ACTIVATION = "КУПИТЕ ПОЛНУЮ ВЕРСИЮ ЧТОБЫ ПОЛУЧИТЬ БОЛЬШЕ УПРАЖНЕНИЙ";
        Locale.Menu.BTN_EXIT = "ВЫХОД";

        Locale.Lesson.BTN_SKIP = "ПРОПУСТИТЬ";
        Locale.Lesson.BTN_FINISH = "ЗАВЕРШИТЬ";

        Locale.ResultDialog.SCORE = "Очков";
        Locale.ResultDialog.TIME = "Время";
        Locale.ResultDialog.TIME_SEC = "сек";
        Locale.ResultDialog.ERRORS = "Ошибок";
        Locale.ResultDialog.OF = "из";

        Locale.Statistics.TITLE = "Статистика";
        Locale.Statistics.OF = "из";
        Locale.Statistics.TIME_MIN = "мин";
        Locale.Statistics.TIME_SEC = "сек";
        Locale.Statistics.BTN_CLOSE = "Закрыть";

        Locale.Statistics.Progress.SOLVED_TASKS = "Заданий решено";
        Locale.Statistics.Progress.BTN_CLEAR = "Очистить";
        Locale.Statistics.Progress.DLG_TITLE = "Решенные задачи";
        Locale.Statistics.Progress.DLG_MESSAGE = "Вы уверены что хотите очистить список решенных задач?";
        Locale.Statistics.Progress.DLG_BTN_OK = "Очистить";
        Locale.Statistics.Progress.DLG_BTN_CANCEL = "Отмена";

        Locale.Statistics.Table.TITLE = "Прогресс";
        // Five headers in the same column order as the English array. Entries are positional, for
        // example index 2 is the score column in both locales.
        Locale.Statistics.Table.HEADER = new String[] { "НЕДЕЛЯ", "ЗАДАЧ", "ОЧКОВ", "СКОРОСТЬ", "ВРЕМЯ" };
        Locale.Statistics.Table.BTN_CLEAR = "Очистить";
        Locale.Statistics.Table.DLG_TITLE = "Статистика";
        Locale.Statistics.Table.DLG_MESSAGE = "Вы уверены что хотите очистить статистику по этому упражнению?";
        Locale.Statistics.Table.DLG_BTN_OK = "Очистить";
        Locale.Statistics.Table.DLG_BTN_CANCEL = "Отмена";
        Locale.Statistics.Table.TOTAL_TIME = "Времени затрачено";
        // Three unit labels ordered hours, minutes, seconds, matching ENLocale's TOTAL_TIME_FORMAT
        // index for index.
        Locale.Statistics.Table.TOTAL_TIME_FORMAT = new String[] { "час", "мин", "сек" };

        // In this block the Russian phrases for solved tasks, total time and average time each
        // mention today. Among the English versions, only TOTAL_TIME does. Each label is still one
        // field, so wording can differ freely between locales.
        Locale.Statistics.Today.SUCCESS_TASKS = "Решено задач сегодня";
        Locale.Statistics.Today.TOTAL_TIME = "Общее затраченное время сегодня";
        Locale.Statistics.Today.AVG_TASK_TIME = "Среднее время на задачу сегодня";
        Locale.Statistics.Today.SCORE = "очков";

        Locale.Settings.TITLE = "Настройки";
        Locale.Settings.LANGUAGE = "Язык";
        Locale.Settings.Quality.TITLE = "Качество изображения";
        Locale.Settings.Quality.QUALITY_LOW = "Плохое";
        Locale.Settings.Quality.QUALITY_NORMAL = "Среднее";
        Locale.Settings.Quality.QUALITY_HIGH = "Хорошее";
        Locale.Settings.CONTROL = "Управление";
        Locale.Settings.CONTROL_TOUCH = "Нажатием";
        Locale.Settings.CONTROL_DRAG = "Перетаскиванием";
        Locale.Settings.FULLSCREEN = "Полноэкранный режим";
        Locale.Settings.SOUND_MUTE = "Выключить звуки";
        Locale.Settings.BTN_ACCEPT = "Применить";
        Locale.Settings.BTN_CANCEL = "Отмена";

        Locale.TaskCount.TITLE = "Параметры";
        Locale.TaskCount.AMOUNT = "Количество";
        Locale.TaskCount.UNSOLVED_ONLY = "Только не решенные";
        Locale.TaskCount.ERRORS_MAX = "Ошибок можно допустить";
        Locale.TaskCount.BTN_BEGIN = "Начать";
        Locale.TaskCount.BTN_CANCEL = "Отмена";

        Locale.Finish.BTN_REPEAT = "Повторить";
        Locale.Finish.BTN_COMPLETE = "Завершить";

        Locale.Exit.TITLE = "Выход";
        Locale.Exit.MESSAGE = "Вы уверены, что хотите выйти?";
        Locale.Exit.BTN_YES = "Да";
        Locale.Exit.BTN_NO = "Нет";

        // The step numbers are part of the literal titles, so changing the number of activation
        // steps means editing these strings in each locale.
        LicenseLocale.PublicDialog.TITLE = "Активация - Шаг 1/3";
        // Uses <br> as its line break, placed at a different point than in the English
        // description. Wording and break position are set independently per locale.
        LicenseLocale.PublicDialog.DESCRIPTION = "Активируйте Ваше приложение, чтобы получить больше упражнений. <br>Для активации, Вам необходимо перейти на сайт activation.example";
        LicenseLocale.PublicDialog.KEY_LABEL = "Ключ приложения:";
        LicenseLocale.PublicDialog.BTN_COPY = "Скопировать в буфер";
        LicenseLocale.PublicDialog.BTN_OPEN = "Перейти на сайт";
        LicenseLocale.PublicDialog.BTN_NEXT = "Далее";

        LicenseLocale.PrivateDialog.TITLE = "Активация - Шаг 3/3";
        LicenseLocale.PrivateDialog.DESCRIPTION = "Пожалуйста введите ключ активации";
        LicenseLocale.PrivateDialog.BTN_PASTE = "Вставить";
        LicenseLocale.PrivateDialog.BTN_BACK = "Назад";
        // Here the final activation button reads as finish and SuccessDialog.BTN_OK reads as
        // close. The English file uses Activate and Finish for these two fields.
        LicenseLocale.PrivateDialog.BTN_FINISH = "Завершить";

        LicenseLocale.SuccessDialog.TITLE = "Активация - завершена";
        LicenseLocale.SuccessDialog.MESSAGE = "Активация успешно завершена!";
        LicenseLocale.SuccessDialog.BTN_OK = "Закрыть";

        LicenseLocale.FailedDialog.TITLE = "Ошибка";
        LicenseLocale.FailedDialog.MESSAGE = "Не удалось создать лицензионный ключ";
        LicenseLocale.FailedDialog.BTN_OK = "Закрыть";
    }

}
