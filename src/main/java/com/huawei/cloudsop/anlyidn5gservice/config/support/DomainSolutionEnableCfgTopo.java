/*
 * Groups topology items for one domain and solution pair in a map from string keys to CfgTopo
 * values.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.support;

import java.util.Map;

/**
 * domain solution cfg topo
 */
public class DomainSolutionEnableCfgTopo {
    private String domain;

    private String solution;

    /**
     * Null until setConfigItems runs; the getter returns this stored map itself, not a copy.
     */
    private Map<String, CfgTopo> configItems;

    public String getDomain() {
        return domain;
    }

    public String getSolution() {
        return solution;
    }

    public Map<String, CfgTopo> getConfigItems() {
        return configItems;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setConfigItems(Map<String, CfgTopo> configItems) {
        this.configItems = configItems;
    }
}
