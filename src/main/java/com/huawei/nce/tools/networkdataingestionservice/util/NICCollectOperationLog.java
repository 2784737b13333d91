/*
 * Plain carrier for one operation-log record. OperationRecorder fills its fields and passes it,
 * with the current request, to LogOperationUtil. It has no constructor arguments and no
 * validation, so any field left unset stays null.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

/**
 * NIC采集操作日志实体
 **/
public class NICCollectOperationLog {

    /** 操作名称 */
    private String operation;

    /** 级别 */
    private String level;

    /** 用户id */
    private String userId;

    /** 终端地址 */
    private String terminal;

    /** 来源 */
    private String source;

    /** 目标对象 */
    private String targetObj;

    /** 详情 */
    private String detail;

    /** 结果 */
    private String result;

    /**
     * Getters return the stored fields directly; the object is mutable and has no synchronization.
     */
    public String getOperation() {
        return operation;
    }

    public String getLevel() {
        return level;
    }

    public String getUserId() {
        return userId;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getSource() {
        return source;
    }

    public String getTargetObj() {
        return targetObj;
    }

    public String getDetail() {
        return detail;
    }

    public String getResult() {
        return result;
    }

    /**
     * Setters store values exactly as given, with no trimming or null checks. Both
     * OperationRecorder methods set level and source themselves.
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetObj(String targetObj) {
        this.targetObj = targetObj;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
