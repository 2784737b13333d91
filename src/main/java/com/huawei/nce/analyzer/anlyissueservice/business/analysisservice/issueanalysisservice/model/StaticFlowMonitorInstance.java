/*
 * Describes a static flow monitoring instance: an operation type, a creation time, a monitoring
 * duration in seconds and a list of resources, each carrying a list of flow IDs. Both the outer
 * class and the nested StaticFlowResource are mutable beans whose equals, hashCode and toString
 * cover every field. Two instances are equal when their scalar fields match and their lists hold
 * equal resources in the same order. Setters store the given lists by reference and getters return
 * that same reference.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

import java.util.List;

/**
 * 静态流监控实例
 *
 */
public class StaticFlowMonitorInstance {
    /**
     * 操作类型
     */
    private String opeType;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 监控时长
     */
    private long activateSeconds;

    /**
     * 监控资源
     */
    private List<StaticFlowResource> flowMonitorResource;

    public String getOpeType() {
        return opeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getActivateSeconds() {
        return activateSeconds;
    }

    public List<StaticFlowResource> getFlowMonitorResource() {
        return flowMonitorResource;
    }

    public void setOpeType(String opeType) {
        this.opeType = opeType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setActivateSeconds(long activateSeconds) {
        this.activateSeconds = activateSeconds;
    }

    public void setFlowMonitorResource(List<StaticFlowResource> flowMonitorResource) {
        this.flowMonitorResource = flowMonitorResource;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StaticFlowMonitorInstance)) return false;
        final StaticFlowMonitorInstance other = (StaticFlowMonitorInstance)o;
        if (!other.canEqual(this)) return false;
        final Object this$opeType = this.getOpeType(), other$opeType = other.getOpeType();
        if ((this$opeType == null) ? other$opeType != null : !this$opeType.equals(other$opeType)) return false;
        // Primitive longs are compared directly with !=, so there is no null case here.
        if (this.getCreateTime() != other.getCreateTime()) return false;
        if (this.getActivateSeconds() != other.getActivateSeconds()) return false;
        final Object this$flowMonitorResource = this.getFlowMonitorResource(), other$flowMonitorResource = other.getFlowMonitorResource();
        // List.equals compares element by element in order, so this calls
        // StaticFlowResource.equals for each pair of resources.
        if ((this$flowMonitorResource == null) ? other$flowMonitorResource != null : !this$flowMonitorResource.equals(other$flowMonitorResource)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StaticFlowMonitorInstance;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $opeType = this.getOpeType();
        result = result * PRIME + (($opeType == null) ? 43 : $opeType.hashCode());
        final long $createTime = this.getCreateTime();
        // Folds a long into an int by XOR of its high and low 32 bits. For example, createTime =
        // 1L<<32 gives (1L<<32) ^ 1, which casts to 1.
        result = result * PRIME + (int)($createTime ^ ($createTime >>> 32));
        final long $activateSeconds = this.getActivateSeconds();
        result = result * PRIME + (int)($activateSeconds ^ ($activateSeconds >>> 32));
        final Object $flowMonitorResource = this.getFlowMonitorResource();
        // A null list adds 43, while an empty list adds its own hash of 1, so null and empty lists
        // hash and compare differently.
        result = result * PRIME + (($flowMonitorResource == null) ? 43 : $flowMonitorResource.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StaticFlowMonitorInstance(opeType=" + this.getOpeType() + ", createTime=" + this.getCreateTime() + ", activateSeconds=" + this.getActivateSeconds() + ", flowMonitorResource=" + this.getFlowMonitorResource() + ")";
    }

    /**
     * One monitored resource, identified by its list of flow IDs. Equality and hashing depend only
     * on that list, and a null list equals only another null list.
     */
    public static class StaticFlowResource{

        private List<String> flowIds;

        public List<String> getFlowIds() {
            return flowIds;
        }

        public void setFlowIds(List<String> flowIds) {
            this.flowIds = flowIds;
        }
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof StaticFlowResource)) return false;
            final StaticFlowResource other = (StaticFlowResource)o;
            if (!other.canEqual(this)) return false;
            final Object this$flowIds = this.getFlowIds(), other$flowIds = other.getFlowIds();
            if ((this$flowIds == null) ? other$flowIds != null : !this$flowIds.equals(other$flowIds)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof StaticFlowResource;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $flowIds = this.getFlowIds();
            // With flowIds null the hash is 1*59+43 = 102.
            result = result * PRIME + (($flowIds == null) ? 43 : $flowIds.hashCode());
            return result;
        }

        @Override
        public String toString(){

            // The outer class name is prefixed to mark this as the nested type.
            return "StaticFlowMonitorInstance.StaticFlowResource(flowIds=" + this.getFlowIds() + ")";
        }

    }
}
