package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.increment;

/**
 * 统计各事件间出现的频率的统计服务类
 */
public interface StatisticService {

    /**
     * 统计各事件间出现的频率
     */
    void doStatistic();
}
