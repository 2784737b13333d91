package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 多个检测结果封装实体类
 */
public class HandleDetectionResults {
    // KEY为时间戳
    private Map<Long, HandleDetectionResult> handleDetectionResults = new ConcurrentHashMap<>();
    private double weight = 1.0;

    /**
     * 增加检测结果
     *
     * @param timeStamp 时间戳
     * @param hdr       检测结果封装实体类
     */
    public void addHandleDetectionResult(Long timeStamp, HandleDetectionResult hdr) {
        // ConcurrentHashMap rejects nulls, so a null timestamp or result throws
        // NullPointerException. A repeated timestamp replaces the earlier result.
        handleDetectionResults.put(timeStamp, hdr);
    }

    /**
     * getter 获取结果
     *
     * @return 多个检测结果封装实体类
     */
    public Map<Long, HandleDetectionResult> getHandleDetectionResults() {
        return handleDetectionResults;
    }

    /**
     * getter 权重值
     *
     * @return double 权重值
     */
    public double getWeight() {
        return weight;
    }

    /**
     * setter 检测结果
     *
     * @param handleDetectionResults 多个检测结果
     */
    public void setHandleDetectionResults(Map<Long, HandleDetectionResult> handleDetectionResults) {
        // The given map is kept by reference and replaces the concurrent default, so its own null
        // and threading rules apply from then on.
        this.handleDetectionResults = handleDetectionResults;
    }

    /**
     * setter 权重值
     *
     * @param weight 权重值
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }
}
