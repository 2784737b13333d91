/*
 * Holds per-node configuration made of five Boolean properties: an overall enabled flag, one flag
 * each for TCP, SCTP and GTP, and a public VPN flag. The getters and setters only read and write
 * the fields. Nothing links the flags, so a protocol flag can be true while enabled is false.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

@Entity
public class NodeCfgEsqm extends NodeCfg {
    @Property
    private Boolean enabled;

    @Property
    private Boolean tcp;

    @Property
    private Boolean sctp;

    @Property
    private Boolean gtp;

    /**
     * Starts as FALSE rather than null, so a freshly built config reports false here, while the
     * other four flags report null until they are set.
     */
    @Property
    private Boolean isPublicVpnEnable = Boolean.FALSE;

    /**
     * NodeCfgEsqm.
     *
     * @param measurable param
     */
    public NodeCfgEsqm(Measurable measurable) {
        super(measurable);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getTcp() {
        return tcp;
    }

    public Boolean getSctp() {
        return sctp;
    }

    public Boolean getGtp() {
        return gtp;
    }

    public Boolean getIsPublicVpnEnable() {
        return isPublicVpnEnable;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setTcp(Boolean tcp) {
        this.tcp = tcp;
    }

    public void setSctp(Boolean sctp) {
        this.sctp = sctp;
    }

    public void setGtp(Boolean gtp) {
        this.gtp = gtp;
    }

    public void setIsPublicVpnEnable(Boolean isPublicVpnEnable) {
        this.isPublicVpnEnable = isPublicVpnEnable;
    }
}
