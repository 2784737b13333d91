/*
 * Wraps a list of discovery capabilities that stays null until set; the getter hands back the
 * stored list itself, not a copy.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import java.util.List;

public class DiscoveryCapabilities {


    private List<DiscoveryCapability> capabilities;

    public List<DiscoveryCapability> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(List<DiscoveryCapability> capabilities) {
        this.capabilities = capabilities;
    }
}
