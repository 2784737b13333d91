package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfo;

import java.util.List;
import java.util.Map;

/**
 * 对象指标持有上下文
 *
 * @param <MetaType> 元数据的类型
 */
public class ObjectPmContext<MetaType extends ObjectMetaInfo> {
    /**
     * 工程名称
     */
    private String app;

    /**
     * 部署名称
     */
    private String solution;

    /**
     * 资源类型
     */
    private String resourceType;

    /**
     * 对象元数据
     */
    private MetaType objectMetaInfo;

    /**
     * 属性键值对的列表
     */
    private List<Map<String, Object>> propertyKeyValues;

    /**
     * 构造函数
     *
     * @param app 工程名称
     * @param solution 部署名称
     * @param resourceType 资源类型
     * @param objectMetaInfo 对象元数据
     * @param propertyKeyValues 属性键值对的列表
     */
    protected ObjectPmContext(String app, String solution, String resourceType, MetaType objectMetaInfo,
            List<Map<String, Object>> propertyKeyValues) {
        // The constructor is protected, so only subclasses such as EntityPmContext or code in this
        // package can create instances.
        this.app = app;
        this.solution = solution;
        this.resourceType = resourceType;
        this.objectMetaInfo = objectMetaInfo;
        // The list is stored by reference, with no copy and no null check.
        this.propertyKeyValues = propertyKeyValues;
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
     * Get部署名称
     *
     * @return 返回部署名称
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
     * Get对象元数据
     *
     * @return 返回对象元数据
     */
    public MetaType getObjectMetaInfo() {
        // The subclass fixes MetaType; EntityPmContext binds it to EntityMetaInfo.
        return objectMetaInfo;
    }

    /**
     * Get属性键值对的列表
     *
     * @return 返回属性键值对的列表
     */
    public List<Map<String, Object>> getPropertyKeyValues() {
        // Returns the stored list instance itself. Changes made through it alter this context's
        // data and the caller's original list alike.
        return propertyKeyValues;
    }
}
