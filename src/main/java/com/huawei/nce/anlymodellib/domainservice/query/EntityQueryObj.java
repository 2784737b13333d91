/*
 * Mutable description of an entity lookup: entities of entityClazz, with resourceType and
 * solution, as they were at timestamp, whose propertyName value is one of values. It holds no
 * logic and checks nothing; every field is set and read through a plain setter and getter.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

import com.huawei.nce.anlymodellib.model.base.Entity;

import java.util.List;

/**
 * 实体查询对象：在某一时刻，查找某实体类某一属性的值在values中的实体
 *
 * @param <T> 实体类型
 */
public class EntityQueryObj<T extends Entity> {
    private String solution;

    /**
     * The Class object keeps T available at run time, since the generic parameter itself is
     * erased.
     */
    private Class<T> entityClazz;

    private String resourceType;

    /**
     * A primitive long, so an unset timestamp reads as 0 rather than null.
     */
    private long timestamp;

    private String propertyName;

    /**
     * setValues stores the given list itself and getValues returns that same list, so a change
     * made through either is seen by the query.
     */
    private List<String> values;

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public Class<T> getEntityClazz() {
        return entityClazz;
    }

    public void setEntityClazz(Class<T> entityClazz) {
        this.entityClazz = entityClazz;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
