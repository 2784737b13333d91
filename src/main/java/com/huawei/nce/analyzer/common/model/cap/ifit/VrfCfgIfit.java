/*
 * Ifit configuration for VRF objects, holding an enabled flag plus separate inbound and outbound
 * flags. Its capability is CapEsqm: the name-only constructor gives VrfConfig a new CapEsqm, and
 * the three-argument one passes a given CapEsqm to init.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.vrf.VrfConfig;
import com.huawei.nce.analyzer.common.model.cap.esqm.CapEsqm;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

@Config(objectTypes = "vrf.Vrf")
public class VrfCfgIfit extends VrfConfig {
    @ConfigProperty
    private Boolean enabled;

    /**
     * Inbound and outbound are independent Booleans, each null, true or false, with no rule
     * linking them to enabled.
     */
    @ConfigProperty
    private Boolean inBound;

    @ConfigProperty
    private Boolean outBound;


    /**
     * Chains to the name-only constructor, then calls init with the node and the CapEsqm.
     */
    public VrfCfgIfit(String name, Node obj, CapEsqm cap) {
        this(name);
        init(name, obj, cap);
    }

    public VrfCfgIfit(String name) {
        super(name, new CapEsqm());
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getInBound() {
        return inBound;
    }

    public Boolean getOutBound() {
        return outBound;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setInBound(Boolean inBound) {
        this.inBound = inBound;
    }

    public void setOutBound(Boolean outBound) {
        this.outBound = outBound;
    }
}
