/*
 * Carries a single list of strings, nes, which IPLinkDscvResource hands to the service's create
 * call.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.pojo;

import java.util.List;

public class IPLinkDscvParam {

    private List<String> nes;

    public List<String> getNes() {
        return nes;
    }

    public void setNes(List<String> nes) {
        this.nes = nes;
    }

}
