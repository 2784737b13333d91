/*
 * A mutable bean pairing an optical module type with the path of its collect items. Both are plain
 * strings, null until set, and nothing here looks up or validates the path.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

public class ModuleCollectDataConfig {

    /**
     * 光模块类型
     */
    private String moduleType;

    /**
     * 该光模块对应的采集项路径
     */
    private String collectItemPath;

    public String getModuleType() {
        return moduleType;
    }

    public String getCollectItemPath() {
        return collectItemPath;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setCollectItemPath(String collectItemPath) {
        this.collectItemPath = collectItemPath;
    }
}
