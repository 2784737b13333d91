/*
 * A board of a network element, registered with the CARD type id; it adds no state, and its
 * equality covers only the fields inherited from PhysicalComponent.
 */
package com.huawei.nce.analyzer.common.model.base.component;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.metadata.annotation.TypeIds;

import lombok.EqualsAndHashCode;

/**
 * 单板: a board of a network element.
 */
@EqualsAndHashCode(callSuper = true)
@TypeIds("CARD")
public class Card extends PhysicalComponent {
    public Card(String name, String uniqueId, Node node) {
        super(name, uniqueId, node);
    }
}
