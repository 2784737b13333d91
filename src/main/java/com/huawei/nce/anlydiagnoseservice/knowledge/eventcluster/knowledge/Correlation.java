package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge;

/**
 * 事件算法参数接口，包括分析、诊断使用的参数类
 */
public interface Correlation {
    /**
     * 相关性主键空间大小，index = 0 表示事件总个数
     */
    int INTERVAL_SIZE = 201;
}
