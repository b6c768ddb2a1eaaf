package com.belmetec.license.dialogs;

import com.belmetec.license.LicenseLocale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Single-button notice. The chosen option is not returned, so any way of closing counts as
 * acknowledgement.
 */
public class SuccessDialog {

    public static void display(JFrame frame) {
        Object[] options = {
                LicenseLocale.SuccessDialog.BTN_OK
        };

        // Because a custom options array is given, only the one OK button appears despite
        // YES_NO_OPTION.
        JOptionPane.showOptionDialog(
                frame,
                LicenseLocale.SuccessDialog.MESSAGE,
                LicenseLocale.SuccessDialog.TITLE,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                null,
                options,
                options[0]
        );
    }
}
