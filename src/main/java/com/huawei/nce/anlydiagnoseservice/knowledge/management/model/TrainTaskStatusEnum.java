package com.huawei.nce.anlydiagnoseservice.knowledge.management.model;

/**
 * knowledge训练任务的状态集合
 *
 */
public enum TrainTaskStatusEnum {
    /**
     * 初始状态
     */
    INITIAL,

    /**
     * 运行中状态
     */
    RUNNING,

    /**
     * 训练成功状态
     */
    SUCCESSFUL,

    /**
     * 训练失败状态
     */
    FAILED
}
