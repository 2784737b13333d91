package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import java.util.List;

/**
 * 类RestConfigMgrPutGroups的简述.
 * 类RestConfigMgrPutGroups的详细描述.
 *
 */
public class RestConfigMgrPutGroups {
    private String name;
    private List<RestPoolModel> configurations;

    /**
     * RestConfigMgrPutGroups构造函数
     *
     * @param nameIn 组名
     */
    public RestConfigMgrPutGroups(String nameIn) {
        // Only the name is set here. configurations stays null until setConfigurations is called,
        // and the setter keeps the caller's list of RestPoolModel entries by reference rather than
        // copying it.
        this.name = nameIn;
    }

    /**
     * RestConfigMgrPutGroups get方式获取name
     *
     * @return String name
     */
    public String getName() {
        return name;
    }

    /**
     * RestConfigMgrPutGroups get方式获取configurations
     *
     * @return List<RestPoolModel> configurations
     */
    public List<RestPoolModel> getConfigurations() {
        return configurations;
    }

    /**
     * RestConfigMgrPutGroups set方式设置name
     *
     * @param nameIn 设置name
     */
    public void setName(String nameIn) {
        this.name = nameIn;
    }

    /**
     * RestConfigMgrPutGroups set方式设置configurations
     *
     * @param configurationsIn 设置configurations属性的值
     */
    public void setConfigurations(List<RestPoolModel> configurationsIn) {
        this.configurations = configurationsIn;
    }

}
