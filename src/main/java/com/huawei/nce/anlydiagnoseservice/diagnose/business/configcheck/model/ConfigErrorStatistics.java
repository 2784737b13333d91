/*
 * A mutable pair of int counters: one for devices with errors and one for error items. Both stay
 * zero until their setters run, and nothing keeps the two counts consistent with each other.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model;

public class ConfigErrorStatistics {
    private int errorDeviceNumber;
    private int errorItemNumber;

    public void setErrorDeviceNumber(int errorDeviceNumber) {
        this.errorDeviceNumber = errorDeviceNumber;
    }

    public void setErrorItemNumber(int errorItemNumber) {
        this.errorItemNumber = errorItemNumber;
    }

    public int getErrorDeviceNumber() {
        return errorDeviceNumber;
    }

    public int getErrorItemNumber() {
        return errorItemNumber;
    }
}
