/*
 * Holds the per-node anomaly-identification settings, an enable flag and an indicator identifier,
 * with Lombok getters and setters; both fields stay null until set.
 */
package com.huawei.nce.analyzer.common.model.cap.anomalyidentify;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.node.NodeConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * 异常识别配置
 *
 */
@Getter
@Setter
@Config(objectTypes = "node.Node")
public class NodeCfgAnomalyIdentifyKpi extends NodeConfig {
    @ConfigProperty
    private Boolean enabled;

    @ConfigProperty
    private String indicatorId;

    /**
     * Because this(name) must come first, the base is built with a fresh CapAnomalyIdentify, and
     * init then receives the caller's node and cap.
     */
    public NodeCfgAnomalyIdentifyKpi(String name, Node node, CapAnomalyIdentify cap) {
        this(name);
        this.init(name, node, cap);
    }

    public NodeCfgAnomalyIdentifyKpi(String name) {
        super(name, new CapAnomalyIdentify());
    }
}
