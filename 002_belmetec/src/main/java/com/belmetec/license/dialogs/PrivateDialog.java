/*
 * Modal dialog where the user pastes a private key text. Finish saves the text through License and
 * then checks it. Back returns RESULT_BACK, and Paste fills the text area from the system
 * clipboard. A passing check notifies the optional listener, shows the success message and closes
 * the dialog. A failing check keeps it open with a red border so the user can retry.
 */
package com.belmetec.license.dialogs;

import com.belmetec.license.License;
import com.belmetec.license.LicenseListener;
import com.belmetec.license.LicenseLocale;
import com.belmetec.license.PrivateKey;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class PrivateDialog extends BaseDialog {

    /**
     * These line borders are swapped onto the text area to show whether the last check failed.
     */
    private Border BORDER_NORMAL = BorderFactory.createLineBorder(Color.BLACK);
    private Border BORDER_FAILED = BorderFactory.createLineBorder(Color.RED);

    private static Border BORDER_0 = new EmptyBorder(0, 0, 0, 0);
    private static Border BORDER_5 = new EmptyBorder(5, 5, 5, 5);

    private LicenseListener listener;

    private JTextArea taPrivate;

    public PrivateDialog(JFrame frame, LicenseListener listener) {
        super(frame, LicenseLocale.PrivateDialog.TITLE);
        setLayout(new BorderLayout());

        // Enter now triggers the onAccept override below, and Escape triggers onCancel.
        registerKeyboardActions();

        this.listener = listener;

        JPanel pTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pTop.add(new JLabel("<html>" + LicenseLocale.PrivateDialog.DESCRIPTION + "</html>"));
        add(pTop, BorderLayout.PAGE_START);
        pTop.setBorder(BORDER_0);

        taPrivate = new JTextArea(10, 30);
        taPrivate.setBorder(BORDER_NORMAL);
        taPrivate.setLineWrap(true);
        taPrivate.setText("");

        JPanel pCenter = new JPanel(new BorderLayout());
        pCenter.add(taPrivate, BorderLayout.CENTER);

        add(pCenter, BorderLayout.CENTER);
        pCenter.setBorder(BORDER_5);

        JPanel pBottom = new JPanel(new FlowLayout(FlowLayout.CENTER));
        add(pBottom, BorderLayout.PAGE_END);

        JButton btnPaste = new JButton(LicenseLocale.PrivateDialog.BTN_PASTE);
        btnPaste.addActionListener(new PasteListener());
        pBottom.add(btnPaste);

        JButton btnSend = new JButton(LicenseLocale.PrivateDialog.BTN_BACK);
        btnSend.addActionListener(new BackListener());
        pBottom.add(btnSend);

        JButton btnCopy = new JButton(LicenseLocale.PrivateDialog.BTN_FINISH);
        btnCopy.addActionListener(new AcceptListener());
        pBottom.add(btnCopy);
    }

    /**
     * The text is saved before the check, so License.check() judges the key just entered. The
     * border is reset first so that a retry clears an earlier red mark. On a failed check, result
     * is left unchanged and the dialog stays visible.
     */
    @Override
    public void onAccept() {
        taPrivate.setBorder(BORDER_NORMAL);

        License.save(new PrivateKey(taPrivate.getText()));

        if (License.check()) {
            result = RESULT_ACCEPT;

            // The listener is optional and runs before the success message, while this dialog is
            // still open.
            if (listener != null) {
                listener.performed();
            }

            SuccessDialog.display(frame);

            dispose();

        } else {
            taPrivate.setBorder(BORDER_FAILED);
        }
    }

    private class PasteListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                taPrivate.requestFocus();
                Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                Transferable contents = clipboard.getContents(null);
                // An empty clipboard or one without text returns with the area unchanged; read
                // errors are also swallowed below.
                boolean hasTransferableText = (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
                if (!hasTransferableText) {
                    return;
                }
                // Replaces the whole contents instead of inserting at the caret.
                taPrivate.setText((String) contents.getTransferData(DataFlavor.stringFlavor));

            } catch (UnsupportedFlavorException | IOException ignored) {
            }
        }
    }
}
