/*
 * Pairs a module id with an integer priority; the no-argument constructor leaves the id null and
 * the priority 0.
 */
package com.huawei.nce.pm.uni.accept;

/**
 * 模块优先级
 *
 */
public class ModulePriority {
    //modelid参数
    private String modeId;
    // 优先级参数
    private int priority;

    //构造函数
    public ModulePriority(String modeId, int priority) {
        this.modeId = modeId;
        this.priority = priority;
    }

    // modeid获取方法
    public String getModeId() {
        return modeId;
    }

    // modeid设置方法
    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    //获取优先级
    public int getPriority() {
        return priority;
    }

    //设置优先级
    public void setPriority(int priority) {
        this.priority = priority;
    }

    //构造函数
    public ModulePriority() {
    }
}
