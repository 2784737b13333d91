/*
 * Flow path node with its own in and out interface IDs and indexes, which FlowPathNode's interface
 * queries include and which join nodeId in equality.
 */
package com.huawei.nce.analyzer.common.model.base.flow;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class SingleFlowPathNode extends FlowPathNode {
    private String inIfcId; // 入接口ID
    private String outIfcId; // 出接口ID

    private String inIfIndex; // 入接口索引
    private String outIfIndex; // 出接口索引

    public SingleFlowPathNode(Flow flow, String nodeId) {
        super(flow, nodeId);
    }
}
