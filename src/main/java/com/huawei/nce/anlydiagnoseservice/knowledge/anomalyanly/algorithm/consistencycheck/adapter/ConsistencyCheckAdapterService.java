/*
 * Boundary between the consistency check algorithm and its backend: predict returns configuration
 * anomalies for the given device IDs, and train may fail with ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;

import java.util.List;

/**
 * 异常检测统一接口
 *
 */
public interface ConsistencyCheckAdapterService {
    List<DeviceConfigAnomalyInfo> predict(List<String> deviceIds);

    void train(List<String> deviceIds) throws ServiceException;
}
