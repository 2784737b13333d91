/*
 * A mutable bean carrying four string settings for one collect item: its ID, a path naming the
 * module type it runs against, a path for its title category, and a class path. Fields start null
 * and are filled one by one through setters, with no validation or defaults.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

public class CollectItemConfig {

    /**
     * 采集项ID
     */
    private String collectItemId;

    /**
     * 该采集项是用来跑那种光模块的测试指令
     */
    private String supportModuleTypePath;

    /**
     * 采集项数据项所属类型(采集项标题名)
     */
    private String collectItemTitlePath;

    /**
     * 该采集项对应的工具类类路径
     */
    private String classPath;

    public String getCollectItemId() {
        return collectItemId;
    }

    public String getSupportModuleTypePath() {
        return supportModuleTypePath;
    }

    public String getCollectItemTitlePath() {
        return collectItemTitlePath;
    }

    /**
     * Returned exactly as set. Nothing here checks that the value names a loadable class.
     */
    public String getClassPath() {
        return classPath;
    }

    public void setCollectItemId(String collectItemId) {
        this.collectItemId = collectItemId;
    }

    public void setSupportModuleTypePath(String supportModuleTypePath) {
        this.supportModuleTypePath = supportModuleTypePath;
    }

    public void setCollectItemTitlePath(String collectItemTitlePath) {
        this.collectItemTitlePath = collectItemTitlePath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }
}
