/*
 * Carries the parameters of one paged inventory query: the app and solution scope, an optional
 * time window, a filter string, the queried object, the property names to return, the ordering and
 * a Limit page window. Instances come from the Lombok builder, whose generated constructor rejects
 * null for solution, filter, queryObj, queryPropertyName and limit. The hand-written setters
 * repeat that check, so those fields stay non-null after construction.
 * AbstractRepository.buildInvQueryReqByTimestamp can fill startTime and endTime afterwards.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Order;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.NonNull;

/**
 * 分页查询条件
 */
@SuppressWarnings("LombokGetterMayBeUsed")
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvQueryReq {
    private String app;

    @NonNull
    private String solution;

    /**
     * Nullable; buildInvQueryReqByTimestamp sets this and endTime to the same positive timestamp,
     * otherwise both stay null.
     */
    private Long startTime;

    private Long endTime;

    @NonNull
    private String filter;

    @NonNull
    private String queryObj;

    @NonNull
    private List<String> queryPropertyName;

    /**
     * A builder that never sets order gets a new empty list per instance, so this is null only if
     * setOrder is given null.
     */
    @Builder.Default
    private List<Order> order = new ArrayList<>();

    @NonNull
    private Limit limit;

    public String getApp() {
        return app;
    }

    @NonNull
    public String getSolution() {
        return solution;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    @NonNull
    public String getFilter() {
        return filter;
    }

    @NonNull
    public String getQueryObj() {
        return queryObj;
    }

    @NonNull
    public List<String> getQueryPropertyName() {
        return queryPropertyName;
    }

    public List<Order> getOrder() {
        return order;
    }

    @NonNull
    public Limit getLimit() {
        return limit;
    }

    public void setApp(String app) {
        this.app = app;
    }

    /**
     * Throws NullPointerException on null, as the builder's constructor does, so the non-null rule
     * also holds after construction.
     */
    public void setSolution(@NonNull String solution) {
        if (solution == null) {
            throw new NullPointerException("solution is marked non-null but is null");
        }
        this.solution = solution;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFilter(@NonNull String filter) {
        if (filter == null) {
            throw new NullPointerException("filter is marked non-null but is null");
        }
        this.filter = filter;
    }

    public void setQueryObj(@NonNull String queryObj) {
        if (queryObj == null) {
            throw new NullPointerException("queryObj is marked non-null but is null");
        }
        this.queryObj = queryObj;
    }

    public void setQueryPropertyName(@NonNull List<String> queryPropertyName) {
        if (queryPropertyName == null) {
            throw new NullPointerException("queryPropertyName is marked non-null but is null");
        }
        this.queryPropertyName = queryPropertyName;
    }

    public void setOrder(List<Order> order) {
        this.order = order;
    }

    public void setLimit(@NonNull Limit limit) {
        if (limit == null) {
            throw new NullPointerException("limit is marked non-null but is null");
        }
        this.limit = limit;
    }
}
