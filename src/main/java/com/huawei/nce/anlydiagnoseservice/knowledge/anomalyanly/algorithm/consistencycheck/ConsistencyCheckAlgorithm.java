/*
 * Spring bean named consistencyCheckAlgorithm that offers cross-device consistency checking
 * through the AlgorithmService contract. It passes predict and train, with their device ID lists
 * unchanged, to the injected ConsistencyCheckAdapterService and returns or throws whatever the
 * adapter does.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.AlgorithmService;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.ConsistencyCheckAdapterService;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 一致性检测算法（设备间一致性）
 *
 */
@Component("consistencyCheckAlgorithm")
public class ConsistencyCheckAlgorithm implements AlgorithmService {
    @Autowired
    private ConsistencyCheckAdapterService consistencyCheckAdapterService;

    @Override
    public List<DeviceConfigAnomalyInfo> predict(List<String> deviceIds) {
        return consistencyCheckAdapterService.predict(deviceIds);
    }

    @Override
    public void train(List<String> deviceIds) throws ServiceException {
        consistencyCheckAdapterService.train(deviceIds);
    }
}
