/*
 * Bean carrying collection parameters: a list of model names, an increment flag, a model version
 * string and an optional SmartModel. No field has a default, so the references start null and the
 * flag starts false, which the field comment reads as a full collection.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.List;

/**
 * 采集参数
 * <p>
 */
public class ColParamter {

    /**
     * 采集模型，仅全量
     */
    private List<String> models;

    /**
     * 是否增量采集
     * <p>
     * true为增量，false为全量
     *
     */
    private boolean isIncrement;

    /**
     * 模型版本
     */
    private String modelVersion;

    /**
     * 厂商模型,Smart Controller调用Smart Model时需要携带该字段，其他服务不携带
     */
    private SmartModel smartModel;


    /**
     * get isIncrement
     */
    public boolean isIncrement() {
        // Together with setIncrement this forms a bean property named increment, not isIncrement.
        return isIncrement;
    }

    /**
     * set isIncrement
     */
    public void setIncrement(boolean isIncrement) {
        this.isIncrement = isIncrement;
    }

    /**
     * get models
     */
    public List<String> getModels() {
        return models;
    }

    /**
     * set models
     */
    public void setModels(List<String> models) {
        // Keeps the given list reference; a null argument is stored as null.
        this.models = models;
    }

    /**
     * get modelVersion
     */
    public String getModelVersion() {
        return modelVersion;
    }

    /**
     * set modelVersion
     */
    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    /**
     * get smartModel
     */
    public SmartModel getSmartModel() {
        return smartModel;
    }

    /**
     * set smartModel
     */
    public void setSmartModel(SmartModel smartModel) {
        // Null is accepted and stored, so readers must allow for a missing SmartModel.
        this.smartModel = smartModel;
    }
}
