/*
 * Holds dialog text in public static strings grouped per dialog. Each starts empty and keeps
 * whatever is assigned to it, program-wide.
 */
package com.belmetec.license;

public class LicenseLocale {

    public static class PublicDialog {

        public static String TITLE = "";
        public static String DESCRIPTION = "";
        public static String KEY_LABEL = "";
        public static String BTN_COPY = "";
        public static String BTN_OPEN = "";
        public static String BTN_NEXT = "";
    }

    public static class PrivateDialog {

        public static String TITLE = "";
        public static String DESCRIPTION = "";
        public static String BTN_PASTE = "";
        public static String BTN_BACK = "";
        public static String BTN_FINISH = "";
    }

    public static class SuccessDialog {

        public static String TITLE = "";
        public static String MESSAGE = "";
        public static String BTN_OK = "";
    }

    public static class FailedDialog {

        public static String TITLE = "";
        public static String MESSAGE = "";
        public static String BTN_OK = "";
    }

}
