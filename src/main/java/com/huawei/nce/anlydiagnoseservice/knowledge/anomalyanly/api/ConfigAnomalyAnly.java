/*
 * Contract for configuration anomaly analysis: train takes a full device-ID list and may throw
 * ServiceException, and predict returns a ConfigAnomalyAnlyResult for given device IDs.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.api;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConfigAnomalyAnlyResult;

import java.util.List;

public interface ConfigAnomalyAnly {
    void train(List<String> fullDeviceIds) throws ServiceException;

    ConfigAnomalyAnlyResult predict(List<String> deviceId);

}
