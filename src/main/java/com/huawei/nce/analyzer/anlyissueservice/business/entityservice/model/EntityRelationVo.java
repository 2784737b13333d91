package com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model;

/**
 * View of one parent-to-child link. It adds the child's name, which EntityRelation does not carry.
 * All fields start null.
 */
public class EntityRelationVo {
    /**
     * 父实例ID
     */
    private String entityId1;

    /**
     * 子实例ID
     */
    private String entityId2;

    /**
     * 子实例名称
     */
    private String entityId2Name;

    /**
     * 获取父实例ID
     *
     * @return entityId1
     */
    public String getEntityId1() {
        return entityId1;
    }

    /**
     * 获取子实例ID
     *
     * @return entityId2
     */
    public String getEntityId2() {
        return entityId2;
    }

    /**
     * 获取子实例名称
     *
     * @return entityId2Name
     */
    public String getEntityId2Name() {
        return entityId2Name;
    }

    /**
     * 设置父实例ID
     *
     * @param entityId1 the entity id 1
     */
    public void setEntityId1(String entityId1) {
        this.entityId1 = entityId1;
    }

    /**
     * 设置子实例ID
     *
     * @param entityId2 the entity id 2
     */
    public void setEntityId2(String entityId2) {
        this.entityId2 = entityId2;
    }

    /**
     * 设置子实例名称
     *
     * @param entityId2Name the entity id 2 name
     */
    public void setEntityId2Name(String entityId2Name) {
        this.entityId2Name = entityId2Name;
    }

}
