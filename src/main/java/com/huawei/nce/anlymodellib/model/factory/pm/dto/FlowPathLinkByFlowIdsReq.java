/*
 * Request body asking for flow path links of the listed ids at one timestamp, with the entity type
 * described by EntityTypeInfo.
 */
package com.huawei.nce.anlymodellib.model.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathLinkByFlowIdsReq {
    private EntityTypeInfo entityTypeInfo;
    /**
     * Boxed Long, so it stays null when never set, unlike the time fields of InvQueryReq, which
     * reject null.
     */
    private Long timestamp;
    private List<String> ids;

    public EntityTypeInfo getEntityTypeInfo() {
        return entityTypeInfo;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setEntityTypeInfo(EntityTypeInfo entityTypeInfo) {
        this.entityTypeInfo = entityTypeInfo;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
