/*
 * Carries one entity's task id, id, name, type, unit, valid flag and delay. Every setter returns
 * this, so an instance can be built in one chained expression. The two primitive fields read as 0
 * when they are never set.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model;

public class EntityInfo {

    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 实例ID
     */
    private String entityId;

    /**
     * 实例名称
     */
    private String entityName;

    /**
     * 实例类型
     */
    private String entityType;

    /**
     * 数据可用状态
     */
    private int isValid;

    /**
     * 实例单位
     */
    private String unit;

    /**
     * 时延
     */
    private long delay;

    @Override
    public String toString() {
        // Builds the text from the getters in declaration order, so a subclass that overrides a
        // getter changes what is printed.
        return "EntityInfo(taskId=" + getTaskId() + ", entityId=" + getEntityId() + ", entityName=" + getEntityName() + ", entityType=" + getEntityType() + ", isValid=" + getIsValid() + ", unit=" + getUnit() + ", delay=" + getDelay() + ")";
    }

    public String getTaskId() {
        return taskId;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getEntityType() {
        return entityType;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getUnit() {
        return unit;
    }

    public long getDelay() {
        return delay;
    }

    public EntityInfo setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public EntityInfo setEntityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    public EntityInfo setEntityName(String entityName) {
        this.entityName = entityName;
        return this;
    }

    public EntityInfo setEntityType(String entityType) {
        this.entityType = entityType;
        return this;
    }

    /**
     * isValid is a plain int, so any integer is accepted; this class does not limit it to
     * particular values.
     */
    public EntityInfo setIsValid(int isValid) {
        this.isValid = isValid;
        return this;
    }

    public EntityInfo setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    /**
     * delay is a primitive long, so an unset delay reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    public EntityInfo setDelay(long delay) {
        this.delay = delay;
        return this;
    }
}
