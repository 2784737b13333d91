/*
 * Holds a node's VPN iFIT settings, an enabled flag and an ifitNodeId, both marked @Property in an
 * @Entity class, with the Measurable handed on to NodeCfg.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

/**
 * class: NodeCfgVpnIfit
 * description: 节点的VPN iFIT配置(CapId.VPNIFIT)
 */
@Entity
public class NodeCfgVpnIfit extends NodeCfg {
    /**
     * A boxed Boolean, so besides true and false it can be null, which getEnabled returns
     * unchanged.
     */
    @Property
    private Boolean enabled;

    @Property
    private String ifitNodeId;

    /**
     * NodeCfgVpnIfit.
     *
     * @param measurable param
     */
    public NodeCfgVpnIfit(Measurable measurable) {
        super(measurable);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getIfitNodeId() {
        return ifitNodeId;
    }

    public void setIfitNodeId(String ifitNodeId) {
        this.ifitNodeId = ifitNodeId;
    }
}
