/*
 * Base for the modal license dialogs. The constructor sets the title, padding and modality.
 * display() packs, centres and shows the dialog, then blocks until onBack, onAccept or onCancel
 * records a result and disposes it. Subclasses attach the inner listeners to their buttons and may
 * override these handlers. display() returns whatever result holds when the dialog closes.
 */
package com.belmetec.license.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class BaseDialog extends JDialog {
    private static final KeyStroke STROKE_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    private static final KeyStroke STROKE_ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

    private static final Border BORDER = new EmptyBorder(5, 10, 0, 10);

    public static final int RESULT_CANCEL = 0;
    static final int RESULT_ACCEPT = 1;
    public static final int RESULT_BACK = 2;

    /**
     * Starts as RESULT_CANCEL, so closing the window with its close button, which only disposes,
     * makes display() return cancel.
     */
    int result = RESULT_CANCEL;
    JFrame frame;

    public BaseDialog(JFrame frame, String title) {
        super(frame);
        this.frame = frame;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getRootPane().setBorder(BORDER);
        setResizable(false);
        setTitle(title);
        setModal(true);
    }

    /**
     * Enter maps to onAccept and Escape to onCancel; these keys do nothing until a subclass calls
     * this.
     */
    public void registerKeyboardActions() {
        getRootPane().registerKeyboardAction(new AcceptListener(), STROKE_ENTER, JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(new CancelListener(), STROKE_ESCAPE, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public int display() {
        pack();
        setLocationRelativeTo(frame);
        requestFocusInWindow();
        // Because the dialog is modal, this call blocks until dispose(), so result is read only
        // after a handler has set it.
        setVisible(true);
        return result;
    }

    class BackListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            onBack();
        }
    }

    public void onBack() {
        result = RESULT_BACK;
        dispose();
    }

    class AcceptListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            onAccept();
        }
    }

    public void onAccept() {
        result = RESULT_ACCEPT;
        dispose();
    }

    class CancelListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            onCancel();
        }
    }

    public void onCancel() {
        result = RESULT_CANCEL;
        dispose();
    }
}
