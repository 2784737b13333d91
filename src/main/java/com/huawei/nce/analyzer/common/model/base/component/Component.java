package com.huawei.nce.analyzer.common.model.base.component;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * 组件: a part of a network element (a card, a port group), held in the node's aggregate. The
 * constructor adds it to its node.
 */
@EqualsAndHashCode(callSuper = true, exclude = "node")
@Getter
@Entity
public class Component extends Measurable {
    @ManyToOne(type = Node.class, isParent = true, idPropertyName = "nodeId")
    private Node node;

    @Property
    private String nodeId;

    public Component(String name, String uniqueId, Node node) {
        super(name, uniqueId);
        this.node = node;
        if (null != node) {
            this.nodeId = node.getId();
            node.addComponent(this);
        }
    }
}
