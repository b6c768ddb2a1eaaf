package com.belmetec.chess.beginner.windows;

/**
 * All text of the user interface. ENLocale and RULocale assign the fields, the windows read them.
 */
public class Locale {

    //Main menu: window title, exercise buttons and the option lists of the task dialogs
    public static class Menu {
        public static String TITLE = "";
        public static String VERSION = "";
        public static String BTN_ACTIVATION = "";

        public static String BTN_NAME2FIELD = "";
        public static String BTN_FIELD2NAME = "";
        public static String BTN_FIELD_COLOR = "";
        public static String BTN_SCORE_COUNT = "";
        public static String BTN_COMPARE_SCORE = "";
        public static String BTN_FIGURE_FIND = "";
        public static String BTN_MAGIC_BOX = "";
        public static String BTN_EAT_ALL = "";
        public static String BTN_LABYRINTH = "";
        public static String BTN_SPEND_QUEEN = "";
        public static String BTN_STOP_PAWNS = "";
        public static String BTN_RESTORE_POSITION = "";
        public static String BTN_CHECKMATE = "";
        public static String BTN_ENDGAME = "";
        public static String BTN_PLAYER2COMP = "";
        public static String BTN_SETTINGS = "";
        public static String BTN_EXIT = "";

        public static String FG_FIGURE = "";
        public static String FG_ALL = "";
        public static String FG_KING = "";
        public static String FG_QUEEN = "";
        public static String FG_ROOK = "";
        public static String FG_BISHOP = "";
        public static String FG_KNIGHT = "";

        public static String CP_COMPLEXITY = "";
        public static String CP_EASY = "";
        public static String CP_NORMAL = "";
        public static String CP_HARD = "";
        public static String CP_SIDE = "";
        public static String CP_SIDE_WHITE = "";
        public static String CP_SIDE_BLACK = "";
        public static String CP_SIDE_RANDOM = "";

        public static String RL_ROLE = "";
        public static String RL_ATTACK = "";
        public static String RL_DEFENSE = "";
        public static String RL_ANY = "";

        public static String MK_MATE_KIT = "";
        public static String MK_QUEEN_ROOK = "";
        public static String MK_TWO_ROOKS = "";
        public static String MK_QUEEN = "";
        public static String MK_ROOK = "";
        public static String MK_TWO_BISHOPS = "";
        public static String MK_BISHOP_KNIGHT = "";
    }

    //Lesson windows: titles and the skip and finish buttons
    public static class Lesson {
        public static String T_NAME2FIELD = "";
        public static String T_FIELD2NAME = "";
        public static String T_FIELD_COLOR = "";
        public static String T_SCORE_COUNT = "";
        public static String T_COMPARE_SCORE = "";
        public static String T_FIGURE_FIND = "";
        public static String T_RESTORE_POSITION = "";
        public static String T_MAGIC_BOX = "";
        public static String T_EAT_ALL = "";
        public static String T_LABYRINTH = "";
        public static String T_SPEND_QUEEN = "";
        public static String T_STOP_PAWNS = "";
        public static String T_CHECKMATE = "";
        public static String T_ENDGAME = "";
        public static String T_PLAYER2COMP = "";

        public static String BTN_SKIP = "";
        public static String BTN_FINISH = "";
    }

    //Answer buttons for the white and the black side
    public static class CompareScoreLesson {
        public static String WHITE = "";
        public static String BLACK = "";
    }

    //Game against the computer
    public static class Player2CompLesson {
        public static String BTN_RESIGN = "";
    }

    //Result of a single answer
    public static class ResultDialog {
        public static String SUCCESS = "";
        public static String FAILED = "";
    }

    //Settings dialog
    public static class Settings {
        public static String TITLE = "";
        public static String LANGUAGE = "";
        public static String CONTROL = "";
        public static String CONTROL_TOUCH = "";
        public static String CONTROL_DRAG = "";
        public static String FULLSCREEN = "";
        public static String SOUND_MUTE = "";
        public static String BTN_ACCEPT = "";
        public static String BTN_CANCEL = "";

        // Each language is named in itself, so no locale assigns these
        public static String LANGUAGE_RU = "Русский";
        public static String LANGUAGE_EN = "English";
    }

    //Task options dialogs
    public static class TaskCount {
        public static String TITLE = "";
        public static String TS_TASKS = "";
        public static String TS_FIGURES = "";
        public static String TS_COMPLEXITY = "";
        public static String TS_SIGNATURES = "";
        public static String TS_ORIENTATION = "";

        // White, black and random, in the order of the orientation combo box
        public static String[] CB_ORIENTATION = { "", "", "" };

        public static String BTN_BEGIN = "";
        public static String BTN_CANCEL = "";
    }

    //Finish dialog
    public static class Finish {
        public static String BTN_REPEAT = "";
        public static String BTN_COMPLETE = "";
    }

    //Message shown when the stored tasks can't be loaded
    public static class EmptyStorage {
        public static String TITLE = "";
        public static String MESSAGE = "";
        public static String BTN_CANCEL = "";
    }

    //Exit question
    public static class Exit {
        public static String TITLE = "";
        public static String MESSAGE = "";
        public static String BTN_YES = "";
        public static String BTN_NO = "";
    }

    //Task count slider
    public static class TaskSlider {
        public static String AMOUNT = "";
    }

    //Graphic quality slider
    public static class QualitySlider {
        public static String QUALITY = "";
        public static String QUALITY_LOW = "";
        public static String QUALITY_NORMAL = "";
        public static String QUALITY_HIGH = "";
    }

    //Time complexity slider
    public static class ComplexitySlider {
        // The C of COMPLEXITY is the Cyrillic letter, as the locales write it
        public static String TIME_СOMPLEXITY = "";
    }
}
