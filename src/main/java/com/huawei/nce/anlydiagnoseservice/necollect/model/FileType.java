/*
 * Maps each collection file type to the lowercase string that getType returns.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

/**
 * 采集文件类型
 */
public enum FileType {
    CFG("cfg"),
    SYSLOG("syslog"),
    DIAGLOG("diaglog"),
    CLI("cli");

    private final String type;

    FileType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
