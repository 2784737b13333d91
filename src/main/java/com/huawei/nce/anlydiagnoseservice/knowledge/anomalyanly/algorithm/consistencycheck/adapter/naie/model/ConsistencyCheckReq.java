package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model;

import java.util.List;

/**
 * 配置一致性做naie异步推理请求体
 */
public class ConsistencyCheckReq {
    /**
     * 设备id集合
     */
    List<String> deviceList;

    /**
     * Instantiates a new Consistency check req.
     *
     * @param deviceList the device list
     */
    public ConsistencyCheckReq(List<String> deviceList) {
        // The list is stored by reference, so the caller's later changes to it show through.
        this.deviceList = deviceList;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }
}
