package com.huawei.cloudsop.l2linkdiscoveryservice.model;

import java.util.List;

/**
 * Body of an IP link discovery task: the ids of the network elements to discover.
 */
public class IPLinkDscvParam {
    private List<String> nes;

    public List<String> getNes() {
        return nes;
    }

    public void setNes(List<String> nes) {
        this.nes = nes;
    }
}
