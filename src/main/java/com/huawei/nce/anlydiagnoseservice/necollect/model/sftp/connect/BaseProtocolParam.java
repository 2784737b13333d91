/*
 * Abstract base for connection protocol parameters. It stores the protocol type, serialized as the
 * JSON field "type", and leaves port storage to subclasses through the abstract accessors.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 建立连接的协议参数
 */
public abstract class BaseProtocolParam {
    /**
     * 协议类型
     */
    public enum TypeEnum {
        /**
         * Each constant serializes to its own name.
         */
        @JsonProperty("SSH")
        SSH,

        @JsonProperty("EQX")
        EQX
    }

    @JsonProperty("type")
    private TypeEnum type;

    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    /**
     * 连接端口
     *
     * @return 端口
     */
    public abstract Integer getPort();

    /**
     * 设置连接端口
     *
     * @param port 端口
     */
    public abstract void setPort(Integer port);
}
