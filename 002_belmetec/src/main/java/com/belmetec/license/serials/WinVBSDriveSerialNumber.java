/*
 * Writes a two-line VBScript to a temp file, runs it with cscript through WinCommand, and deletes
 * the file afterwards; the result is the last non-empty trimmed line the script prints.
 */
package com.belmetec.license.serials;

import com.belmetec.license.SerialNumber;
import com.belmetec.license.support.OS;

import java.io.File;
import java.io.FileWriter;

/**
 * The serial number of drive C: as a VBScript reads it through Scripting.FileSystemObject. Returns
 * "" outside Windows and on any failure.
 */
public class WinVBSDriveSerialNumber implements SerialNumber {

    @Override
    public String getKey() {
        return "WIN_VBS_DRIVE_SERIAL_NUMBER";
    }

    @Override
    public String getValue() {
        if (!OS.is(OS.Type.WINDOWS)) {
            return "";
        }
        File script = null;
        try {
            // The .vbs suffix lets cscript pick the VBScript engine, and the temp name is unique
            // per call.
            script = File.createTempFile("serial", ".vbs");
            FileWriter fw = new FileWriter(script);
            fw.write("Set fso = CreateObject(\"Scripting.FileSystemObject\")\r\n"
                    + "Wscript.Echo fso.GetDrive(\"C:\").SerialNumber\r\n");
            // The writer is closed before cscript runs, so the whole script text is on disk when
            // it is read.
            fw.close();
            return WinCommand.lastLine("cscript", "//NoLogo", script.getPath());
        } catch (Exception e) {
            return "";
        } finally {
            // script stays null only if createTempFile itself threw; otherwise the file is removed
            // on success and on failure alike.
            if (script != null) {
                script.delete();
            }
        }
    }
}
