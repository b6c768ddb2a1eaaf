/*
 * Runs the Windows "vol" command and returns the output text after the first ": " as the value for
 * the key WIN_CMD_DRIVE_SERIAL_NUMBER. On any other OS, or on any error, it returns an empty
 * string.
 */
package com.belmetec.license.serials;

import com.belmetec.license.SerialNumber;
import com.belmetec.license.support.OS;
import com.belmetec.license.support.SystemUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WinCMDDriveSerialNumber implements SerialNumber {

    private static final String DEFAULT_DRIVE = "C";

    @Override
    public String getKey() {
        return "WIN_CMD_DRIVE_SERIAL_NUMBER";
    }

    @Override
    public String getValue() {
        BufferedReader br = null;
        String result = "";
        try {
            if (!OS.is(OS.Type.WINDOWS)) {
                // Jumps to the catch block so that result stays "" when not on Windows.
                throw new Exception();
            }

            ProcessBuilder pb = new ProcessBuilder("cmd", "/C", "vol");
            Process p = pb.start();

            InputStream in = p.getInputStream();
            br = new BufferedReader(new InputStreamReader(in));
            StringBuilder res = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                // Lines are joined with no separator, so text from later lines runs straight on
                // from earlier ones.
                res.append(line);
            }

            // the value is taken from after the first ": " in the command output
            int i = res.toString().indexOf(": ");
            // For example, joined output "abc: 12 34 " gives "12 34", and output without ": "
            // gives "".
            result = (i != -1) ? res.substring(i + 2).trim() : "";

        } catch (Exception ignored) {

        } finally {
            // Closes the reader whether reading succeeded or failed, including when br is still
            // null.
            SystemUtils.close(br);
        }
        return result;
    }
}
