package com.belmetec.chess.beginner.windows;

import com.belmetec.chess.beginner.core.Storage;
import com.belmetec.chess.beginner.core.readers.EncryptReader;
import com.belmetec.chess.beginner.windows.dialogs.LoadingDialog;
import com.belmetec.license.License;

/**
 * Start of the program "ABChess. Beginner". The working directory is the module folder
 * (config.cfg, *.res, Data.txt, assets/)
 */
public class Main {

    //Full count of LoadingDialog (its MAX_VALUE): at it the dialog opens the window and the menu
    private static final int LOADING_COMPLETE = 104;

    public static void main(String[] args) {
        License.check();
        Environment.put(Settings.KEY, new Settings());
        Storage.init(new EncryptReader("Data.txt"));
        new LoadingDialog().centered().setVisible(true);
        Environment.put(Drawable.KEY, new Drawable(true));
        Environment.put(Sound.KEY, new Sound(true));
        LoadingDialog.VALUE = LOADING_COMPLETE;
    }
}
