/*
 * Tracks a resource type and its list of flow IDs, with helpers to add IDs without duplicates and
 * to remove a given set of IDs.
 */
package com.huawei.nce.anlymodellib.automonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * 流资源信息
 *
 */
public class FlowResource {
    private String resourceType = null;
    private List<String> flowIds = new ArrayList<>();

    /**
     * addNotDupFlowIds 添加不重复的流ID
     *
     * @param flowIds 待添加的流ID列表
     */
    public void addNotDupFlowIds(List<String> flowIds) {
        // Each check runs contains on the growing list, so duplicates inside the argument are
        // dropped too. E.g. existing [a] plus [a, b, b] gives [a, b].
        for (String flowId : flowIds) {
            if (!this.flowIds.contains(flowId)) {
                this.flowIds.add(flowId);
            }
        }
    }

    /**
     * clearFlowIds 清除指定的流ID
     *
     * @param flowIds 待清除的流ID列表
     */
    public void clearFlowIds(List<String> flowIds) {
        // Builds and stores a new list rather than removing in place. A list obtained earlier from
        // getFlowIds therefore keeps its old contents.
        List<String> newFlowIds = new ArrayList<>();
        for (String fId : this.getFlowIds()) {
            if (!flowIds.contains(fId)) {
                newFlowIds.add(fId);
            }
        }

        this.setFlowIds(newFlowIds);
    }

    public String getResourceType() {
        return resourceType;
    }

    public List<String> getFlowIds() {
        return flowIds;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setFlowIds(List<String> flowIds) {
        this.flowIds = flowIds;
    }
}
