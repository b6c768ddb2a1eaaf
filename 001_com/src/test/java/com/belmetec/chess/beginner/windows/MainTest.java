/*
 * Starts the whole program through Main.main and polls the shared Window, up to 100 × 100 ms,
 * until its content pane is the trial menu. It then checks the title and that the menu has
 * components. Next it builds a Field2Name screen on the Swing event thread, installs it as the
 * content pane and checks that it was given a size. Skipped when no display exists.
 */
package com.belmetec.chess.beginner.windows;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.belmetec.chess.beginner.core.lessons.simple.Field2NameLesson;
import com.belmetec.chess.beginner.windows.windows.Field2NameWindow;
import com.belmetec.chess.beginner.windows.windows.TrialMenuWindow;

import java.awt.GraphicsEnvironment;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Needs a display, e.g. xvfb-run. */
class MainTest {

    @Test
    void startShowsTrialMenuAndLessonWindowOpens() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        Main.main(new String[0]);
        for (int i = 0; i < 100 && !(Window.getInstance() != null && Window.getInstance().getContentPane() instanceof TrialMenuWindow); i++)
            Thread.sleep(100);
        assertTrue(Window.getInstance().getContentPane() instanceof TrialMenuWindow);
        assertEquals(Locale.Menu.TITLE, Window.getInstance().getTitle());
        assertTrue(Window.getInstance().getContentPane().getComponentCount() > 0);

        // A lesson window is put in as the menu's listeners put it, and is laid out.
        Field2NameWindow[] window = new Field2NameWindow[1];
        SwingUtilities.invokeAndWait(() -> window[0] = new Field2NameWindow(new Field2NameLesson(1, 1f), true, 0));
        SwingUtilities.invokeAndWait(() -> Window.getInstance().setContentPane(window[0]));
        // The empty task waits until the work queued by setContentPane, such as layout, has run,
        // so the widths are read afterwards.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(window[0].getWidth() > 0 && window[0].getComponent(0).getWidth() > 0);
    }
}
