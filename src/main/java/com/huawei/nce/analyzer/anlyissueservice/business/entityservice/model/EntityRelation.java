/*
 * Models one relation between a parent entity and a child entity within a task, with a relation
 * type, a weight and an optional event time. The five-argument constructor fills in everything
 * except eventTime, which stays null until setEventTime is called. equals and hashCode use all six
 * fields with null-safe comparisons, so two relations that differ only in event time count as
 * different in sets and maps. Every field has a setter, so changing a field while the object is in
 * a hashed collection breaks lookups.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model;

public class EntityRelation {
    /**
     * 任务ID
     */
    private String taskId = null;

    /**
     * 父实例ID
     */
    private String entityId1 = null;

    /**
     * 子实例ID
     */
    private String entityId2 = null;

    /**
     * 关系类型ID
     */
    private String relationType = null;

    /**
     * 实例权重
     */
    private String weight = null;

    /**
     * 事件时间
     */
    private Long eventTime;

    /**
     * Instantiates a new Entity relation.
     *
     * @param taskId       the task id
     * @param entityId1    the entity id 1
     * @param entityId2    the entity id 2
     * @param relationType the relation type
     * @param weight       the weight
     */
    public EntityRelation(String taskId, String entityId1, String entityId2, String relationType, String weight) {
        this.taskId = taskId;
        this.entityId1 = entityId1;
        this.entityId2 = entityId2;
        this.relationType = relationType;
        this.weight = weight;
    }

    /**
     * Gets task id.
     *
     * @return the task id
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Gets entity id 1.
     *
     * @return the entity id 1
     */
    public String getEntityId1() {
        return entityId1;
    }

    /**
     * Gets entity id 2.
     *
     * @return the entity id 2
     */
    public String getEntityId2() {
        return entityId2;
    }

    /**
     * Gets relation type.
     *
     * @return the relation type
     */
    public String getRelationType() {
        return relationType;
    }

    /**
     * Gets weight.
     *
     * @return the weight
     */
    public String getWeight() {
        return weight;
    }

    public Long getEventTime() {
        return eventTime;
    }

    /**
     * Sets task id.
     *
     * @param taskId the task id
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Sets entity id 1.
     *
     * @param entityId1 the entity id 1
     */
    public void setEntityId1(String entityId1) {
        this.entityId1 = entityId1;
    }

    /**
     * Sets entity id 2.
     *
     * @param entityId2 the entity id 2
     */
    public void setEntityId2(String entityId2) {
        this.entityId2 = entityId2;
    }

    /**
     * Sets relation type.
     *
     * @param relationType the relation type
     */
    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    /**
     * Sets weight.
     *
     * @param weight the weight
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * Checks identity first, then the type, then asks the other object's canEqual. Last, it
     * compares the six fields in order and returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EntityRelation)) {
            return false;
        }
        EntityRelation other = (EntityRelation) o;
        // Asking the other side lets a subclass that overrides canEqual refuse equality with plain
        // EntityRelation objects, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisTaskId = getTaskId();
        Object otherTaskId = other.getTaskId();
        // Two nulls count as equal, and a null never equals a non-null; otherwise the value's own
        // equals decides. The same pattern repeats for each field below.
        if (thisTaskId == null ? otherTaskId != null : !thisTaskId.equals(otherTaskId)) {
            return false;
        }
        Object thisEntityId1 = getEntityId1();
        Object otherEntityId1 = other.getEntityId1();
        if (thisEntityId1 == null ? otherEntityId1 != null : !thisEntityId1.equals(otherEntityId1)) {
            return false;
        }
        Object thisEntityId2 = getEntityId2();
        Object otherEntityId2 = other.getEntityId2();
        if (thisEntityId2 == null ? otherEntityId2 != null : !thisEntityId2.equals(otherEntityId2)) {
            return false;
        }
        Object thisRelationType = getRelationType();
        Object otherRelationType = other.getRelationType();
        if (thisRelationType == null ? otherRelationType != null : !thisRelationType.equals(otherRelationType)) {
            return false;
        }
        Object thisWeight = getWeight();
        Object otherWeight = other.getWeight();
        if (thisWeight == null ? otherWeight != null : !thisWeight.equals(otherWeight)) {
            return false;
        }
        Object thisEventTime = getEventTime();
        Object otherEventTime = other.getEventTime();
        // Long.equals compares values, so 5L in both objects matches even when they are different
        // Long instances.
        if (thisEventTime == null ? otherEventTime != null : !thisEventTime.equals(otherEventTime)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true for any EntityRelation, including subclasses; a subclass that overrides it can
     * narrow that.
     */
    protected boolean canEqual(Object other) {
        return other instanceof EntityRelation;
    }

    @Override
    public int hashCode() {
        // Starts at 1. For each field, in the same order as equals, it multiplies by 59 and adds
        // the field's hash, or 43 when the field is null. Example: with all six fields null the
        // steps give 102, 6061, 357642, 21100921 and 1244954382, and the last step wraps in int
        // arithmetic to 437864549.
        int result = 1;
        Object taskIdValue = getTaskId();
        result = result * 59 + (taskIdValue == null ? 43 : taskIdValue.hashCode());
        Object entityId1Value = getEntityId1();
        result = result * 59 + (entityId1Value == null ? 43 : entityId1Value.hashCode());
        Object entityId2Value = getEntityId2();
        result = result * 59 + (entityId2Value == null ? 43 : entityId2Value.hashCode());
        Object relationTypeValue = getRelationType();
        result = result * 59 + (relationTypeValue == null ? 43 : relationTypeValue.hashCode());
        Object weightValue = getWeight();
        result = result * 59 + (weightValue == null ? 43 : weightValue.hashCode());
        Object eventTimeValue = getEventTime();
        // Hashes the same six fields that equals compares, so equal objects always get equal hash
        // codes.
        result = result * 59 + (eventTimeValue == null ? 43 : eventTimeValue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EntityRelation(taskId=" + getTaskId() + ", entityId1=" + getEntityId1() + ", entityId2=" + getEntityId2() + ", relationType=" + getRelationType() + ", weight=" + getWeight() + ", eventTime=" + getEventTime() + ")";
    }

    /**
     * The no-argument constructor leaves every field null, which the null handling in equals,
     * hashCode and toString accepts.
     */
    public EntityRelation() {
    }
}
