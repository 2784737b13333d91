package com.huawei.nce.analyzer.app.util;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.puer.framework.base.log.LogResult;

import java.util.List;

/**
 * Log Detail
 */
public class LogDetail {
    /**
     * This pins the JSON property name to batchOperate, and the setter carries the same name for
     * reading JSON.
     */
    @JsonProperty("batchOperate")
    private boolean batchOperate;

    /**
     * Every field stays null (false for batchOperate) unless a constructor or setter sets it. Each
     * constructor fills a different subset of fields.
     */
    private String resourceName;

    private String objName;

    private String reason;

    private String level;

    private String targetObj;

    private String operation;

    private String source;

    private LogResult result;

    private List<String> nameList;

    /**
     * ErrorDetail here resolves to this package's class, not the sbi.model ErrorDetail that
     * OperationLog reads.
     */
    private List<ErrorDetail> errorList;

    /**
     * LogDetail Construction method with 5 parameter
     *
     * @param objName Device name
     * @param level Log level
     * @param operation Operation
     * @param targetObj The equipment object
     * @param reason Reason for exception
     */
    public LogDetail(String objName, String level, String operation, String targetObj, String reason) {
        // Use this for entries that carry a failure reason; result and source stay null.
        this.objName = objName;
        this.level = level;
        this.operation = operation;
        this.targetObj = targetObj;
        this.reason = reason;
    }

    /**
     * LogDetail Construction method with 5 parameter
     *
     * @param level Log level
     * @param operation Operation
     * @param targetObj The equipment object
     * @param result Export results
     * @param source Export file requires associated operations
     */
    public LogDetail(String level, String operation, String targetObj, LogResult result, String source) {
        // Use this for export entries, which have result and source set but no object name or
        // reason.
        this.level = level;
        this.operation = operation;
        this.targetObj = targetObj;
        this.result = result;
        this.source = source;
    }

    /**
     * LogDetail Construction method with 4 parameter
     *
     * @param objName Device name
     * @param level Log level
     * @param operation Operation
     * @param targetObj The equipment object
     */
    public LogDetail(String objName, String level, String operation, String targetObj) {
        // This is the same as the five-argument form with an object name, minus the reason.
        this.objName = objName;
        this.level = level;
        this.operation = operation;
        this.targetObj = targetObj;
    }

    /**
     * LogDetail Construction method with no parameter
     */
    public LogDetail() {
    }

    /**
     * get batchOperate
     * @return batchOperate batchOperate
     */
    public boolean isBatchOperate() {
        return batchOperate;
    }

    /**
     * get resourceName
     * @return resourceName resourceName
     */
    public String getResourceName() {
        return resourceName;
    }

    /**
     * get objName
     * @return objName objName
     */
    public String getObjName() {
        return objName;
    }

    /**
     * get reason
     * @return reason reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * get level
     * @return level level
     */
    public String getLevel() {
        return level;
    }

    /**
     * get targetObj
     * @return targetObj targetObj
     */
    public String getTargetObj() {
        return targetObj;
    }

    /**
     * get operation
     * @return operation operation
     */
    public String getOperation() {
        return operation;
    }

    /**
     * get source
     * @return source source
     */
    public String getSource() {
        return source;
    }

    /**
     * get result
     * @return result result
     */
    public LogResult getResult() {
        return result;
    }

    /**
     * get nameList
     * @return nameList nameList
     */
    public List<String> getNameList() {
        // This returns the stored list itself, so changes made by the caller show up here. It is
        // null until set.
        return nameList;
    }

    /**
     * get errorList
     * @return errorList errorList
     */
    public List<ErrorDetail> getErrorList() {
        return errorList;
    }

    /**
     * set batchOperate
     *
     * @param batchOperate is batch operate.
     */
    @JsonProperty("batchOperate")
    public void setBatchOperate(boolean batchOperate) {
        this.batchOperate = batchOperate;
    }

    /**
     * set resource name
     *
     * @param resourceName Resource name
     */
    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * set object name
     *
     * @param objName Object name
     */
    public void setObjName(String objName) {
        this.objName = objName;
    }

    /**
     * set reason for error
     *
     * @param reason Reason for error
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * set log level
     *
     * @param level Log level
     */
    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * set target object
     *
     * @param targetObj Target object
     */
    public void setTargetObj(String targetObj) {
        this.targetObj = targetObj;
    }

    /**
     * set operation
     *
     * @param operation Operation
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * set source
     *
     * @param source Source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * set result
     *
     * @param result Result
     */
    public void setResult(LogResult result) {
        this.result = result;
    }

    /**
     * set name list
     *
     * @param nameList Name list
     */
    public void setNameList(List<String> nameList) {
        // This keeps the caller's list reference rather than a copy.
        this.nameList = nameList;
    }

    /**
     * set error list
     *
     * @param errorList error List
     */
    public void setErrorList(List<ErrorDetail> errorList) {
        this.errorList = errorList;
    }
}
