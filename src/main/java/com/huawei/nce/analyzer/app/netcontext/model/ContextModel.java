/*
 * Extends the net context settings with an ingress detect policy string and a map from string keys
 * to lists of PTP entries. Bean validation caps the policy string at 20480 characters. The map
 * starts empty rather than null unless a setter replaces it.
 */
package com.huawei.nce.analyzer.app.netcontext.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.Size;

public class ContextModel extends NetContextModel {

    @Size(max = 20480)
    private String ingressDetectPolicy;
    private Map<String, List<PTP>> ingressConfiguration = new HashMap<>();

    public String getIngressDetectPolicy() {
        return ingressDetectPolicy;
    }

    public Map<String, List<PTP>> getIngressConfiguration() {
        return ingressConfiguration;
    }

    public void setIngressDetectPolicy(String ingressDetectPolicy) {
        this.ingressDetectPolicy = ingressDetectPolicy;
    }

    public void setIngressConfiguration(Map<String, List<PTP>> ingressConfiguration) {
        this.ingressConfiguration = ingressConfiguration;
    }

}
