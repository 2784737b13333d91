/*
 * Holds four diff texts for one feature's sync result. Each field starts as an empty string rather
 * than null, so a reader such as DiffShowFeature.setParameters gets empty text unless a setter has
 * stored null.
 */
package com.huawei.nce.common.aocframeworkstarter.sync.entity;

/**
 * 极简配置同步结果存储实体
 *
 */
public class DiffJson {

    /**
     * Shared default for all four fields; the setters accept null and store it unchanged,
     * replacing this default.
     */
    private static final String JSON_NULL = "";

    /**
     * 完整配置
     */
    private String diff = JSON_NULL;

    /**
     * 引用配置
     */
    private String refDiff = JSON_NULL;

    /**
     * 下发到NE的配置
     */
    private String noe2ediff = JSON_NULL;

    /**
     * 下发到ECS的配置
     */
    private String ecsDiff = JSON_NULL;

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getRefDiff() {
        return refDiff;
    }

    public void setRefDiff(String refDiff) {
        this.refDiff = refDiff;
    }

    public String getNoe2ediff() {
        return noe2ediff;
    }

    public void setNoe2ediff(String noe2ediff) {
        this.noe2ediff = noe2ediff;
    }

    public String getEcsDiff() {
        return ecsDiff;
    }

    public void setEcsDiff(String ecsDiff) {
        this.ecsDiff = ecsDiff;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an untouched field prints as '' while a field
        // set to null prints as 'null'.
        return "DiffJson{" +
                "diff='" + diff + '\'' +
                ", refDiff='" + refDiff + '\'' +
                ", noe2ediff='" + noe2ediff + '\'' +
                ", ecsDiff='" + ecsDiff + '\'' +
                '}';
    }
}
