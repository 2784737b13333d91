/*
 * Pairs one prepared NETCONF request with the metric group whose XML it carries, as placed on the
 * shared queue.
 */
package com.huawei.nce.collector.netconf.model;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;

/**
 * netconf get 请求相关参数
 */
public class NetconfGetReqParam {
    private NetconfReqParam netconfReqParam;
    /**
     * The map key the get XML was built from in the receiver.
     */
    private String metricGroupName;

    public NetconfReqParam getNetconfReqParam() {
        return netconfReqParam;
    }

    public String getMetricGroupName() {
        return metricGroupName;
    }

    public void setNetconfReqParam(NetconfReqParam netconfReqParam) {
        this.netconfReqParam = netconfReqParam;
    }

    public void setMetricGroupName(String metricGroupName) {
        this.metricGroupName = metricGroupName;
    }
}
