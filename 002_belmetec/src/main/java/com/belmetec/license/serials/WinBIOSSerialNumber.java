package com.belmetec.license.serials;

import com.belmetec.license.SerialNumber;

/**
 * The BIOS serial number from "wmic bios get serialnumber". Returns "" outside Windows and on any
 * failure.
 */
public class WinBIOSSerialNumber implements SerialNumber {

    @Override
    public String getKey() {
        return "WIN_BIOS_SERIAL_NUMBER";
    }

    @Override
    public String getValue() {
        // The output is a header line "SerialNumber" and the value below it.
        String value = WinCommand.lastLine("wmic", "bios", "get", "serialnumber");
        return value.equalsIgnoreCase("SerialNumber") ? "" : value;
    }
}
