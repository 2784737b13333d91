/*
 * Base for hardware items, holding only a hardware version string with its accessors.
 */
package com.huawei.nce.anscript.model.entity;

public class Equipment {
    private String hwVersion;

    public String getHwVersion() {
        return hwVersion;
    }

    public void setHwVersion(final String hwVersion) {
        this.hwVersion = hwVersion;
    }

}
