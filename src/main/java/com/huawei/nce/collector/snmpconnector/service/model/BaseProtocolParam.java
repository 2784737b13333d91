/*
 * Abstract port accessors that each protocol's parameter class implements over its own field.
 */
package com.huawei.nce.collector.snmpconnector.service.model;

/**
 * 建立连接的协议参数基类：各协议以自己的字段保存端口
 */
public abstract class BaseProtocolParam {
    public abstract Integer getPort();

    public abstract void setPort(Integer port);
}
