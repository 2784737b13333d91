/*
 * Wraps a RetainFieldOperation that holds the field names to keep for one record type, forwarding
 * name registration, lookup and the per-event retain step to it.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager;

import com.huawei.nce.collector.RetainFieldOperation;

import java.util.List;

import org.apache.flume.Event;

/**
 * Description: 保留字段操作管理器
 *
 */
public class RetainManager {
    private final RetainFieldOperation retainFieldOperation;

    public RetainManager() {
        retainFieldOperation = new RetainFieldOperation();
    }

    public void addRetainFields(List<String> retainFields) {
        retainFieldOperation.addRetainFieldNames(retainFields);
    }

    public List<String> getAllRetainFields() {
        return retainFieldOperation.getRetainFieldNames();
    }

    /**
     * 启动保留字段操作
     *
     * @param event 输入事件
     */
    public void launchRetainOperation(Event event) {
        // Called for each split event, before keyword matching.
        retainFieldOperation.retainFields(event);
    }
}
