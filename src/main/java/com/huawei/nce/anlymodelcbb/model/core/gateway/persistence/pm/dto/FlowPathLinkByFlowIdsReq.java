/*
 * Request body asking for the path links of the flows whose identifiers are listed, tied to one
 * timestamp and one entity type; Jackson ignores unknown fields when reading it, and the entity
 * type's class object is left out of the JSON because that field is marked to be ignored.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 请求参数4
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathLinkByFlowIdsReq {

    /**
     * 传递的参数
     */
    private EntityTypeInfo<?> entityTypeInfo;

    /**
     * @return EntityTypeInfo<?>传递的参数
     */
    public EntityTypeInfo<?> getEntityTypeInfo() {
        return entityTypeInfo;
    }

    /**
     * @return 时间戳
     */
    public Long getTimestamp() {
        // Boxed Long, so this is null when no timestamp was set.
        return timestamp;
    }

    /**
     * @return List<String>ids
     */
    public List<String> getIds() {
        // Returns the stored list with no copy.
        return ids;
    }

    /**
     * 时间戳
     */
    private Long timestamp;

    /**
     * ids
     */
    private List<String> ids;

    /**
     * 传递的参数
     *
     * @param entityTypeInfo 传递的参数
     */
    public void setEntityTypeInfo(EntityTypeInfo<?> entityTypeInfo) {
        this.entityTypeInfo = entityTypeInfo;
    }

    /**
     * 时间戳
     *
     * @param timestamp timestamp
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * ids
     *
     * @param ids ids
     */
    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
