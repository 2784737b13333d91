/*
 * An interface config entity with two properties, an enabled flag and a VPN name, each with a
 * getter and a setter.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

@Entity
public class InterfaceCfgIfit extends InterfaceConfig {
    /**
     * A primitive boolean, so it reads false until set and can never be null.
     */
    @Property
    private boolean enabled;
    @Property
    private String vpnName;

    public InterfaceCfgIfit(Measurable measurable) {
        super(measurable);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getVpnName() {
        return vpnName;
    }

    /**
     * setEnabled decapitalizes to enabled, which matches the field even though the getter uses the
     * "is" prefix.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVpnName(String vpnName) {
        this.vpnName = vpnName;
    }
}
