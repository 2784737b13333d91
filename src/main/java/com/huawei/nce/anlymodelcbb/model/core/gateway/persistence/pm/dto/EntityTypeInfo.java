package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

/**
 * 传参信息
 *
 * @param <T> 类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityTypeInfo<T extends Measurable> {
    /**
     * 部署名称
     */
    private String solution;

    /**
     * 工程名称
     */
    private String app;

    /**
     * 实体类名
     */
    private String entityClazz;

    /**
     * 传递的参数
     */
    @JsonIgnore
    private Class<T> objectClazz;

    /**
     * 资源类型
     */
    private String resourceType;


    /**
     * Get部署名称
     *
     * @return 返回部署名称
     */
    public String getSolution() {
        // Because of the class annotation, unknown JSON fields are dropped on read. A field
        // renamed on either side then reads as null instead of failing.
        return solution;
    }

    /**
     * Get工程名称
     *
     * @return 返回工程名称
     */
    public String getApp() {
        return app;
    }

    /**
     * Get实体类名
     *
     * @return 返回实体类名
     */
    public String getEntityClazz() {
        return entityClazz;
    }

    /**
     * Get传递的参数
     *
     * @return 返回传递的参数
     */
    public Class<T> getObjectClazz() {
        // Jackson never writes or reads objectClazz because it carries @JsonIgnore. After
        // deserialization it stays null until setObjectClazz is called, and only entityClazz
        // travels as JSON.
        return objectClazz;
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
     * Set部署名称
     *
     * @param solution 部署名称
     */
    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Set工程名称
     *
     * @param app 工程名称
     */
    public void setApp(String app) {
        this.app = app;
    }

    /**
     * Set实体类名
     *
     * @param entityClazz 实体类名
     */
    public void setEntityClazz(String entityClazz) {
        this.entityClazz = entityClazz;
    }

    /**
     * Set传递的参数
     *
     * @param objectClazz 传递的参数
     */
    public void setObjectClazz(Class<T> objectClazz) {
        // Nothing here checks that this class matches the name in entityClazz, so the two values
        // can disagree.
        this.objectClazz = objectClazz;
    }

    /**
     * Set资源类型
     *
     * @param resourceType 资源类型
     */
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
