/*
 * Wraps one NeBaseInfo under the baseInfo key; only that nested object is bound, and other keys
 * are ignored.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 带协议参数的网元信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeInfoWithProtocol {
    /**
     * Null until set, or when the JSON omits baseInfo, so callers must check it before reading its
     * fields.
     */
    private NeBaseInfo baseInfo = null;

    public NeBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(NeBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
}
