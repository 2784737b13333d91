/*
 * Provides a single static list of default module priorities. The list is filled once, when the
 * class loads, with four module ids whose priorities run from 9 down to 3.
 */
package com.huawei.nce.pm.uni.accept;

import java.util.LinkedList;
import java.util.List;

/**
 * 默认module优先级
 *
 */
public final class DefaultModelPriority {
    // 当前list
    private static List<ModulePriority> modelPriorities = new LinkedList<>();
    // 最高级别
    private static final int HIGHEST_LEVEL = 9;
    // 高级别
    private static final int HIGH_LEVEL = 8;
    // 中等级别
    private static final int NORMAL = 6;
    // 低级别
    private static final int LOW = 3;

    static {
        modelPriorities.add(new ModulePriority("telemetry", HIGHEST_LEVEL));
        modelPriorities.add(new ModulePriority("access.insight.telemetry", HIGH_LEVEL));
        modelPriorities.add(new ModulePriority("access.insight.legacy", NORMAL));
        modelPriorities.add(new ModulePriority("legacy", LOW));
    }

    // 构造函数
    private DefaultModelPriority() {
    }

    /**
     * 获取模块优先级
     *
     * @return 模块优先级
     */
    public static List<ModulePriority> getModelPriorities() {
        // Returns the same list object on every call, so a change made by any caller is seen by
        // all later callers and by every configuration built from it.
        return modelPriorities;
    }
}
