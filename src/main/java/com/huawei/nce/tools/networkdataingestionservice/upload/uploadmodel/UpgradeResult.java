/*
 * Extends RestResult with an operation message, a level, a check message and a TableData.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel;

public class UpgradeResult<T> extends RestResult<T> {
    private String operationMessage;
    private String level;
    private TableData tableData;
    private String checkMsg;

    @Override
    public String toString() {
        // The output leaves out tableData and every field inherited from RestResult.
        return "UpgradeResult [operationMessage=" + operationMessage + ", level=" + level + ", checkMsg=" + checkMsg + "]";
    }


    public String getOperationMessage() {
        return operationMessage;
    }

    public String getLevel() {
        return level;
    }

    public TableData getTableData() {
        return tableData;
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTableData(TableData tableData) {
        this.tableData = tableData;
    }

    public void setCheckMsg(String checkMsg) {
        this.checkMsg = checkMsg;
    }
}
