/*
 * Holds the collection progress of one collection item in a periodic collection task, as a Jackson
 * data object. Jackson reads and writes the private fields directly by name, because field
 * visibility is ANY and getter and setter detection is off. Renaming a field changes its JSON
 * property name, while renaming an accessor does not. Unknown JSON properties are dropped on
 * reading.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 周期采集任务中单个采集项的采集进度
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PeriodCollectProcessView {
    /**
     * Every field starts as null, so a property missing from the incoming JSON stays null instead
     * of taking a default. Callers must check the Long counters for null before unboxing them.
     */
    private String uuid = null;
    private String neId = null;
    private String name = null;
    private String ip = null;
    private String neCollectStatus = null;
    private String dataSource = null;
    private String collectionItem = null;
    private Long executedRounds = null;
    /**
     * Unlike the two Long round counts on either side of it, failedRounds is typed String, so code
     * that compares it with them has to convert it first.
     */
    private String failedRounds = null;
    private Long totalRounds = null;
    /**
     * errorCode and errorMsg are plain strings with no validation, and nothing in this class ties
     * them to neCollectStatus.
     */
    private String errorCode = null;
    private String errorMsg = null;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNeCollectStatus() {
        return neCollectStatus;
    }

    public void setNeCollectStatus(String neCollectStatus) {
        this.neCollectStatus = neCollectStatus;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getCollectionItem() {
        return collectionItem;
    }

    public void setCollectionItem(String collectionItem) {
        this.collectionItem = collectionItem;
    }

    public Long getExecutedRounds() {
        return executedRounds;
    }

    public void setExecutedRounds(Long executedRounds) {
        this.executedRounds = executedRounds;
    }

    public String getFailedRounds() {
        return failedRounds;
    }

    public void setFailedRounds(String failedRounds) {
        this.failedRounds = failedRounds;
    }

    public Long getTotalRounds() {
        return totalRounds;
    }

    public void setTotalRounds(Long totalRounds) {
        this.totalRounds = totalRounds;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
