/*
 * Pairs a network element type name with the set of protocols it uses; the setter keeps the given
 * set itself, and both fields start null.
 */
package com.huawei.nce.model;

import com.huawei.nce.collector.common.model.EnumProtocol;

import java.util.Set;

public class NEProtocolConfig {
    private String neType;
    private Set<EnumProtocol> protocol;

    public String getNeType() {
        return neType;
    }

    public Set<EnumProtocol> getProtocol() {
        return protocol;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public void setProtocol(Set<EnumProtocol> protocol) {
        this.protocol = protocol;
    }
}
