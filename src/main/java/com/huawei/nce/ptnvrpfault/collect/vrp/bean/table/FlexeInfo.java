/*
 * Holds one FlexE APS record as three strings: the local APS id, the channel status and the
 * request result. Values are stored as given, without checks.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean.table;

/**
 * FlexE APS信息
 *
 */
public class FlexeInfo {
    /**
     * APS索引
     */
    private String localApsId;

    /**
     * 通道状态
     */
    private String status;

    /**
     * 请求结果
     */
    private String requestResult;

    public void setLocalApsId(String localApsId) {
        this.localApsId = localApsId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRequestResult(String requestResult) {
        this.requestResult = requestResult;
    }

    public String getLocalApsId() {
        return localApsId;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestResult() {
        return requestResult;
    }

    /**
     * Prints the three fields in declaration order. A field that was never set shows as the text
     * null.
     */
    @java.lang.Override
    public String toString() {
        return "FlexeInfo(localApsId=" + this.getLocalApsId() + ", status=" + this.getStatus() + ", requestResult=" + this.getRequestResult() + ")";
    }
}
