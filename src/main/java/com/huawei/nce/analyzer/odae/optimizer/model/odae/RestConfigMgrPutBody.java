package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import java.util.List;

/**
 * RestConfigMgrPutBody 类.
 * RestConfigMgrPutBody 类的详细描述.
 *
 */
public class RestConfigMgrPutBody {
    private String service;
    private List<RestConfigMgrPutGroups> groups;

    /**
     * RestConfigMgrPutBody构造函数
     *
     * @param serviceIn 服务
     */
    public RestConfigMgrPutBody(String serviceIn) {
        // Only the service is set here. groups stays null until setGroups is called, so a body
        // built without that call carries no groups.
        this.service = serviceIn;
    }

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
     * @return List<RestConfigMgrPutGroups> 返回组
     */
    public List<RestConfigMgrPutGroups> getGroups() {
        // Returns the stored list itself, so changes made through it alter this body.
        return groups;
    }

    /**
     * 设置服务
     *
     * @param serviceIn 服务
     */
    public void setService(String serviceIn) {
        this.service = serviceIn;
    }

    /**
     * 设置组
     *
     * @param groupsIn 设置参数
     */
    public void setGroups(List<RestConfigMgrPutGroups> groupsIn) {
        this.groups = groupsIn;
    }
}
