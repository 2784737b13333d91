/*
 * Node configuration for the VpnIfit capability, built by CapVpnIfit.createConfig: an enabled
 * flag, an Ifit node id and next-hop addresses, with no instance list unlike NodeCfgIfit.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.address.AddressIp;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.node.NodeConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

import java.util.Set;

@Config(objectTypes = "node.Node")
public class NodeCfgVpnIfit extends NodeConfig {

    @ConfigProperty
    private Boolean enabled;

    @ConfigProperty
    private String ifitNodeId;

    /**
     * Typed as Set rather than HashSet, so any Set implementation may be stored; it stays null
     * until setNexthops.
     */
    @ConfigProperty
    private Set<AddressIp> nexthops;

    /**
     * Package-private, so outside code reaches only the name-only constructor; this one chains to
     * it and then calls init.
     */
    NodeCfgVpnIfit(String name, Node obj, CapVpnIfit cap) {
        this(name);
        init(name, obj, cap);
    }

    public NodeCfgVpnIfit(String name) {
        super(name, new CapVpnIfit());
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getIfitNodeId() {
        return ifitNodeId;
    }

    public Set<AddressIp> getNexthops() {
        return nexthops;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setIfitNodeId(String ifitNodeId) {
        this.ifitNodeId = ifitNodeId;
    }

    public void setNexthops(Set<AddressIp> nexthops) {
        this.nexthops = nexthops;
    }
}
