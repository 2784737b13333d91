package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service;

import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConfigAnomalyAnlyResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 配置错误纠错结果处理接口
 *
 */
public interface ConfigErrorCorrectResultService {
    /**
     * 处理实例树中发现的设备错误点内容
     * @param relatedDevices 当前处理DAG中的所有设备Id列表(包括正常和异常的)
     * @param result 识别结果
     * @param successNum 记录入库成功的数量
     * @param failedNum 记录入库失败的数量
     */
    void handleAnalyzeResult(List<String> relatedDevices, ConfigAnomalyAnlyResult result, AtomicInteger successNum, AtomicInteger failedNum);

    /**
     * 处理异常离群点
     */
    void handleOutlineDevices();
}
