/*
 * Plain mutable bean holding a domain model's name and version as strings, stored without parsing
 * or checks.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 域模型：名称与版本
 */
public class DomainSolution {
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
