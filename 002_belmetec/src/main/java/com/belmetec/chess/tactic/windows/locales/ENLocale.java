/*
 * Loads the English text for the chess tactics windows and the license activation dialogs. It does
 * this by assigning string literals to static fields of nested classes in Locale and
 * LicenseLocale. Nothing is returned, so code that reads those fields sees English only after init
 * has run. A later call to another locale's init, such as RULocale.init, overwrites every field
 * set here with its own values.
 */
package com.belmetec.chess.tactic.windows.locales;

import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.license.LicenseLocale;

public class ENLocale
{
    /**
     * Holds no state of its own and only writes fields. A repeated call reassigns the same
     * literals, but it allocates new arrays for HEADER and TOTAL_TIME_FORMAT each time.
     */
    public static void init()
    {
        Locale.Menu.TITLE = "ABChess. Tactic";
        Locale.Menu.VERSION = "Version";
        Locale.Menu.LESSONS_TITLE = "Choose a lesson";
        Locale.Menu.BTN_PLAY = "PLAY";
        Locale.Menu.BTN_STATISTICS = "STATISTICS";
        Locale.Menu.BTN_SETTINGS = "SETTINGS";
        Locale.Menu.BTN_ACTIVATION = "BUY FULL VERSION FOR MORE CHESS EXERCISES";
        Locale.Menu.BTN_EXIT = "EXIT";

        Locale.Lesson.BTN_SKIP = "SKIP";
        Locale.Lesson.BTN_FINISH = "FINISH";

        // These are separate word fragments such as OF and TIME_SEC rather than full sentences, so
        // each translation has to read correctly as a standalone word.
        Locale.ResultDialog.SCORE = "Score";
        Locale.ResultDialog.TIME = "Elapsed time";
        Locale.ResultDialog.TIME_SEC = "sec";
        Locale.ResultDialog.ERRORS = "Errors";
        Locale.ResultDialog.OF = "of";

        Locale.Statistics.TITLE = "Statistics";
        Locale.Statistics.OF = "of";
        Locale.Statistics.TIME_MIN = "min";
        Locale.Statistics.TIME_SEC = "sec";
        Locale.Statistics.BTN_CLOSE = "Close";

        // The solved-task list and the per-lesson table each get their own clear button and
        // confirmation dialog. Both share the label "Clear" but have distinct messages, so
        // changing one does not change the other.
        Locale.Statistics.Progress.SOLVED_TASKS = "Solved tasks";
        Locale.Statistics.Progress.BTN_CLEAR = "Clear";
        Locale.Statistics.Progress.DLG_TITLE = "Solved tasks";
        Locale.Statistics.Progress.DLG_MESSAGE = "Are you sure you want clear list of solved tasks?";
        Locale.Statistics.Progress.DLG_BTN_OK = "Clear";
        Locale.Statistics.Progress.DLG_BTN_CANCEL = "Cancel";

        Locale.Statistics.Table.TITLE = "Progress";
        // Five column labels in a fresh array. The order WEEK, TASKS, SCORE, SPEED, TIME is
        // positional, so RULocale supplies the same count in the same order.
        Locale.Statistics.Table.HEADER = new String[] { "WEEK", "TASKS", "SCORE", "SPEED", "TIME" };
        Locale.Statistics.Table.BTN_CLEAR = "Clear";
        Locale.Statistics.Table.DLG_TITLE = "Statistics";
        Locale.Statistics.Table.DLG_MESSAGE = "Are you sure you want clear statistics for this lesson?";
        Locale.Statistics.Table.DLG_BTN_OK = "Clear";
        Locale.Statistics.Table.DLG_BTN_CANCEL = "Cancel";
        Locale.Statistics.Table.TOTAL_TIME = "Total elapsed time";
        // Unit labels in the order hours, minutes, seconds. Like HEADER, this array is replaced by
        // a new instance on each init, so a reference taken before a language switch still holds
        // the old labels.
        Locale.Statistics.Table.TOTAL_TIME_FORMAT = new String[] { "hrs", "min", "sec" };

        Locale.Statistics.Today.SUCCESS_TASKS = "Solving problems";
        Locale.Statistics.Today.TOTAL_TIME = "Total elapsed time today";
        Locale.Statistics.Today.AVG_TASK_TIME = "Average time on task";
        Locale.Statistics.Today.SCORE = "score";

        Locale.Settings.TITLE = "Settings";
        Locale.Settings.LANGUAGE = "Language";
        Locale.Settings.Quality.TITLE = "Graphic quality";
        Locale.Settings.Quality.QUALITY_LOW = "Low";
        Locale.Settings.Quality.QUALITY_NORMAL = "Normal";
        Locale.Settings.Quality.QUALITY_HIGH = "High";
        Locale.Settings.CONTROL = "Control";
        Locale.Settings.CONTROL_TOUCH = "Clicking";
        Locale.Settings.CONTROL_DRAG = "Dragging";
        Locale.Settings.FULLSCREEN = "Full screen mode";
        Locale.Settings.SOUND_MUTE = "Mute audio";
        Locale.Settings.BTN_ACCEPT = "Apply";
        Locale.Settings.BTN_CANCEL = "Cancel";

        Locale.TaskCount.TITLE = "Options";
        Locale.TaskCount.AMOUNT = "Amount";
        Locale.TaskCount.UNSOLVED_ONLY = "Only unsolved";
        Locale.TaskCount.ERRORS_MAX = "Errors can be tolerated";
        Locale.TaskCount.BTN_BEGIN = "Begin";
        Locale.TaskCount.BTN_CANCEL = "Cancel";

        Locale.Finish.BTN_REPEAT = "Repeat";
        Locale.Finish.BTN_COMPLETE = "Finish";

        Locale.Exit.TITLE = "Exit";
        Locale.Exit.MESSAGE = "Are you sure you want to quit?";
        Locale.Exit.BTN_YES = "Yes";
        Locale.Exit.BTN_NO = "No";

        // Activation texts go into LicenseLocale, a class separate from Locale. The step numbers
        // in the titles are literal text, not computed.
        LicenseLocale.PublicDialog.TITLE = "Activation - Step 1/3";
        // The description embeds a <br> tag as its line break, unlike the other strings here. Keep
        // the tag when editing the wording.
        LicenseLocale.PublicDialog.DESCRIPTION = "Buy full version for more chess exercises. Submit specified application<br>key on activation.example activation page.";
        LicenseLocale.PublicDialog.KEY_LABEL = "Application key:";
        LicenseLocale.PublicDialog.BTN_COPY = "Copy to clipboard";
        LicenseLocale.PublicDialog.BTN_OPEN = "Go to website";
        LicenseLocale.PublicDialog.BTN_NEXT = "Next";

        LicenseLocale.PrivateDialog.TITLE = "Activation - Step 3/3";
        LicenseLocale.PrivateDialog.DESCRIPTION = "Enter activation key below please";
        LicenseLocale.PrivateDialog.BTN_PASTE = "Paste";
        LicenseLocale.PrivateDialog.BTN_BACK = "Back";
        LicenseLocale.PrivateDialog.BTN_FINISH = "Activate";

        LicenseLocale.SuccessDialog.TITLE = "Activation - completed";
        LicenseLocale.SuccessDialog.MESSAGE = "Activation completed successfully!";
        LicenseLocale.SuccessDialog.BTN_OK = "Finish";

        LicenseLocale.FailedDialog.TITLE = "Error";
        LicenseLocale.FailedDialog.MESSAGE = "Failed create license key";
        LicenseLocale.FailedDialog.BTN_OK = "Close";
    }
}
