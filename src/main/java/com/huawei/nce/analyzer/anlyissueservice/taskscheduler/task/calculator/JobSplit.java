/*
 * Mutable value object describing one piece of a split job: the task IDs it covers, its offset,
 * limit and record total, the node meant to run it, and an optional entity type, source property
 * and dispatch condition. Subclasses of AbstractTaskCalculator build these in calcJobSplits.
 * Splits with a limit of zero or less are dropped there, and the rest are passed to
 * jobSplitToTask. Setters return the same instance so a split can be built in one chained
 * expression, and equals, hashCode and toString all cover every field.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterNode;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.List;

//封装子任务信息
public class JobSplit {
    /**
     * Stored as given, not copied, so later changes to the caller's list show through here and in
     * equals and hashCode.
     */
    private List<String> taskIds;

    private long offset;

    /**
     * Must be greater than zero for the split to survive the filter in
     * AbstractTaskCalculator.buildExecTaskInfo.
     */
    private long limit;

    private long totalRecords;

    private ClusterNode execNode;

    /**
     * Null until set; equals and hashCode treat two null values as equal.
     */
    private String entityType = null;

    private String sourceProperty = null;
    //任务调度自定义参数
    private DispatchAdditionCondition dispatchAdditionCondition;

    public List<String> getTaskIds() {
        return this.taskIds;
    }

    public long getOffset() {
        return this.offset;
    }

    public long getLimit() {
        return this.limit;
    }

    public long getTotalRecords() {
        return this.totalRecords;
    }

    public ClusterNode getExecNode() {
        return this.execNode;
    }

    public String getEntityType() {
        return this.entityType;
    }

    public String getSourceProperty() {
        return this.sourceProperty;
    }

    public DispatchAdditionCondition getDispatchAdditionCondition() {
        return this.dispatchAdditionCondition;
    }

    /**
     * Returns this so calls can chain, e.g. new
     * JobSplit().setTaskIds(ids).setOffset(0).setLimit(4).
     */
    public JobSplit setTaskIds(List<String> taskIds) {
        this.taskIds = taskIds;
        return this;
    }

    public JobSplit setOffset(long offset) {
        this.offset = offset;
        return this;
    }

    public JobSplit setLimit(long limit) {
        this.limit = limit;
        return this;
    }

    public JobSplit setTotalRecords(long totalRecords) {
        this.totalRecords = totalRecords;
        return this;
    }

    public JobSplit setExecNode(ClusterNode execNode) {
        this.execNode = execNode;
        return this;
    }

    public JobSplit setEntityType(String entityType) {
        this.entityType = entityType;
        return this;
    }

    public JobSplit setSourceProperty(String sourceProperty) {
        this.sourceProperty = sourceProperty;
        return this;
    }

    public JobSplit setDispatchAdditionCondition(DispatchAdditionCondition dispatchAdditionCondition) {
        this.dispatchAdditionCondition = dispatchAdditionCondition;
        return this;
    }

    /**
     * Compares field by field in declaration order and stops at the first mismatch. Reference
     * fields are compared null-safely and longs with ==, so two splits are equal only with equal
     * task lists in the same order, the same three numbers, and equal node, strings and condition.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof JobSplit)) {
            return false;
        } else {
            JobSplit other = (JobSplit) o;
            // Also asks the other object, so a subclass that narrows canEqual can refuse equality
            // with a plain JobSplit and keep equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$taskIds = this.getTaskIds();
                Object other$taskIds = other.getTaskIds();
                if (this$taskIds == null) {
                    if (other$taskIds != null) {
                        return false;
                    }
                } else if (!this$taskIds.equals(other$taskIds)) {
                    return false;
                }

                if (this.getOffset() != other.getOffset()) {
                    return false;
                } else if (this.getLimit() != other.getLimit()) {
                    return false;
                } else if (this.getTotalRecords() != other.getTotalRecords()) {
                    return false;
                } else {
                    Object this$execNode = this.getExecNode();
                    Object other$execNode = other.getExecNode();
                    if (this$execNode == null) {
                        if (other$execNode != null) {
                            return false;
                        }
                    } else if (!this$execNode.equals(other$execNode)) {
                        return false;
                    }

                    Object this$entityType = this.getEntityType();
                    Object other$entityType = other.getEntityType();
                    if (this$entityType == null) {
                        if (other$entityType != null) {
                            return false;
                        }
                    } else if (!this$entityType.equals(other$entityType)) {
                        return false;
                    }

                    Object this$sourceProperty = this.getSourceProperty();
                    Object other$sourceProperty = other.getSourceProperty();
                    if (this$sourceProperty == null) {
                        if (other$sourceProperty != null) {
                            return false;
                        }
                    } else if (!this$sourceProperty.equals(other$sourceProperty)) {
                        return false;
                    }

                    Object this$dispatchAdditionCondition = this.getDispatchAdditionCondition();
                    Object other$dispatchAdditionCondition = other.getDispatchAdditionCondition();
                    if (this$dispatchAdditionCondition == null) {
                        if (other$dispatchAdditionCondition != null) {
                            return false;
                        }
                    } else if (!this$dispatchAdditionCondition.equals(other$dispatchAdditionCondition)) {
                        return false;
                    }

                    return true;
                }
            }
        }
    }

    /**
     * Overridable hook for subclasses that add state; the base version accepts any JobSplit.
     */
    protected boolean canEqual(Object other) {
        return other instanceof JobSplit;
    }

    /**
     * Folds the fields in the same order as equals: it starts at 1, multiplies by 59 and adds each
     * field's hash, using 43 for null. Because every field is mutable, changing a split after
     * putting it in a hash-based collection leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $taskIds = this.getTaskIds();
        result = result * PRIME + ($taskIds == null ? 43 : $taskIds.hashCode());
        long $offset = this.getOffset();
        // Folds a long into an int by XORing its high and low 32 bits; e.g. offset 5 gives 0 ^ 5 =
        // 5, while 2^32 gives 1 ^ 2^32, which casts to 1.
        result = result * PRIME + (int) ($offset >>> 32 ^ $offset);
        long $limit = this.getLimit();
        result = result * PRIME + (int) ($limit >>> 32 ^ $limit);
        long $totalRecords = this.getTotalRecords();
        result = result * PRIME + (int) ($totalRecords >>> 32 ^ $totalRecords);
        Object $execNode = this.getExecNode();
        result = result * PRIME + ($execNode == null ? 43 : $execNode.hashCode());
        Object $entityType = this.getEntityType();
        result = result * PRIME + ($entityType == null ? 43 : $entityType.hashCode());
        Object $sourceProperty = this.getSourceProperty();
        result = result * PRIME + ($sourceProperty == null ? 43 : $sourceProperty.hashCode());
        Object $dispatchAdditionCondition = this.getDispatchAdditionCondition();
        result = result * PRIME + ($dispatchAdditionCondition == null ? 43 : $dispatchAdditionCondition.hashCode());
        return result;
    }

    /**
     * Lists every field, including the full task ID list, so the output grows with the number of
     * IDs.
     */
    @Override
    public String toString() {
        return "JobSplit(taskIds=" + this.getTaskIds() + ", offset=" + this.getOffset() + ", limit=" + this.getLimit() + ", totalRecords=" + this.getTotalRecords() + ", execNode=" + this.getExecNode() + ", entityType=" + this.getEntityType() + ", sourceProperty=" + this.getSourceProperty() + ", dispatchAdditionCondition=" + this.getDispatchAdditionCondition() + ")";
    }
}
