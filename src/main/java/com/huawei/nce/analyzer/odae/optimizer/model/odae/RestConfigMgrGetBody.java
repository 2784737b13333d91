package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import java.util.List;

/**
 * 类RestConfigMgrGetBody的简述.
 * 类RestConfigMgrGetBody的详细描述.
 *
 */

public class RestConfigMgrGetBody {
    private String service;
    private List<RestConfigMgrGetGroups> groups;

    /**
     * 获取服务（配置所属的微服务）
     *
     * @return String 返回服务
     */
    public String getService() {
        return service;
    }

    /**
     * 获取组（配置所属的组）
     *
     * @return List<RestConfigMgrGetGroups> 返回组
     */
    public List<RestConfigMgrGetGroups> getGroups() {
        // Returns the stored list itself; it is null until setGroups is called and is not copied.
        return groups;
    }

    /**
     * 设置服务
     *
     * @param serviceIn 设置服务
     */
    public void setService(String serviceIn) {
        this.service = serviceIn;
    }

    /**
     * 设置组
     *
     * @param groupsIn 设置组
     */
    public void setGroups(List<RestConfigMgrGetGroups> groupsIn) {
        this.groups = groupsIn;
    }
}
