package com.belmetec.chess.beginner.windows;

import com.belmetec.chess.beginner.windows.dialogs.ExitDialog;

import com.belmetec.chess.beginner.windows.windows.MenuWindow;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * Display application window
 */
public class Window extends JFrame {
    //Just a close keyboard action mapping
    private static final KeyStroke STROKE_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

    //Window minimum dimension
    private static final Dimension MINIMUM_WINDOW_SIZE = new Dimension(800, 600);

    //Window storage key
    public static final String KEY = "WINDOW";

    //Window fullscreen mode flag
    private boolean fullscreen;

    /**
     * Get window object from application objects storage
     *
     * @return window object
     */
    public static Window getInstance() {
        return (Window) Environment.getObject(Window.KEY);
    }

    /**
     * Create application window with some default parameters
     */
    public Window() {
        // Escape goes through the same exit dialog as the title-bar close button.
        getRootPane().registerKeyboardAction(new CloseListener(), STROKE_ESCAPE, JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().setBorder(R.BORDER_0);

        // Closing does nothing by itself; CloseAdapter shows the exit dialog instead.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setMinimumSize(MINIMUM_WINDOW_SIZE);
        setIconImage(Drawable.get("icon"));
        setLayout(new BorderLayout());
        setLocationRelativeTo(null);
        setResizable(true);

        addWindowListener(new CloseAdapter());
        requestFocusInWindow();
        setVisible(true);
    }

    /**
     * Set window content and lay it out at once (else it stays blank until a resize)
     *
     * @param contentPane new window content
     */
    @Override
    public void setContentPane(Container contentPane) {
        super.setContentPane(contentPane);
        revalidate();
    }

    /**
     * Show application main menu
     */
    public static void showMainMenu() {
        // If no menu has been stored yet, the call does nothing.
        Container container = (Container) Environment.getObject(MenuWindow.KEY);
        if (container == null) return;

        Window window = getInstance();
        window.setTitle(Locale.Menu.TITLE);
        window.setContentPane(container);
        window.revalidate();
    }

    /**
     * Set application window as centered on screen
     */
    public static void centered() {
        Window window = getInstance();
        Dimension size = window.getSize();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

        window.setLocation(screen.width / 2 - size.width / 2, screen.height / 2 - size.height / 2);
    }

    /**
     * Set application window fullscreen mode
     *
     * @param value flag fullscreen mode
     */
    public static void setFullScreen(Boolean value) {
        Window window = getInstance();
        // The value is unboxed for this comparison, so it must not be null. An unchanged mode
        // returns early and skips the dispose and redisplay.
        if (window.fullscreen == value) return;

        if (value) {
            Dimension size = window.getToolkit().getScreenSize();
            window.setBounds(0, 0, size.width, size.height);
            // The frame must not be displayable when setUndecorated is called, so it is disposed
            // first and shown again afterwards.
            window.dispose();
            window.setUndecorated(true);
            window.setVisible(true);
        }
        else {
            // Leaving fullscreen always restores 800x600, not the size the window had before.
            window.setBounds(0, 0, 800, 600);
            window.dispose();
            window.setUndecorated(false);
            window.setVisible(true);
            // Centring runs after the frame is shown again because centered() uses its current
            // size.
            centered();
        }
        window.fullscreen = value;
        window.requestFocusInWindow();
        window.toFront();
    }

    //Window adapter for close requests
    private class CloseAdapter extends WindowAdapter {

        @Override
        public void windowClosing(WindowEvent e) {
            ExitDialog.display();
        }
    }

    /**
     * Window close action listener
     */
    private class CloseListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            ExitDialog.display();
        }
    }
}
