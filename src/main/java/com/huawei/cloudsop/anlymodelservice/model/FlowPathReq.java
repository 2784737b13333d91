/*
 * Bundles the inputs of one flow path calculation: solution, app, measurable type, resource type,
 * element id and a time value. Only the constructor sets the fields, and there are no setters, so
 * a request cannot change once built.
 */
package com.huawei.cloudsop.anlymodelservice.model;

/**
 * 流路径计算需要的参数
 *
 */
public class FlowPathReq {
    private String solution;
    private String app;
    private String measurableType;
    private String resourceType;
    private String id;
    /**
     * The constructor stores values as given, with no checks, so nulls and any long value are
     * accepted.
     */
    private long time;

    /**
     * 构造函数
     *
     * @param solution 解决方案
     * @param app APP
     * @param measurableType 元素类型
     * @param resourceType 资源类型
     * @param id id
     * @param time 时间
     */
    public FlowPathReq(String solution, String app, String measurableType, String resourceType, String id, long time) {
        this.solution = solution;
        this.app = app;
        this.measurableType = measurableType;
        this.resourceType = resourceType;
        this.id = id;
        this.time = time;
    }

    public String getSolution() {
        return solution;
    }

    public String getApp() {
        return app;
    }

    public String getMeasurableType() {
        return measurableType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getId() {
        return id;
    }

    public long getTime() {
        return time;
    }
}
