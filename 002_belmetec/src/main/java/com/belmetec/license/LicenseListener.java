/*
 * Callback with one no-argument method, which show passes to the private dialog.
 */
package com.belmetec.license;

public interface LicenseListener {

    public void performed();

}
