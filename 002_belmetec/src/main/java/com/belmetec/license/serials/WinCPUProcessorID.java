package com.belmetec.license.serials;

import com.belmetec.license.SerialNumber;

/**
 * The processor id from "wmic cpu get processorid". Returns "" outside Windows and on any failure.
 */
public class WinCPUProcessorID implements SerialNumber {

    @Override
    public String getKey() {
        return "WIN_CPU_PROCESSOR_ID";
    }

    @Override
    public String getValue() {
        // The output is a header line "ProcessorId" and the value below it.
        String value = WinCommand.lastLine("wmic", "cpu", "get", "processorid");
        return value.equalsIgnoreCase("ProcessorId") ? "" : value;
    }
}
