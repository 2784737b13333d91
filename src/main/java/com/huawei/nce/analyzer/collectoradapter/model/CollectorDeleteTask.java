package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates the getters, setters and toString. toString also prints instanceDeleteParam.
 */
@ToString
@Getter
@Setter
public class CollectorDeleteTask {
    /**
     * 创建时返回的taskID
     */
    private String taskId;

    /**
     * 删除参数
     */
    private InstanceDeleteParam instanceDeleteParam;

    /**
     * 构造函数
     *
     * @param taskId             the unique task id
     * @param instanceDeleteParam instance deletion parameter
     */
    public CollectorDeleteTask(String taskId, InstanceDeleteParam instanceDeleteParam) {
        // The ID is stored without checks, so a null or unknown taskId is accepted here.
        this.taskId = taskId;
        this.instanceDeleteParam = instanceDeleteParam;
    }
}
