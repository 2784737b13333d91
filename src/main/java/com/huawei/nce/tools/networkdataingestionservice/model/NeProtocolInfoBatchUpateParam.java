/*
 * Adds one NeProtocolInfo to the fields inherited from NeSelectedAllParam; it is bound by field
 * name, and unknown keys are ignored.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.validation.Valid;

/**
 * 批量设置网元协议参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeProtocolInfoBatchUpateParam extends NeSelectedAllParam {
    @Valid
    private NeProtocolInfo protocolInfo = null;

    public NeProtocolInfo getProtocolInfo() {
        return protocolInfo;
    }

    public void setProtocolInfo(NeProtocolInfo protocolInfo) {
        this.protocolInfo = protocolInfo;
    }
}
