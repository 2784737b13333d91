/*
 * Task-level resource list holding trail ids, which Jackson binds under the property trailids.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务级资源（与插件SDK的TaskResourceParam同一JSON格式）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskResourceParam {
    /**
     * Starts empty. As a plain ArrayList with no checks, it keeps entries in the order received
     * and keeps duplicates.
     */
    private List<String> trailids = new ArrayList<String>();

    public List<String> getTrailids() {
        return trailids;
    }

    public void setTrailids(List<String> trailids) {
        this.trailids = trailids;
    }
}
