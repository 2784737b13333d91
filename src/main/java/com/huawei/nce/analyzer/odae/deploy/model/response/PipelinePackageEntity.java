/*
 * Plain holder for one pipeline package entry of the catalog service. Every field starts null and
 * is filled only through the setters, which check nothing.
 */
package com.huawei.nce.analyzer.odae.deploy.model.response;

/**
 * Pipeline package on the catalog service: id, name, version and status (such as Active)
 */
public class PipelinePackageEntity {
    private String pkgId;

    private String name;

    private String version;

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

    /**
     * Returned as free text; values such as Active are not checked against any constant here.
     */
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
