package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums;

/**
 * 任务类型枚举类. The executor and calculator factories are registered under the constant name
 * and looked up by the task type stored on a task, so getType is the constant name.
 */
public enum TaskTypeEnum {
    DATA_SYNC("DATA_SYNC"), // 数据感知同步

    EVENT_CLUSTER("EVENT_CLUSTER"), // 事件聚类

    KPI_CALC("KPI_CALC"); // 指标计算

    private final String type;

    TaskTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
