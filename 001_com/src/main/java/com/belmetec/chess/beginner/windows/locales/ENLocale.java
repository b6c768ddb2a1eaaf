/*
 * Fills the static text fields of the nested classes in Locale and LicenseLocale with English
 * strings, so the menus, lessons, dialogs and license activation screens read their labels from
 * those shared fields. init makes one straight pass of plain assignments and returns nothing.
 * Because the targets are shared static fields, whichever call writes them last decides the text.
 * Anything that copied a string or array before the call keeps the old value until it reads the
 * field again.
 */
package com.belmetec.chess.beginner.windows.locales;

import com.belmetec.chess.beginner.windows.Locale.CompareScoreLesson;
import com.belmetec.chess.beginner.windows.Locale.ComplexitySlider;
import com.belmetec.chess.beginner.windows.Locale.EmptyStorage;
import com.belmetec.chess.beginner.windows.Locale.Exit;
import com.belmetec.chess.beginner.windows.Locale.Finish;
import com.belmetec.chess.beginner.windows.Locale.Lesson;
import com.belmetec.chess.beginner.windows.Locale.Menu;
import com.belmetec.chess.beginner.windows.Locale.Player2CompLesson;
import com.belmetec.chess.beginner.windows.Locale.QualitySlider;
import com.belmetec.chess.beginner.windows.Locale.ResultDialog;
import com.belmetec.chess.beginner.windows.Locale.Settings;
import com.belmetec.chess.beginner.windows.Locale.TaskCount;
import com.belmetec.chess.beginner.windows.Locale.TaskSlider;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.license.LicenseLocale.FailedDialog;
import com.belmetec.license.LicenseLocale.PrivateDialog;
import com.belmetec.license.LicenseLocale.PublicDialog;
import com.belmetec.license.LicenseLocale.SuccessDialog;

/**
 * Holds no state of its own; all its effect is on fields owned by other classes.
 */
public class ENLocale {

    /**
     * Repeated calls are harmless and simply reassign the same values.
     */
    public static void init() {
        Menu.TITLE = "ABChess. Beginner";
        Menu.VERSION = "Version";
        Menu.BTN_ACTIVATION = "BUY FULL VERSION FOR MORE CHESS EXERCISES";
        // The <br> markers, written in upper and lower case alike, split a button label over
        // several lines when the text is shown as HTML. Plain labels such as EXIT stay on one
        // line.
        Menu.BTN_NAME2FIELD = "NAME<BR>TO<BR>FIELD";
        Menu.BTN_FIELD2NAME = "FIELD<br>TO<BR>NAME";
        Menu.BTN_FIELD_COLOR = "FIELD COLOR";
        Menu.BTN_SCORE_COUNT = "WHAT DOES<BR>IT COST";
        Menu.BTN_COMPARE_SCORE = "MORE<br>LESS<br>EQUAL";
        Menu.BTN_FIGURE_FIND = "FIND<br>FIGURE";
        Menu.BTN_MAGIC_BOX = "MAGIC<br>CHEST";
        Menu.BTN_EAT_ALL = "EAT ALL";
        Menu.BTN_LABYRINTH = "LABYRINTH";
        Menu.BTN_SPEND_QUEEN = "TURN PAWN<br>TO QUEEN";
        Menu.BTN_STOP_PAWNS = "STOP<br>PAWNS";
        Menu.BTN_RESTORE_POSITION = "RESTORE<br>POSITION";
        Menu.BTN_CHECKMATE = "CHECKMATE";
        Menu.BTN_ENDGAME = "ENDGAME";
        Menu.BTN_PLAYER2COMP = "PLAY";
        Menu.BTN_SETTINGS = "SETTINGS";
        Menu.BTN_EXIT = "EXIT";

        // Names of the pieces a lesson can be limited to, with FG_ALL covering every piece and
        // FG_FIGURE serving as the heading.
        Menu.FG_FIGURE = "Chess piece";
        Menu.FG_ALL = "All chess pieces";
        Menu.FG_KING = "King";
        Menu.FG_QUEEN = "Queen";
        Menu.FG_ROOK = "Rook";
        Menu.FG_BISHOP = "Bishop";
        Menu.FG_KNIGHT = "Knight";

        Menu.CP_COMPLEXITY = "Complexity";
        Menu.CP_EASY = "Easy";
        Menu.CP_NORMAL = "Normal";
        Menu.CP_HARD = "Hard";
        Menu.CP_SIDE = "Select side";
        Menu.CP_SIDE_WHITE = "White";
        Menu.CP_SIDE_BLACK = "Black";
        Menu.CP_SIDE_RANDOM = "Random";
        // Role labels RL_ATTACK, RL_DEFENSE and RL_ANY are separate from the board side labels
        // above them, so side and role are chosen independently.
        Menu.RL_ROLE = "Role";
        Menu.RL_ATTACK = "Attack";
        Menu.RL_DEFENSE = "Defense";
        Menu.RL_ANY = "Attack and Defense";
        Menu.MK_MATE_KIT = "Chess pieces";
        Menu.MK_QUEEN_ROOK = "Queen and Rook";
        Menu.MK_TWO_ROOKS = "Two Rooks";
        Menu.MK_QUEEN = "Queen";
        Menu.MK_ROOK = "Rook";
        Menu.MK_TWO_BISHOPS = "Two Bishops";
        Menu.MK_BISHOP_KNIGHT = "Bishop and Knight";

        Lesson.T_NAME2FIELD = "Name to Field";
        Lesson.T_FIELD2NAME = "Field to Name";
        Lesson.T_FIELD_COLOR = "Field Color";
        Lesson.T_SCORE_COUNT = "What does it cost";
        Lesson.T_COMPARE_SCORE = "More, Less, Equal";
		Lesson.T_FIGURE_FIND = "Find figure";
        Lesson.T_RESTORE_POSITION = "Restore Position";
        Lesson.T_MAGIC_BOX = "Magic Chest";
        // The lesson title for this exercise differs from its menu button text "EAT ALL", so
        // changing one does not change the other.
        Lesson.T_EAT_ALL = "Biting Pieces";
        Lesson.T_LABYRINTH = "Labyrinth";
        Lesson.T_SPEND_QUEEN = "Turn pawn to queen";
        Lesson.T_STOP_PAWNS = "Stop pawns";
        Lesson.T_CHECKMATE = "Find checkmate";
        Lesson.T_ENDGAME = "Endgame";
        Lesson.T_PLAYER2COMP = "Play with computer";
        Lesson.BTN_SKIP = "SKIP";
        Lesson.BTN_FINISH = "FINISH";

        // Single letters keep the side markers short in the comparison lesson, where W stands for
        // White and B for Black.
        CompareScoreLesson.WHITE = "W";
        CompareScoreLesson.BLACK = "B";

        Player2CompLesson.BTN_RESIGN = "RESIGN";

        ResultDialog.SUCCESS = "SUCCESS";
        ResultDialog.FAILED = "FAILED";

        Settings.TITLE = "Settings";
        Settings.LANGUAGE = "Language";
        Settings.CONTROL = "Control";
        Settings.CONTROL_TOUCH = "Clicking";
        Settings.CONTROL_DRAG = "Dragging";
        Settings.FULLSCREEN = "Full screen mode";
        Settings.SOUND_MUTE = "Mute audio";
        Settings.BTN_ACCEPT = "Apply";
        Settings.BTN_CANCEL = "Cancel";

        TaskCount.TITLE = "Options";
        TaskCount.TS_TASKS = "Task count";
        TaskCount.TS_FIGURES = "Chess pieces";
        TaskCount.TS_COMPLEXITY = "Complexity";
        TaskCount.TS_SIGNATURES = "Hide signatures on chessboard";
        TaskCount.TS_ORIENTATION = "Board orientation";
        // A new three-element array is assigned on every call. A component that kept a reference
        // to the earlier array still shows the old labels and must fetch TaskCount.CB_ORIENTATION
        // again to see the change.
        TaskCount.CB_ORIENTATION = new String[]{ "White", "Black", "Random" };
        TaskCount.BTN_BEGIN = "Begin";
        TaskCount.BTN_CANCEL = "Cancel";

        Finish.BTN_REPEAT = "Repeat";
        Finish.BTN_COMPLETE = "Finish";

        EmptyStorage.TITLE = "Error";
        // The message is built from two sentences joined by R.LS, evaluated at the moment init
        // runs.
        EmptyStorage.MESSAGE = "Selected lesson failed load." + R.LS
                + "Check or remove Data.txt file";
        EmptyStorage.BTN_CANCEL = "Cancel";

        Exit.TITLE = "Exit";
        Exit.MESSAGE = "Are you sure you want to quit?";
        Exit.BTN_YES = "Yes";
        Exit.BTN_NO = "No";

        TaskSlider.AMOUNT = "Amount";
        QualitySlider.QUALITY = "Graphic quality";
        QualitySlider.QUALITY_LOW = "Low";
        QualitySlider.QUALITY_NORMAL = "Normal";
        QualitySlider.QUALITY_HIGH = "High";
        ComplexitySlider.TIME_СOMPLEXITY = "Complexity of time";

        // Activation titles count the steps themselves ("Step 1/3", "Step 3/3"), so renumbering
        // the flow means editing these strings by hand.
        PublicDialog.TITLE = "Activation - Step 1/3";
        // The two literals join with no space, and the <br> tag alone separates "application" from
        // "key".
        PublicDialog.DESCRIPTION = "This exercise requires activation. Submit specified application"
                + "<br>key on activation-portal.example activation page.";
        PublicDialog.KEY_LABEL = "Application key:";
        PublicDialog.BTN_COPY = "Copy to clipboard";
        PublicDialog.BTN_OPEN = "Go to website";
        PublicDialog.BTN_NEXT = "Next";

        PrivateDialog.TITLE = "Activation - Step 3/3";
        PrivateDialog.DESCRIPTION = "Enter activation key below please";
        PrivateDialog.BTN_PASTE = "Paste";
        PrivateDialog.BTN_BACK = "Back";
        PrivateDialog.BTN_FINISH = "Activate";

        SuccessDialog.TITLE = "Activation - completed";
        SuccessDialog.MESSAGE = "Activation completed successfully!";
        SuccessDialog.BTN_OK = "Finish";

        // The license failure dialog reuses the generic title "Error", the same text as
        // EmptyStorage.TITLE, but it is set separately here.
        FailedDialog.TITLE = "Error";
        FailedDialog.MESSAGE = "Failed create license key";
        FailedDialog.BTN_OK = "Close";
    }

}
