package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

/**
 * 上报trace触发结果
 *
 */
public enum TraceTriggerStatus {
    /**
     * trace触发成功
     */
    SUCCESS,
    /**
     * trace触发失败
     */
    FAILED,
    /**
     * trace触发成功，但数据未达到
     */
    DATA_UNACHIEVED;
}
