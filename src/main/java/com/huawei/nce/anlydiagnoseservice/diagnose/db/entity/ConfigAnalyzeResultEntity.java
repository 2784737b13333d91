/*
 * Mutable holder of six Strings describing one config analysis result: an erroneous config and a
 * template config, each with its own color-interval string, plus an error type and details text.
 * No field is initialized, so each getter returns null until its setter has been called.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

public class ConfigAnalyzeResultEntity {
    private String errorConfig;
    private String errorConfigColorInterval;
    private String errorType;
    private String details;
    private String templateConfig;
    private String templateConfigColorInterval;

    public String getErrorConfig() {
        return errorConfig;
    }

    public String getErrorConfigColorInterval() {
        return errorConfigColorInterval;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getDetails() {
        return details;
    }

    public String getTemplateConfig() {
        return templateConfig;
    }

    public String getTemplateConfigColorInterval() {
        return templateConfigColorInterval;
    }

    /**
     * The setters only store the reference; none trims or validates a value, or ties a config
     * string to its interval string, so the caller must keep each pair consistent.
     */
    public void setErrorConfig(String errorConfig) {
        this.errorConfig = errorConfig;
    }

    public void setErrorConfigColorInterval(String errorConfigColorInterval) {
        this.errorConfigColorInterval = errorConfigColorInterval;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setTemplateConfig(String templateConfig) {
        this.templateConfig = templateConfig;
    }

    public void setTemplateConfigColorInterval(String templateConfigColorInterval) {
        this.templateConfigColorInterval = templateConfigColorInterval;
    }
}
