/*
 * Holds a board's software, PCB and BIOS version strings on top of InitialModel. The no-argument
 * constructor keeps InitialModel's default state, and the other passes its initialized flag to
 * InitialModel. The version strings are null until set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

/**
 * 单板版本信息
 *
 */
public class BoardVerInfo extends InitialModel {
    private String softVersion;

    private String pcbVersion;

    private String biosVersion;

    public BoardVerInfo() {
    }

    public BoardVerInfo(boolean initialized) {
        super(initialized);
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public String getPcbVersion() {
        return pcbVersion;
    }

    public String getBiosVersion() {
        return biosVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public void setPcbVersion(String pcbVersion) {
        this.pcbVersion = pcbVersion;
    }

    public void setBiosVersion(String biosVersion) {
        this.biosVersion = biosVersion;
    }
}
