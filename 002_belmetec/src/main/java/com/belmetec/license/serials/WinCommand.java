package com.belmetec.license.serials;

import com.belmetec.license.support.OS;
import com.belmetec.license.support.SystemUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs a Windows command and returns the last non-empty line of its output, trimmed. Returns ""
 * outside Windows and on any failure.
 */
class WinCommand {

    static String lastLine(String... command) {
        BufferedReader br = null;
        String result = "";
        try {
            if (!OS.is(OS.Type.WINDOWS)) {
                throw new Exception();
            }
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.trim().length() > 0) {
                    result = line.trim();
                }
            }
        } catch (Exception ignored) {
            result = "";
        } finally {
            SystemUtils.close(br);
        }
        return result;
    }
}
