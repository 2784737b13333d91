/*
 * Stand-in for the common building block's SystemLogInfo (outside code): one system log entry: the
 * source, the operation, its detail and when it happened (milliseconds).
 */
package com.misara.cbb.common.log;

public class SystemLogInfo {
    private String source;

    private String operation;

    private String detail;

    private String level;

    private String result;

    private long dateTime;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
