/*
 * Binds the create-connection request body. Jackson reads and writes the fields directly, never
 * through getters or setters, and ignores unknown properties, so extra NE fields in the body are
 * dropped. The annotations state size limits, while createConnection separately rejects a blank IP
 * whatever validation ran.
 */
package com.huawei.nce.collector.snmpconnector.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 建立 SNMP 连接的参数：网元基本信息（与采集侧 ConnectorNeInfo 的 JSON 一致，其余字段忽略）和可选的 SNMP
 * 协议参数；协议参数缺省时连接器按网元 uuid 向管理服务查询
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConnectionArgs {
    /**
     * Used as the NE DN and as the key for fetching protocol param when protocolParam is absent.
     */
    @Size(max = 128)
    @JsonProperty("uuid")
    private String uuid = null;

    @NotNull
    @Size(max = 64)
    @JsonProperty("ip")
    private String ip = null;

    /**
     * Becomes the NE type sent to the SNMP core; blank means SNMP.
     */
    @Size(max = 128)
    @JsonProperty("productType")
    private String productType = null;

    @Valid
    @JsonProperty("protocolParam")
    private SnmpProtocolParam protocolParam = null;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public SnmpProtocolParam getProtocolParam() {
        return protocolParam;
    }

    public void setProtocolParam(SnmpProtocolParam protocolParam) {
        this.protocolParam = protocolParam;
    }
}
