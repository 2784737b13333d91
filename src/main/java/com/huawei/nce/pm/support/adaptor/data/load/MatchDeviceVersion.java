/*
 * Mutable row linking a resource type id and a device type id to one device version, the element
 * type of the paged getMatchDeviceVersion loader method. With the no-argument constructor all
 * three fields stay null until their setters run.
 */
package com.huawei.nce.pm.support.adaptor.data.load;

public class MatchDeviceVersion {
    private String resTypeId;
    private String devTypeId;
    private String devVersion;

    public MatchDeviceVersion(String resTypeId, String devTypeId, String devVersion) {
        this.resTypeId = resTypeId;
        this.devTypeId = devTypeId;
        this.devVersion = devVersion;
    }

    public MatchDeviceVersion() {
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public void setDevTypeId(String devTypeId) {
        this.devTypeId = devTypeId;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public String getDevTypeId() {
        return devTypeId;
    }

    public String getDevVersion() {
        return devVersion;
    }
}
