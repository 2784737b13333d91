/*
 * Holds a named group and its list of RestConfigInfo entries. RestConfigMgrGetBody keeps a list of
 * these groups, and RestConfigMgrResponse returns those bodies as its data.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import java.util.List;

/**
 * 类RestConfigMgrGetGroups的简述.
 * 类RestConfigMgrGetGroups的详细描述.
 *
 */

public class RestConfigMgrGetGroups {
    private String name;
    /**
     * Stored and returned as the same list reference, so changes made by a caller show through.
     */
    private List<RestConfigInfo> configurations;

    /**
     * get方式获取name
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * get方式获取configurations
     *
     * @return List<RestConfigInfo>
     */
    public List<RestConfigInfo> getConfigurations() {
        return configurations;
    }

    /**
     * set方式设置name
     *
     * @param nameIn 设置name的值
     */
    public void setName(String nameIn) {
        this.name = nameIn;
    }

    /**
     * set方式设置configurations
     *
     * @param configurationsIn List<RestConfigInfo> configurations
     */
    public void setConfigurations(List<RestConfigInfo> configurationsIn) {
        this.configurations = configurationsIn;
    }
}
