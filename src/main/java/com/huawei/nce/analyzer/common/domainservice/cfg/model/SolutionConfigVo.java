/*
 * Top of the settings tree: a solution name with its resource configurations, each of which holds
 * property and metric settings; the list is kept by reference.
 */
package com.huawei.nce.analyzer.common.domainservice.cfg.model;

import java.util.List;

public class SolutionConfigVo {

    private String solution;

    private List<ResourceConfigVo> resourceList;

    public String getSolution() {
        return solution;
    }

    public List<ResourceConfigVo> getResourceList() {
        return resourceList;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setResourceList(List<ResourceConfigVo> resourceList) {
        this.resourceList = resourceList;
    }

}
