/*
 * Holds the node-level ESQM settings: an enable flag, per-protocol flags for SCTP, GTP and TCP,
 * and a public VPN flag, each exposed through Lombok getters and setters.
 */
package com.huawei.nce.analyzer.common.model.cap.esqm;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.node.NodeConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Config(objectTypes =
    "node.Node")
public class NodeCfgEsqm extends NodeConfig {
    @ConfigProperty
    private Boolean enabled;

    @ConfigProperty
    private Boolean sctp;

    @ConfigProperty
    private Boolean gtp;

    @ConfigProperty
    private Boolean tcp;

    /**
     * Unlike the other flags, which are null until set, this one starts as FALSE.
     */
    @ConfigProperty
    private Boolean isPublicVpnEnable = Boolean.FALSE;

    public NodeCfgEsqm(String name, Node node, CapEsqm cap) {
        this(name);
        this.init(name, node, cap);
    }

    public NodeCfgEsqm(String name) {
        super(name, new CapEsqm());
    }
}
