/*
 * Checked exception that carries the Status a failed key decode or check reports.
 */
package com.belmetec.license;

public class LicenseException extends Exception{

    private Key.Status status;

    public LicenseException(final Key.Status status){
        this.status = status;
    }

    public Key.Status getStatus(){
        return status;
    }

}
