/*
 * Abstract error code and message accessors; each subclass keeps the fields and JSON names, as
 * ConnectionResponse does.
 */
package com.huawei.nce.collector.snmpconnector.service.model;

/**
 * SNMP 连接器 REST 应答的基类：错误码与错误信息，由子类以自己的字段和 JSON 名保存
 */
public abstract class BaseResponse {
    public abstract String getErrorCode();

    public abstract void setErrorCode(String errorCode);

    public abstract String getErrorMsg();

    public abstract void setErrorMsg(String errorMsg);
}
