/*
 * Response for an NE board query, made of the OperResult status plus the list of board resources
 * found.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 网元单板查询结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryNeBoardsResult extends OperResult {
    /**
     * Initialised to an empty list, so a result with no boards is written as an empty array rather
     * than null, unless the setter has stored null.
     */
    private List<NeBoardResource> neBoardResources = new ArrayList<NeBoardResource>();

    public List<NeBoardResource> getNeBoardResources() {
        return neBoardResources;
    }

    public void setNeBoardResources(List<NeBoardResource> neBoardResources) {
        this.neBoardResources = neBoardResources;
    }
}
