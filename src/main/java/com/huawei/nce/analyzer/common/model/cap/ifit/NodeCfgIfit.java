/*
 * Node-level Ifit configuration: an enabled flag, an Ifit node id, next-hop addresses and a list
 * of child InstanceCfgIfit objects. CapIfit.createConfig reaches the package-private
 * three-argument constructor, which chains to the public one and then calls init. Children are
 * appended one at a time through addInstance, the method the OneToMany annotation names.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.address.AddressIp;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.node.NodeConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Config(objectTypes = "node.Node")
public class NodeCfgIfit extends NodeConfig {
    @ConfigProperty
    private Boolean enabled;

    @ConfigProperty
    private String ifitNodeId;

    /**
     * Starts empty with capacity 10, so addInstance works before any setInstances; setInstances
     * replaces the whole list and getInstances returns the same list object.
     */
    @OneToMany(type = InstanceCfgIfit.class, addMethodName = "addInstance")
    private List<InstanceCfgIfit> instances = new ArrayList<>(10);

    /**
     * Null until setNexthops; as a HashSet it holds no duplicate addresses by AddressIp's equals
     * and hashCode.
     */
    @ConfigProperty
    private HashSet<AddressIp> nexthops;

    NodeCfgIfit(String name, Node obj, CapIfit cap) {
        this(name);
        init(name, obj, cap);
    }

    public NodeCfgIfit(String name) {
        super(name, new CapIfit());
    }

    public void addInstance(InstanceCfgIfit instance) {
        instances.add(instance);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getIfitNodeId() {
        return ifitNodeId;
    }

    public List<InstanceCfgIfit> getInstances() {
        return instances;
    }

    public HashSet<AddressIp> getNexthops() {
        return nexthops;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setIfitNodeId(String ifitNodeId) {
        this.ifitNodeId = ifitNodeId;
    }

    public void setInstances(List<InstanceCfgIfit> instances) {
        this.instances = instances;
    }

    public void setNexthops(HashSet<AddressIp> nexthops) {
        this.nexthops = nexthops;
    }
}
