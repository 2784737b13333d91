/*
 * Describes how one network element subscribes and reports dynamic data: the subscription
 * protocol, the report transport, the report authentication and the payload encoding, each held as
 * a small enum. Jackson binds the fields directly and builds the object through its default
 * constructor. Any property absent from the JSON therefore keeps the field's initial value, giving
 * NETCONF, GRPC, TWO_WAY_SSL and GPB when nothing is sent.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

/**
 * 网元动态数据采集能力要素.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)

public class NeAbility {
    /**
     * 采集订阅协议.
     */
    public enum SubscribeProtocolEnum {
        @JsonProperty("NETCONF")
        NETCONF,
        @JsonProperty("QX")
        QX,
        @JsonProperty("EQX")
        EQX
    }
    
    @JsonProperty("subscribeProtocol")
    @NotNull
    private SubscribeProtocolEnum subscribeProtocol = SubscribeProtocolEnum.NETCONF;
    
    /**
     * 数据上报协议.
     */
    public enum DataReportProtocolEnum {
        @JsonProperty("UDP")
        UDP,
        @JsonProperty("GRPC")
        GRPC,
        @JsonProperty("TCP")
        TCP
    }
    
    @JsonProperty("dataReportProtocol")
    @NotNull
    private DataReportProtocolEnum dataReportProtocol = DataReportProtocolEnum.GRPC;
    
    /**
     * 数据上报认证方式.
     */
    public enum DataReportAuthTypeEnum {
        @JsonProperty("NONE")
        NONE,
        @JsonProperty("ONE_WAY_SSL")
        ONE_WAY_SSL,
        @JsonProperty("TWO_WAY_SSL")
        TWO_WAY_SSL
    }
    
    @JsonProperty("dataReportAuthType")
    private DataReportAuthTypeEnum dataReportAuthType = DataReportAuthTypeEnum.TWO_WAY_SSL;
    
    /**
     * 上报报文编码方式.
     */
    public enum DataEncodingEnum {
        @JsonProperty("GPB")
        GPB
    }
    
    @JsonProperty("dataEncoding")
    @NotNull
    private DataEncodingEnum dataEncoding = DataEncodingEnum.GPB;
    
    @JsonProperty("subscribeProtocol")
    public SubscribeProtocolEnum getSubscribeProtocol() {
        return subscribeProtocol;
    }
    
    public void setSubscribeProtocol(SubscribeProtocolEnum subscribeProtocol) {
        this.subscribeProtocol = subscribeProtocol;
    }
    
    @JsonProperty("dataReportProtocol")
    public DataReportProtocolEnum getDataReportProtocol() {
        return dataReportProtocol;
    }
    
    public void setDataReportProtocol(DataReportProtocolEnum dataReportProtocol) {
        this.dataReportProtocol = dataReportProtocol;
    }
    
    @JsonProperty("dataReportAuthType")
    public DataReportAuthTypeEnum getDataReportAuthType() {
        return dataReportAuthType;
    }
    
    public void setDataReportAuthType(DataReportAuthTypeEnum dataReportAuthType) {
        this.dataReportAuthType = dataReportAuthType;
    }
    
    @JsonProperty("dataEncoding")
    public DataEncodingEnum getDataEncoding() {
        return dataEncoding;
    }
    
    public void setDataEncoding(DataEncodingEnum dataEncoding) {
        this.dataEncoding = dataEncoding;
    }
}
