/*
 * Immutable pair of a member object and whether it was added or removed; both are fixed in the
 * constructor and only read afterwards through the getters.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta;

/**
 * 成员变更记录：被添加或删除的成员对象及其操作类型
 */
public class MemberChangeRecord {
    /**
     * 成员操作类型
     */
    public enum MemberOpType {
        ADD,
        DEL
    }

    private final Object value;

    private final MemberOpType type;

    public MemberChangeRecord(Object value, MemberOpType type) {
        this.value = value;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public MemberOpType getType() {
        return type;
    }
}
