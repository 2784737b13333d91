/*
 * Mutable bean describing the outcome of an operation on a resource. It carries names, an error
 * code, a level, a LogResult and a list of ErrorNode rows. It has only getters and setters, so any
 * field left unset stays null, or false for batchOperate. The row list is stored by reference,
 * exactly as passed in.
 */
package com.huawei.nce.analyzer.app.sbi.model;

import com.puer.framework.base.log.LogResult;

import java.util.List;

public class ErrorDetail {

    /**
     * Defaults to false until set, since it is a primitive boolean.
     */
    private boolean batchOperate;
    private String resourceName;
    private String objName;
    private String errorCode;
    private String level;
    private String targetObj;
    private LogResult result;
    private String operation;
    private String source;
    /**
     * Per-row failures; each ErrorNode pairs a row index and a display name with one or more
     * codes.
     */
    private List<ErrorNode> errorList;

    public boolean isBatchOperate() {
        return batchOperate;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getObjName() {
        return objName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLevel() {
        return level;
    }

    public String getTargetObj() {
        return targetObj;
    }

    public LogResult getResult() {
        return result;
    }

    public String getOperation() {
        return operation;
    }

    public String getSource() {
        return source;
    }

    public List<ErrorNode> getErrorList() {
        return errorList;
    }

    public void setBatchOperate(boolean batchOperate) {
        this.batchOperate = batchOperate;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTargetObj(String targetObj) {
        this.targetObj = targetObj;
    }

    public void setResult(LogResult result) {
        this.result = result;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Keeps the given list itself, so later changes made by the caller show through getErrorList.
     */
    public void setErrorList(List<ErrorNode> errorList) {
        this.errorList = errorList;
    }
}
