package com.huawei.nce.anly.inv.cbb.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 请求RSS的请求体
 */
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
public class RSSInvRequest {

    /**
     * Number of records
     */
    private int limit = 200;

    /**
     * Pagination marker
     */
    private String marker;

    /**
     * Selected contentSelector
     */
    @JsonProperty("content-selector")
    private List<String> contentSelector;

    /**
     * Sorted orderBy
     */
    private List<Map<String, Object>> orderBy;

    /**
     * Query condition
     */
    private Condition condition;

    /**
     * RSSInvRequest.
     *
     * @param marker          marker
     * @param contentSelector contentSelector
     * @param orderBy         orderBy
     */
    public RSSInvRequest(String marker, List<String> contentSelector, List<Map<String, Object>> orderBy) {
        // limit stays at its default of 200 until setLimit is called.
        this.marker = marker;
        this.contentSelector = contentSelector;
        this.orderBy = orderBy;
    }

    /**
     * RSSInvRequest.
     *
     * @param limit           limit
     * @param marker          marker
     * @param contentSelector contentSelector
     * @param orderBy         orderBy
     */
    public RSSInvRequest(int limit, String marker, List<String> contentSelector, List<Map<String, Object>> orderBy) {
        this.limit = limit;
        this.marker = marker;
        this.contentSelector = contentSelector;
        this.orderBy = orderBy;
    }

    /**
     * RSSInvRequest
     *
     * @param limit   limit
     * @param marker  marker
     * @param orderBy orderBy
     */
    public RSSInvRequest(int limit, String marker, List<Map<String, Object>> orderBy) {
        // contentSelector stays null with this constructor.
        this.limit = limit;
        this.marker = marker;
        this.orderBy = orderBy;
    }
}
