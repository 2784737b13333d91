/*
 * Root holder for a list of per-domain-and-solution topology entries; the list stays null until
 * setTopoData is called.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.support;

import java.util.List;

/**
 * cfg topo
 */
public class EnableCfgTopo {
    private List<DomainSolutionEnableCfgTopo> topoData;

    public List<DomainSolutionEnableCfgTopo> getTopoData() {
        return topoData;
    }

    public void setTopoData(List<DomainSolutionEnableCfgTopo> topoData) {
        this.topoData = topoData;
    }
}
