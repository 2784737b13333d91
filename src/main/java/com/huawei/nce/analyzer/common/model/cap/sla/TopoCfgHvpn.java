/*
 * Topology-level HVPN config that adds no state to TopoCfgSla; its public constructor chains to
 * the private name-only one and then passes the node and ESQM capability to init.
 */
package com.huawei.nce.analyzer.common.model.cap.sla;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.cap.esqm.CapEsqm;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;

/**
 * Topology Configuration Class for HVPN
 */
@Config(objectTypes = "topo.Topology")
public class TopoCfgHvpn extends TopoCfgSla {


    public TopoCfgHvpn(String name, Node obj, CapEsqm cap) {
        this(name);
        init(name, obj,cap);
    }

    /**
     * Private, so outside code can create this class only with a node and a capability.
     */
    private TopoCfgHvpn(String name){
        super(name);
    }

}
