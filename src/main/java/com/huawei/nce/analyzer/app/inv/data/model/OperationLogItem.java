/*
 * Immutable record of one operation log entry: action, object and source keys, a detail key plus a
 * detail object text, and a success flag. InventoryLogUtil localizes the four keys, appends the
 * detail object unchanged, and maps the flag to a log result.
 */
package com.huawei.nce.analyzer.app.inv.data.model;

public class OperationLogItem {
    private final String action;

    private final String obj;

    private final String from;

    private final String detail;

    private final String detailObject;

    /**
     * True maps to a successful log result and false to a failed one.
     */
    private final boolean result;

    public String getAction() {
        return action;
    }

    public String getObj() {
        return obj;
    }

    public String getFrom() {
        return from;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailObject() {
        return detailObject;
    }

    public boolean isResult() {
        return result;
    }

    /**
     * 操作日志项
     * @param action 操作
     * @param obj 操作对象
     * @param from 操作来源
     * @param detail 描述文件id
     * @param detailObject 描述对象
     * @param result 结果
     */
    public OperationLogItem(String action, String obj, String from, String detail, String detailObject,
            boolean result) {
        this.action = action;
        this.obj = obj;
        this.from = from;
        this.detail = detail;
        this.detailObject = detailObject;
        this.result = result;
    }
}
