/*
 * Supplies one machine identifier as a name and value, and both key kinds store the name beside
 * its value.
 */
package com.belmetec.license;

public interface SerialNumber {

    public String getKey();

    /**
     * A null or empty value makes callers skip this probe.
     */
    public String getValue();

}
