/*
 * A mutable holder that links one device id to the ErrorItem entries found for it. The setter
 * stores the given list reference as passed, and nothing here rejects a null or empty list.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model;

import java.util.List;

public class ConfigErrorDetails {
    private String deviceId;
    private List<ErrorItem> errorItems;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorItems(List<ErrorItem> errorItems) {
        this.errorItems = errorItems;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<ErrorItem> getErrorItems() {
        return errorItems;
    }
}
