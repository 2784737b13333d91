/*
 * Holds the node-level settings of the resource-prediction capability: an enabled flag and an
 * indicator ID, both marked as config properties. An instance can be built from a name alone,
 * which gives the superclass a new capability, or from a name, node and capability, which then
 * also runs init.
 */
package com.huawei.nce.analyzer.common.model.cap.resourcepredict;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.node.NodeConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

/**
 * 资源预测kpi配置
 */
@Config(objectTypes = "node.Node")
public class NodeCfgResourcePredictKpi extends NodeConfig {

    /**
     * Chains to the name-only constructor, so a new CapResourcePredict reaches the superclass
     * first, and init then receives the node and the given capability.
     */
    public NodeCfgResourcePredictKpi(String name, Node obj, CapResourcePredict cap) {
        this(name);
        init(name, obj,cap);
    }

    public NodeCfgResourcePredictKpi(String name) {
        super(name, new CapResourcePredict());
    }



    /**
     * Boxed Boolean, so it is null until set, and readers must handle null rather than assume
     * false.
     */
    @ConfigProperty
    private Boolean enabled;

    @ConfigProperty
    private String indicatorId;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getIndicatorId() {
        return indicatorId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndicatorId(String indicatorId) {
        this.indicatorId = indicatorId;
    }

}
