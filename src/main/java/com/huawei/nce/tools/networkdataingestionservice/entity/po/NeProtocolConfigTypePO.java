/*
 * Plain mutable holder that pairs a protocol type from the nested TypeEnum with a manualConfig
 * flag and a uuid. manualConfig is a primitive boolean, so it reads false until set, while type
 * and uuid start as null.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

/**
 * 设备协议配置的类型
 */
public class NeProtocolConfigTypePO {
    private TypeEnum type;
    private boolean manualConfig;
    private String uuid;

    public TypeEnum getType() {
        return type;
    }

    public boolean isManualConfig() {
        return manualConfig;
    }

    public String getUuid() {
        return uuid;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public void setManualConfig(boolean manualConfig) {
        this.manualConfig = manualConfig;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 协议类型
     */
    public enum TypeEnum {
        SNMP,
        NETCONF,
        SSH,
        QX,
        MML,
        EQX,
        SFTP,
        TELNET
    }
}
