/*
 * Holds one row of function-anomaly alarm detail: a record id, the config it belongs to, the
 * detection template, colour-scale intervals for the issued config and for the template, their
 * similarity and the template's hit rate. Setters store values as given, with no checks, so null
 * strings and any numbers are kept. Equality and hashing look only at the template, both interval
 * strings, the similarity and the hit rate, so two rows with different id or configId still count
 * as equal when those five values match.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import java.util.Objects;

/**
 * 功能异常--告警详情表
 *
 */
public class FuncAnomalyDetailsEntity {
    /**
     * 主键
     */
    private String id;

    /**
     * 配置ID
     */
    private String configId;

    /**
     * 当前配置检测模板
     */
    private String templateConfig;


    /**
     * 本次下发配置色阶区间
     */
    private String errorConfigColorIntervals;

    /**
     * 模板色阶区间
     */
    private String templateConfigColorIntervals;

    /**
     * 当前模板与下发配置的相似度
     */
    private double templateSimilarity;

    /**
     * 模板的命中率
     */
    private int templateHotRate;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also returns false for null, and it accepts subclasses as candidates for
        // equality.
        if (!(obj instanceof FuncAnomalyDetailsEntity)) {
            return false;
        }
        FuncAnomalyDetailsEntity entity = (FuncAnomalyDetailsEntity) obj;
        // id and configId are not compared. The double similarity goes through Objects.equals,
        // which boxes it to Double, so NaN equals NaN while 0.0 and -0.0 differ.
        return templateHotRate == entity.templateHotRate
                && Objects.equals(templateConfig, entity.templateConfig)
                && Objects.equals(errorConfigColorIntervals, entity.errorConfigColorIntervals)
                && Objects.equals(templateConfigColorIntervals, entity.templateConfigColorIntervals)
                && Objects.equals(templateSimilarity, entity.templateSimilarity);

    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, with the similarity boxed to Double in
        // the same way, so any two equal entities get the same hash.
        return Objects.hash(templateConfig, errorConfigColorIntervals, templateConfigColorIntervals
                , templateSimilarity, templateHotRate);
    }

    public String getId() {
        return id;
    }

    public String getConfigId() {
        return configId;
    }

    public String getTemplateConfig() {
        return templateConfig;
    }

    public String getErrorConfigColorIntervals() {
        return errorConfigColorIntervals;
    }

    public String getTemplateConfigColorIntervals() {
        return templateConfigColorIntervals;
    }

    public double getTemplateSimilarity() {
        return templateSimilarity;
    }

    public int getTemplateHotRate() {
        return templateHotRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setTemplateConfig(String templateConfig) {
        this.templateConfig = templateConfig;
    }

    public void setErrorConfigColorIntervals(String errorConfigColorIntervals) {
        this.errorConfigColorIntervals = errorConfigColorIntervals;
    }

    public void setTemplateConfigColorIntervals(String templateConfigColorIntervals) {
        this.templateConfigColorIntervals = templateConfigColorIntervals;
    }

    public void setTemplateSimilarity(double templateSimilarity) {
        this.templateSimilarity = templateSimilarity;
    }

    public void setTemplateHotRate(int templateHotRate) {
        this.templateHotRate = templateHotRate;
    }

    @Override
    public String toString() {
        // Includes id and configId even though equals and hashCode ignore them, so two equal
        // entities can print differently.
        return "FuncAnomalyDetailsEntity(id=" + this.getId() +
                ", configId=" + this.getConfigId() +
                ", templateConfig=" + this.getTemplateConfig() +
                ", errorConfigColorIntervals=" + this.getErrorConfigColorIntervals() +
                ", templateConfigColorIntervals=" + this.getTemplateConfigColorIntervals() +
                ", templateSimilarity=" + this.getTemplateSimilarity() +
                ", templateHotRate=" + this.getTemplateHotRate() + ")";
    }

}
