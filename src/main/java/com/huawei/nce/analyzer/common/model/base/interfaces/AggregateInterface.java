package com.huawei.nce.analyzer.common.model.base.interfaces;

import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.TypeIds;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * 聚合接口 (Eth-Trunk): an interface bundling member interfaces, which point back to it through
 * their aggregateInterface reference.
 */
@EqualsAndHashCode(callSuper = true, exclude = "members")
@TypeIds("AGGREGATE_INTERFACE")
public class AggregateInterface extends Interface {
    @OneToMany(type = Interface.class, addMethodName = "addMember")
    private final List<Interface> members = new ArrayList<>();

    public AggregateInterface(String name, String nameOnNode, String nodeId) {
        super(name, nameOnNode, nodeId);
    }

    /**
     * A null or already present member is not added.
     */
    public boolean addMember(Interface member) {
        if (null == member || members.contains(member)) {
            return false;
        }
        members.add(member);
        member.setAggregateInterface(this);
        member.setAggregateInterfaceId(this.getId());
        return true;
    }

    /**
     * A copy, so changing the list leaves the members unchanged.
     */
    public List<Interface> getMembers() {
        return new ArrayList<>(members);
    }

    @Override
    public boolean isAggregateInterface() {
        return true;
    }
}
