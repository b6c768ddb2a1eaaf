/*
 * Builds a machine fingerprint by joining three environment variables and four system properties,
 * each followed by "/". For example, it gives "id/arch/4/os/arch/ver/user/".
 */
package com.belmetec.license.serials;

import com.belmetec.license.SerialNumber;

public class AllJavaSystemInfo implements SerialNumber {

    @Override
    public String getKey() {
        return "ALL_JAVA_SYSTEM_INFO";
    }

    @Override
    public String getValue() {
        StringBuilder result = new StringBuilder();

        // An unset variable is null, and StringBuilder appends a null String as the text "null",
        // so the field count stays fixed.
        result.append(System.getenv("PROCESSOR_IDENTIFIER")).append("/");
        result.append(System.getenv("PROCESSOR_ARCHITECTURE")).append("/");
        result.append(System.getenv("NUMBER_OF_PROCESSORS")).append("/");
        result.append(System.getProperty("os.name")).append("/");
        result.append(System.getProperty("os.arch")).append("/");
        result.append(System.getProperty("os.version")).append("/");
        result.append(System.getProperty("user.name")).append("/");

        return result.toString().trim();
    }
}
