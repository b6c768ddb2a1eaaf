/*
 * Modal first step of activation. It shows the public key made once for the class and lets the
 * user copy it or open the registration page in the browser; Next closes with RESULT_ACCEPT.
 * display() does not open the dialog when that key is null or empty: it shows the failure message
 * and returns RESULT_CANCEL. Opening the page first posts the key to the temporary-key URL and
 * appends the trimmed reply to the registration URL.
 */
package com.belmetec.license.dialogs;

import com.belmetec.license.License;
import com.belmetec.license.LicenseLocale;
import com.belmetec.license.PublicKey;
import com.belmetec.license.support.HTTPClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.net.URLEncoder;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class PublicDialog extends BaseDialog {

    /**
     * Built once when the class loads and shared by every instance, so all dialogs show and send
     * the same key text.
     */
    private static final PublicKey KEY = new PublicKey().make();

    private static Border BORDER_0 = new EmptyBorder(0, 0, 0, 0);
    private static Border BORDER_5 = new EmptyBorder(5, 5, 5, 5);

    /**
     * Holds the same frame as the inherited field; display() passes it to the failure message.
     */
    private JFrame frame;

    public PublicDialog(JFrame frame) {
        super(frame, LicenseLocale.PublicDialog.TITLE);
        setLayout(new BorderLayout());

        registerKeyboardActions();

        this.frame = frame;

        JPanel pTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pTop.add(new JLabel("<html>" + LicenseLocale.PublicDialog.DESCRIPTION + "</html>"));
        add(pTop, BorderLayout.PAGE_START);
        pTop.setBorder(BORDER_0);

        JTextArea taPublic = new JTextArea(10, 30);
        taPublic.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        taPublic.addMouseListener(new SelectMouseAdapter());
        // Read-only; a double click selects all the text through SelectMouseAdapter so it can be
        // copied by hand.
        taPublic.setEditable(false);
        taPublic.setText(KEY.get());
        taPublic.setLineWrap(true);

        JPanel pCenter = new JPanel(new BorderLayout());
        pCenter.add(new JLabel("<html><b>" + LicenseLocale.PublicDialog.KEY_LABEL + "</b></html>"), BorderLayout.PAGE_START);
        pCenter.add(taPublic, BorderLayout.CENTER);

        add(pCenter, BorderLayout.CENTER);
        pCenter.setBorder(BORDER_5);

        JPanel pBottom = new JPanel(new FlowLayout(FlowLayout.CENTER));
        add(pBottom, BorderLayout.PAGE_END);

        JButton btnCopy = new JButton(LicenseLocale.PublicDialog.BTN_COPY);
        btnCopy.addActionListener(new CopyListener());
        pBottom.add(btnCopy);

        JButton btnSend = new JButton(LicenseLocale.PublicDialog.BTN_OPEN);
        btnSend.addActionListener(new SendListener());
        pBottom.add(btnSend);

        JButton btnNext = new JButton(LicenseLocale.PublicDialog.BTN_NEXT);
        btnNext.addActionListener(new AcceptListener());
        pBottom.add(btnNext);

        taPublic.requestFocus();
    }

    @Override
    public int display() {
        // Checked before showing, so with no key the dialog is never made visible and the caller
        // sees a cancel.
        if (KEY.get() == null || KEY.get().length() == 0) {
            FailedDialog.display(frame);
            return RESULT_CANCEL;
        }
        return super.display();
    }

    private class CopyListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Puts the full key on the system clipboard, replacing its previous contents.
            StringSelection stringSelection = new StringSelection(KEY.get());
            Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
            clpbrd.setContents(stringSelection, null);
        }
    }

    private class SendListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            String key = null;
            try {
                // The key is URL-encoded as UTF-8 and sent in a POST field named key. Any failure,
                // including a network error, leaves key null.
                key = new HTTPClient(License.URL_TEMPORARY_KEY)
                        .setMethod(HTTPClient.Method.POST)
                        .put("key", URLEncoder.encode(KEY.get(), "UTF-8"))
                        .query().trim();
            } catch (Exception ignored) {

            }

            try {
                // A null or empty reply becomes an empty suffix, so the browser still opens the
                // bare registration URL. A reply of "ab12" gives URL_REGISTRATION followed by
                // "ab12".
                if (key == null || key.length() < 1) {
                    key = "";
                }
                String url = License.URL_REGISTRATION + key;
                Desktop.getDesktop().browse(URI.create(url));
            } catch (Exception ignored) {

            }
        }
    }

    private class SelectMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {

            // Only double clicks act; single clicks keep the normal caret behaviour.
            if (e.getClickCount() != 2) {
                return;
            }

            JTextArea text = (JTextArea) e.getSource();
            text.requestFocus();
            text.selectAll();
        }
    }
}
