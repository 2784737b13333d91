/*
 * Topology-level SLA config tied to a CapEsqm, built either from a name alone or from a name, node
 * and capability, with the latter calling init after construction.
 */
package com.huawei.nce.analyzer.common.model.cap.sla;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.node.NodeConfig;
import com.huawei.nce.analyzer.common.model.cap.esqm.CapEsqm;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;

/**
 * Topology Configuration Class for Sla
 */
@Config(objectTypes = "topo.Topology")
public class TopoCfgSla extends NodeConfig {
    public TopoCfgSla(String name, Node obj, CapEsqm cap) {
        this(name);
        init(name, obj,cap);
    }

    /**
     * Package-private so TopoCfgHvpn can chain to it; it passes only the name to the superclass,
     * with no capability.
     */
    TopoCfgSla(String name){
        super(name);
    }

}
