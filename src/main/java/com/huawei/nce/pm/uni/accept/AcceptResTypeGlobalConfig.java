/*
 * Wraps the module priority list that applies to all resource types; it is an empty list until the
 * setter replaces it.
 */
package com.huawei.nce.pm.uni.accept;

import java.util.LinkedList;
import java.util.List;

/**
 * 全局配置类
 *
 */
public class AcceptResTypeGlobalConfig {
    private List<ModulePriority> modelPriorities = new LinkedList<>();

    public List<ModulePriority> getModelPriorities() {
        return modelPriorities;
    }

    public void setModelPriorities(List<ModulePriority> modelPriorities) {
        this.modelPriorities = modelPriorities;
    }
}
