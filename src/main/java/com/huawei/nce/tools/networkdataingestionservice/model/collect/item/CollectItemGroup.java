/*
 * Tree node for collect item groups. It keeps all fields of CollectItemGroupPO and adds child
 * groups of the same type, so nesting can go to any depth; null fields are omitted on
 * serialization.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.collect.item;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectItemGroupPO;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CollectItemGroup extends CollectItemGroupPO {
    /**
     * 子节点
     */
    private List<CollectItemGroup> subNodes;

    public List<CollectItemGroup> getSubNodes() {
        return this.subNodes;
    }

    public void setSubNodes(List<CollectItemGroup> subNodes) {
        this.subNodes = subNodes;
    }
}
