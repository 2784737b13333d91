/*
 * Names a relation type as an owner plus a relation name, and toString joins them with a dot. The
 * String constructor resolves the owner by name through InvModelSource.valueOf.
 */
package com.huawei.nce.anly.inv.cbb;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * InvRelationType,表示一种关系型资源的类型
 */
@Getter
@EqualsAndHashCode
public class InvRelationType {

    /**
     * 归属
     */
    private InvModelSource owner;

    /**
     * 名称
     */
    private String relationName;

    public InvRelationType(String owner, String relationName) {
        this.owner = InvModelSource.valueOf(owner);
        this.relationName = relationName;
    }

    public InvRelationType(InvModelSource owner, String relationName) {
        this.owner = owner;
        this.relationName = relationName;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        return owner + "." + relationName;
    }
}
