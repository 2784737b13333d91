/*
 * Contract for a configuration anomaly detection algorithm: train prepares it using a set of
 * device IDs, and predict returns the anomalies found for given devices.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;

import java.util.List;

/**
 * 配置异常识别算法接口
 *
 */
public interface AlgorithmService {
    List<DeviceConfigAnomalyInfo> predict(List<String> deviceIds);

    void train(List<String> deviceIds) throws ServiceException;
}
