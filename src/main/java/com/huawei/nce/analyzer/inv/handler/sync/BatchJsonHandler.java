/*
 * Holds one batch of records together with its RunTask and resource type name, exposed through
 * plain getters and setters. setDatas replaces the list reference, so the caller's list is then
 * shared rather than copied.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 批量Json处理
 *
 */
public class BatchJsonHandler {
    // 批量处理条数
    private static final int BATCH_PROCESS_DATA_NUM = 1000;

    // 批处理集合
    private List<Map<String, Object>> datas = new ArrayList<>();

    private RunTask task;

    private String resType;

    public List<Map<String, Object>> getDatas() {
        return this.datas;
    }

    public RunTask getTask() {
        return this.task;
    }

    public String getResType() {
        return this.resType;
    }

    public void setDatas(List<Map<String, Object>> datas) {
        this.datas = datas;
    }

    public void setTask(RunTask task) {
        this.task = task;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }
}
