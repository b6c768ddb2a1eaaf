/*
 * Installs each simple lesson's screen in the shared Window and answers it through its widgets.
 * click picks an answer button whose caption the given test accepts. press calls the board's
 * BoardMouseListener directly for a square. play fixes the order: install, wait, answer on the
 * event thread, and check state and score. It then finds the modal FinishDialog and presses
 * Repeat, which must restart the lesson. The settings test opens the dialog from the menu's own
 * button and puts back the locale and config.cfg afterwards. All tests need the program started by
 * Screens.start.
 */
package com.belmetec.chess.beginner.windows;

import static org.junit.jupiter.api.Assertions.*;
import static com.belmetec.chess.beginner.windows.Screens.*;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.simple.CompareScoreLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Field2NameLesson;
import com.belmetec.chess.beginner.core.lessons.simple.FieldColorLesson;
import com.belmetec.chess.beginner.core.lessons.simple.FigureFindLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Name2FieldLesson;
import com.belmetec.chess.beginner.core.lessons.simple.RestorePositionLesson;
import com.belmetec.chess.beginner.core.lessons.simple.ScoreCountLesson;
import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.board.listeners.BoardMouseListener;
import com.belmetec.chess.beginner.windows.components.FigureButtonList;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.dialogs.FinishDialog;
import com.belmetec.chess.beginner.windows.dialogs.SettingsDialog;
import com.belmetec.chess.beginner.windows.windows.CompareScoreWindow;
import com.belmetec.chess.beginner.windows.windows.Field2NameWindow;
import com.belmetec.chess.beginner.windows.windows.FieldColorWindow;
import com.belmetec.chess.beginner.windows.windows.FigureFindWindow;
import com.belmetec.chess.beginner.windows.windows.Name2FieldWindow;
import com.belmetec.chess.beginner.windows.windows.RestorePositionWindow;
import com.belmetec.chess.beginner.windows.windows.ScoreCountWindow;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The SimpleLesson screens, made as MenuWindow makes them, and the settings dialog. Needs a display, e.g. xvfb-run. */
class SimpleWindowsTest {

    @BeforeAll
    static void start() throws Exception {
        Screens.start();
    }

    @AfterAll
    static void back() throws Exception {
        // Leaves the main menu showing after the class, only if a Window was ever made.
        if (Window.getInstance() != null)
            SwingUtilities.invokeAndWait(Window::showMainMenu);
    }

    private static float ratio() {
        // The TIME_COMPLEXITY setting is a percentage turned into a fraction, e.g. "35" gives
        // 0.35, and passed to the lessons as their float argument.
        return Float.parseFloat(Settings.get("TIME_COMPLEXITY")) / 100;
    }

    @Test
    void fieldToName() throws Exception {
        Field2NameLesson lesson = new Field2NameLesson(1, ratio());
        // lesson::checkAnswer lets the lesson itself judge each caption, so the test never
        // computes the right name.
        play(lesson, () -> new Field2NameWindow(lesson, true, Field2NameWindow.ROTATE_RANDOM), 0,
            w -> click(w, lesson::checkAnswer));
    }

    @Test
    void nameToField() throws Exception {
        Name2FieldLesson lesson = new Name2FieldLesson(1, ratio());
        // The board square is pressed directly, not by pixel position.
        play(lesson, () -> new Name2FieldWindow(lesson, true, 0), 0, w -> press(w, lesson.getField()));
    }

    @Test
    void fieldColour() throws Exception {
        FieldColorLesson lesson = new FieldColorLesson(1);
        // A caption equal to the localized WHITE maps to "W" and any other to "B". Skip, Finish
        // and empty captions are passed over by click.
        play(lesson, () -> new FieldColorWindow(lesson), 0,
            w -> click(w, t -> lesson.checkAnswer(t.equals(Locale.CompareScoreLesson.WHITE) ? "W" : "B")));
    }

    @Test
    void scoreCount() throws Exception {
        ScoreCountLesson lesson = new ScoreCountLesson(3, 1, ratio());
        play(lesson, () -> new ScoreCountWindow(lesson), 0, w -> click(w, lesson::checkAnswer));
    }

    @Test
    void compareScore() throws Exception {
        CompareScoreLesson lesson = new CompareScoreLesson(2, 1, ratio());
        // The localized WHITE caption maps to "-1", BLACK to "1" and any other to "0".
        play(lesson, () -> new CompareScoreWindow(lesson), 0, w -> click(w, t -> lesson.checkAnswer(
            t.equals(Locale.CompareScoreLesson.WHITE) ? "-1" : t.equals(Locale.CompareScoreLesson.BLACK) ? "1" : "0")));
    }

    @Test
    void findTheFigure() throws Exception {
        FigureFindLesson lesson = new FigureFindLesson(1, ratio());
        play(lesson, () -> new FigureFindWindow(lesson), 0, w -> {
            int type = Figure.getFigure(lesson.getFigure()).getType();
            // Every square holding the sought type is collected first and then pressed; the task
            // finishes with the last one.
            List<String> fields = new ArrayList<>();
            for (Map.Entry<String, Figure> entry : lesson.getPosition().getFigures().entrySet())
                if (entry.getValue().getType() == type)
                    fields.add(entry.getKey());
            for (String field : fields)
                press(w, Field.get(field));
        });
    }

    @Test
    void restoreThePosition() throws Exception {
        RestorePositionLesson lesson = new RestorePositionLesson(1, 2);
        // The position shows for 10 s; presses count only after it is hidden
        play(lesson, () -> new RestorePositionWindow(lesson), 10500, w -> {
            // The piece buttons are those of the first FigureButtonList, in laid-out order.
            List<ImageButton> pieces = all(all(w, FigureButtonList.class).get(0), ImageButton.class);
            // The loop walks a copy of the figure map, so presses that change the lesson's figures
            // cannot disturb it.
            for (Map.Entry<String, Figure> entry : new HashMap<>(lesson.getPosition().getFigures()).entrySet()) {
                // The figure's letter picks the button by its index in this string, e.g. a black
                // knight "n" gives 9, so the list must lay its buttons in that order.
                pieces.get("KkQqRrBbNnPp".indexOf(entry.getValue().toString())).doClick();
                press(w, Field.get(entry.getKey()));
            }
        });
    }

    @Test
    void restoreSkippedWhileShownScoresNothingOnceAndEnds() throws Exception {
        // Two tasks. The first skip is pressed at once, while the position is shown. The second is
        // queued because it opens the modal finish dialog, and both tasks must then score 0.
        RestorePositionLesson lesson = new RestorePositionLesson(2, 3);
        JComponent[] window = new JComponent[1];
        SwingUtilities.invokeAndWait(() -> Window.getInstance().setContentPane(window[0] = new RestorePositionWindow(lesson)));
        AbstractButton skip = button(window[0], Locale.Lesson.BTN_SKIP);
        SwingUtilities.invokeAndWait(skip::doClick);
        SwingUtilities.invokeLater(skip::doClick);   // the finish dialog is modal
        FinishDialog finish = showing(FinishDialog.class);
        assertArrayEquals(new Integer[] {0, 0}, lesson.getResults());
        // The first label, which shows the countdown, must be blank once the dialog is up.
        assertEquals(" ", all(window[0], JLabel.class).get(0).getText(), "no countdown behind the dialog");
        // Complete closes the dialog.
        SwingUtilities.invokeAndWait(button(finish, Locale.Finish.BTN_COMPLETE)::doClick);
    }

    @Test
    void settingsCancelKeepsAndApplySavesAndRelabels() throws Exception {
        File config = new File("config.cfg");
        // The existing config.cfg is kept, then deleted, so the fresh Settings starts from its
        // defaults.
        byte[] before = config.exists() ? Files.readAllBytes(config.toPath()) : null;
        config.delete();
        Environment.put(Settings.KEY, new Settings());
        String locale = Settings.get(Settings.OPT_LOCALE);
        try {
            // Cancel must leave both the file and the locale as they were.
            settings(dialog -> button(dialog, Locale.Settings.BTN_CANCEL).doClick());
            assertFalse(config.exists(), "Cancel saves nothing");
            assertEquals(locale, Settings.get(Settings.OPT_LOCALE));

            settings(dialog -> {
                JComboBox<?> language = all(dialog, JComboBox.class).get(0);
                // Index 1 when the locale is RU and 0 otherwise selects the other language, given
                // the combo box's order.
                language.setSelectedIndex(locale.equals("RU") ? 1 : 0);
                button(dialog, Locale.Settings.BTN_ACCEPT).doClick();
            });
            String other = locale.equals("RU") ? "EN" : "RU";
            assertTrue(config.exists(), "Apply saves config.cfg");
            // A fresh Settings reads the saved file, which proves Apply wrote the new locale.
            Environment.put(Settings.KEY, new Settings());
            assertEquals(other, Settings.get(Settings.OPT_LOCALE));
            Container menu = (Container) Environment.getObject("MENU_WINDOW");
            assertSame(menu, Window.getInstance().getContentPane());
            // The settings button is looked up by its caption in the new locale, so finding it
            // shows the menu was rebuilt.
            assertNotNull(button(menu, Locale.Menu.BTN_SETTINGS), "the menu is rebuilt in the new language");
        } finally {
            // The old locale is set back and applied on the event thread before the file is
            // restored.
            Settings.set(Settings.OPT_LOCALE, locale);
            SwingUtilities.invokeAndWait(Settings::refresh);
            if (before != null)
                Files.write(config.toPath(), before);
            else
                config.delete();
        }
    }

    /** Opens the settings from the menu's own button and hands the dialog on once it shows. */
    private static void settings(Consumer<SettingsDialog> action) throws Exception {
        // The menu is shown first so its settings button exists. The click is queued because the
        // dialog is modal, and the action runs on the event thread once the dialog shows.
        SwingUtilities.invokeAndWait(Window::showMainMenu);
        AbstractButton open = button(Window.getInstance().getContentPane(), Locale.Menu.BTN_SETTINGS);
        SwingUtilities.invokeLater(open::doClick);
        SettingsDialog dialog = showing(SettingsDialog.class);
        SwingUtilities.invokeAndWait(() -> action.accept(dialog));
    }

    /**
     * Puts the screen in the window, lets it take the right answer, then checks the score and that
     * the finish dialog opens and its Repeat starts the lesson again.
     */
    private static void play(BaseLesson lesson, Supplier<JComponent> screen, int wait, Consumer<JComponent> answer)
            throws Exception {
        JComponent[] window = new JComponent[1];
        // The screen is built and installed in one event-thread task; the array carries it out of
        // the lambda.
        SwingUtilities.invokeAndWait(() -> Window.getInstance().setContentPane(window[0] = screen.get()));
        // The wait lets screens that hide their task after a delay reach the state where answers
        // count.
        Thread.sleep(wait);
        // The answer runs on the event thread, so the lesson has finished the task when the state
        // is checked.
        SwingUtilities.invokeAndWait(() -> answer.accept(window[0]));
        assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
        assertTrue(lesson.getLastResult() > 0, "the right answer scores");

        FinishDialog finish = showing(FinishDialog.class);
        // Repeat must return the lesson to STATE_CONTINUE with its first result cleared.
        SwingUtilities.invokeAndWait(button(finish, Locale.Finish.BTN_REPEAT)::doClick);
        assertEquals(BaseLesson.STATE_CONTINUE, lesson.getState());
        assertNull(lesson.getResults()[0], "Repeat starts the lesson again");
    }

    /** Clicks the first answer button whose caption is right. */
    private static void click(JComponent window, Predicate<String> right) {
        for (ImageButton c : all(window, ImageButton.class)) {
            String text = c.getText();
            // Empty captions, Skip and Finish are not answers and are passed over.
            if (text.isEmpty() || text.equals(Locale.Lesson.BTN_SKIP) || text.equals(Locale.Lesson.BTN_FINISH)) continue;
            if (right.test(text)) {
                c.doClick();
                return;
            }
        }
        // Reached only when no caption satisfies the test.
        fail("no right answer button");
    }

    /** Presses a square of the screen's board through its board listener. */
    private static void press(JComponent window, Field field) {
        // Calls boardPressed on each BoardMouseListener of the first Board, bypassing pixel
        // coordinates. It runs on the caller's thread, which here is the event thread.
        for (Object listener : all(window, Board.class).get(0).getMouseListeners())
            if (listener instanceof BoardMouseListener)
                ((BoardMouseListener) listener).boardPressed(field);
    }
}
