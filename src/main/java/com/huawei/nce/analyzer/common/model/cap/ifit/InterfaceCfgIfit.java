/*
 * Ifit settings that apply to plain interfaces, sub-interfaces and aggregate interfaces: an
 * enabled flag and a VPN name, both null until set.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.base.interfaces.InterfaceConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

@Config(objectTypes = "interfaces.Interface,interfaces.SubInterface,interfaces.AggregateInterface")
public class InterfaceCfgIfit extends InterfaceConfig {
    @ConfigProperty
    private Boolean enabled;

    @ConfigProperty
    private String vpnName;

    /**
     * Runs the name-only constructor first, so the superclass gets a new CapIfit, then calls init
     * with the given interface and capability.
     */
    public InterfaceCfgIfit(String name, Interface obj, CapIfit cap) {
        this(name);
        init(name, obj, cap);
    }

    /**
     * Needs no interface object; it builds its own CapIfit for InterfaceConfig.
     */
    public InterfaceCfgIfit(String name) {

        super(name, new CapIfit());
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getVpnName() {
        return vpnName;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setVpnName(String vpnName) {
        this.vpnName = vpnName;
    }
}
