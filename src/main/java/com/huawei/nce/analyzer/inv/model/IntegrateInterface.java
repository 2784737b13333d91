/*
 * Plain mutable bean in which the version string is stored as one value and is never split on
 * commas.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 集成接口：接口名与支持的版本（逗号分隔）
 */
public class IntegrateInterface {
    private String name;
    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
