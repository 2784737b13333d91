/*
 * Carries two query lists, uuids and longids, through bean getters and setters. The class has only
 * the implicit no-arg constructor, so each list is null until its setter runs.
 */
package com.huawei.puer.svc.idgenservice.pojo;

import java.util.List;

/**
 * QueryParamPojo
 *
 */
public class QueryParamPojo {
    private List<String> uuids;
    private List<String> longids;

    public List<String> getUuids() {
        return uuids;
    }

    public List<String> getLongids() {
        return longids;
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    public void setLongids(List<String> longids) {
        this.longids = longids;
    }
}
