/*
 * Forwards output field names for one record type to an OutputOperation and applies that operation
 * to each event that reaches the output step.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.operation.OutputOperation;

import java.util.List;

import org.apache.flume.Event;

/**
 * Description: 输出字段操作管理器
 *
 */
public class OutputManager {
    private final OutputOperation outputOperation;

    public OutputManager() {
        outputOperation = new OutputOperation();
    }

    public void addOutputFieldNames(List<String> fieldNames) {
        outputOperation.addOutputFieldName(fieldNames);
    }

    /**
     * 启动输出操作
     *
     * @param event 输入事件
     */
    public void launchOutputOperation(Event event) {
        // The call returns nothing, so any change the operation makes is made on the event object
        // in place.
        outputOperation.executeOutputOperation(event);
    }
}
