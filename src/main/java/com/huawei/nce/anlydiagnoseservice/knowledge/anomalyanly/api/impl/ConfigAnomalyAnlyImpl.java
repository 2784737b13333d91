/*
 * Combines two injected AlgorithmService beans into one configuration anomaly detector. predict
 * runs the function-value check and then the consistency check on the same device IDs, pools their
 * DeviceConfigAnomalyInfo entries and folds entries that share a device ID into one, then wraps
 * them in a ConfigAnomalyAnlyResult. train passes the full device list to both algorithms in the
 * same order.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.api.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.AlgorithmService;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.api.ConfigAnomalyAnly;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConfigAnomalyAnlyResult;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 设备配置异常分析算法模块
 */
@Component
public class ConfigAnomalyAnlyImpl implements ConfigAnomalyAnly {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigAnomalyAnlyImpl.class);

    @Autowired
    @Qualifier("funcValueCheckAlgorithm")
    private AlgorithmService funcValueCheckAlgorithm;

    @Autowired
    @Qualifier("consistencyCheckAlgorithm")
    private AlgorithmService consistencyCheckAlgorithm;

    /**
     * 设备配置异常检测
     *
     * @param deviceIds 设备ID列表
     * @return ConfigAnomalyAnlyResult 配置异常检测结果数据结构
     */
    @Override
    public ConfigAnomalyAnlyResult predict(List<String> deviceIds) {
        List<DeviceConfigAnomalyInfo> predictResult = new ArrayList<>();
        // Both algorithms get the same list, and their outputs are only concatenated here, so one
        // device can appear twice until it is merged below.
        predictResult.addAll(funcValueCheckAlgorithm.predict(deviceIds));
        predictResult.addAll(consistencyCheckAlgorithm.predict(deviceIds));
        ConfigAnomalyAnlyResult anomalyAnlyResult = new ConfigAnomalyAnlyResult();
        anomalyAnlyResult.setDeviceConfigAnomalyInfos(mergePredictResultByDeviceId(predictResult));

        // The JSON string is built on every call, even when debug logging is off, because Java
        // evaluates the argument before the logger checks the level.
        LOGGER.debug("predict result:{}", JsonUtil.toJson(anomalyAnlyResult));
        return anomalyAnlyResult;
    }

    private List<DeviceConfigAnomalyInfo> mergePredictResultByDeviceId(List<DeviceConfigAnomalyInfo> infos) {
        // toMap keys the entries by device ID. On a duplicate key, the merge function appends the
        // later entry's anomaly items to the earlier entry's list in place and keeps the earlier
        // object. For example, A{x} followed by A{y} gives one A{x,y}.
        Map<String, DeviceConfigAnomalyInfo> deviceConfigAnomalyInfoMap = infos.stream().
                collect(Collectors.toMap(DeviceConfigAnomalyInfo::getDeviceId, Function.identity(), (oldValue, newValue) -> {
                    oldValue.getConfigAnomalyItems().addAll(newValue.getConfigAnomalyItems());
                    return oldValue;
                }));
        // toMap with no map supplier collects into a HashMap, so the result follows hash order,
        // not the order the algorithms returned.
        return new ArrayList<>(deviceConfigAnomalyInfoMap.values());
    }

    /**
     * 全网设备模型训练异常
     *
     * @param fullDeviceIds 设备ID列表
     * @throws ServiceException 服务异常
     */
    @Override
    public void train(List<String> fullDeviceIds) throws ServiceException {
        // The consistency algorithm is trained only if this call returns without throwing.
        funcValueCheckAlgorithm.train(fullDeviceIds);
        consistencyCheckAlgorithm.train(fullDeviceIds);
    }
}
