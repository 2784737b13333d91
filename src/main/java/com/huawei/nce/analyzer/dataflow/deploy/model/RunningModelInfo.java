/*
 * Plain mutable holder for one model package's id, name, version and status. Each field is read
 * and set as given, and all stay null until set.
 */
package com.huawei.nce.analyzer.dataflow.deploy.model;

/**
 * 包管理服务中的模型包：包ID、名称、版本及状态（如 Active）
 */
public class RunningModelInfo {
    private String pkgId;

    private String name;

    private String version;

    /**
     * Status is kept as free text and is not checked against any list of known states.
     */
    private String status;

    public String getPkgId() {
        return pkgId;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
