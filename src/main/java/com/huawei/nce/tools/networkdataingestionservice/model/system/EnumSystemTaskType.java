/*
 * Names the kinds of system task; each constant carries a type string spelled the same as its
 * name, and getType returns that string.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.system;

/**
 * 系统任务类型
 **/
public enum EnumSystemTaskType {
    /**
     * 同步网元数据
     */
    SYNCNEDATA("SYNCNEDATA"),

    /**
     * 下载数据
     */
    DOWNLOADRESULT("DOWNLOADRESULT"),

    /**
     * 数据接入清理结果数据
     */
    INGESTIONCLEANUPRESULT("INGESTIONCLEANUPRESULT"),

    /**
     * 数据收集代理清理结果数据
     */
    COLLECTAGENTCLEANUPRESULT("COLLECTAGENTCLEANUPRESULT");

    private String type;

    EnumSystemTaskType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
