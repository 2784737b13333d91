package com.huawei.nce.analyzer.common.model.base.interfaces;

import com.huawei.nce.analyzer.common.model.metadata.annotation.TypeIds;

import lombok.EqualsAndHashCode;

/**
 * 子接口: an interface under a parent interface, on the parent's node. The constructor adds it to
 * its parent.
 */
@EqualsAndHashCode(callSuper = true)
@TypeIds("SUB_INTERFACE")
public class SubInterface extends Interface {
    public SubInterface(String name, String nameOnNode, String nodeId) {
        super(name, nameOnNode, nodeId);
    }

    public SubInterface(String name, String nameOnNode, Interface parent) {
        super(name, nameOnNode, parent.getNodeId());
        parent.addSubInterface(this);
    }

    @Override
    public boolean isSubInterface() {
        return true;
    }
}
