/*
 * Holds one link entry of a plugin resource configuration as a mutable bean. Every field is read
 * and written only through its plain getter and setter, and nothing here checks or parses the
 * values.
 */
package com.huawei.nce.analyzer.inv.handler.pluginmgr.model;

/**
 * 插件资源配置里的一条关联：关系名、目的资源类型（"来源.类型"）、过滤表达式（SpEL，空为全部）、业务类型、关系明细和数据源ID
 */
public class Link {
    private String name;
    private String destination;
    private String filter;
    private String serviceType;
    private String relation;
    /**
     * Starts at 1 rather than the int default of 0, so a link whose configuration never calls
     * setDSrcId keeps data source ID 1.
     */
    private int dSrcId = 1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getDSrcId() {
        return dSrcId;
    }

    public void setDSrcId(int dSrcId) {
        this.dSrcId = dSrcId;
    }
}
