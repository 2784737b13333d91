/*
 * Ifit configuration for VLL service objects: an enabled flag, a service id and a list of
 * InstanceCfgIfit children appended through addInstance. Its capability is CapIfit, created fresh
 * in the name-only constructor and then handed to init by the three-argument one.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.vllservice.VllServiceConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;

import java.util.ArrayList;
import java.util.List;

@Config(objectTypes = "vllservice.VllService")
public class VllServiceCfgIfit extends VllServiceConfig {
    @ConfigProperty
    private Boolean enabled;

    @ConfigProperty
    private String vllServiceId;

    /**
     * Pre-sized empty list, so addInstance works from the start unless setInstances stores null;
     * getInstances hands out the live list, not a copy.
     */
    @OneToMany(type = InstanceCfgIfit.class, addMethodName = "addInstance")
    private List<InstanceCfgIfit> instances = new ArrayList<>(10);

    /**
     * Takes a Node and a CapIfit, chains to the name-only constructor, then passes both to init.
     */
    VllServiceCfgIfit(String name, Node obj, CapIfit cap) {
        this(name);
        init(name, obj, cap);
    }

    public VllServiceCfgIfit(String name) {
        super(name, new CapIfit());
    }

    public void addInstance(InstanceCfgIfit instance) {
        instances.add(instance);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getVllServiceId() {
        return vllServiceId;
    }

    public List<InstanceCfgIfit> getInstances() {
        return instances;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setVllServiceId(String vllServiceId) {
        this.vllServiceId = vllServiceId;
    }

    public void setInstances(List<InstanceCfgIfit> instances) {
        this.instances = instances;
    }
}
