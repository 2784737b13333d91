package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

/**
 * Pm里面模型的信息
 *
 */
public class EntityTypePm {
    /**
     * 工程名称
     */
    private String app;

    /**
     * Get工程名称
     *
     * @return 返回工程名称
     */
    public String getApp() {
        return app;
    }

    /**
     * Get部署名称
     *
     * @return 部署名称
     */
    public String getSolution() {
        return solution;
    }

    /**
     * Get资源类型
     *
     * @return 返回资源类型
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * Get指标所在的类
     *
     * @return 返回指标所在的类
     */
    public Class<? extends Measurable> getObjectClazz() {
        // The bound limits objectClazz to Measurable subtypes, so no other class can be held here.
        return objectClazz;
    }

    /**
     * 部署名称
     */
    private String solution;

    /**
     * 资源类型
     */
    private String resourceType;

    /**
     * 指标所在的类
     */
    private Class<? extends Measurable> objectClazz;

    /**
     * 构造方法
     *
     * @param app 工程名称
     * @param solution 部署名称
     * @param resourceType 资源类型
     * @param objectClazz 指标所在的类
     */
    public EntityTypePm(String app, String solution, String resourceType,
                        Class<? extends Measurable> objectClazz) {
        // No argument is checked, so any getter may return null. There are no setters, so all four
        // values stay fixed once the constructor has run.
        this.app = app;
        this.solution = solution;
        this.resourceType = resourceType;
        this.objectClazz = objectClazz;
    }

}
