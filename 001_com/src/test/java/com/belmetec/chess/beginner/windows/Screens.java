package com.belmetec.chess.beginner.windows;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/** What the window tests share: the started program and the search for its windows and buttons. */
class Screens {

    /** Starts the program once, as Main does, and waits for its menu. Needs a display, e.g. xvfb-run. */
    static void start() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        if (Window.getInstance() == null) Main.main(new String[0]);
        for (int i = 0; i < 100 && Environment.getObject("MENU_WINDOW") == null; i++) Thread.sleep(100);
        assertNotNull(Environment.getObject("MENU_WINDOW"));
    }

    /** Waits up to 5 s for a window of the type to show. */
    static <T extends java.awt.Window> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (java.awt.Window window : java.awt.Window.getWindows())
                if (type.isInstance(window) && window.isShowing()) return type.cast(window);
            Thread.sleep(100);
        }
        return fail("no " + type.getSimpleName());
    }

    /** The button whose caption, without its HTML tags, is the text. */
    static AbstractButton button(Container container, String text) {
        for (AbstractButton button : all(container, AbstractButton.class))
            if (button.getText().replaceAll("<[^>]*>", "").equals(text)) return button;
        return fail("no button " + text);
    }

    /** Every component of the type inside the container, in the order they are laid in. */
    static <T extends Component> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(all((Container) c, type));
        }
        return found;
    }
}
