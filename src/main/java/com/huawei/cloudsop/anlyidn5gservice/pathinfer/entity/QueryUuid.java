/*
 * Recursive id query body: it holds single exid, uuid and longid values plus lists of nested
 * QueryUuid under exids and ids.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * NON_NULL drops null fields when writing JSON, so an instance with only uuid set serializes to a
 * lone uuid key; nested entries are the same class and follow the same rule.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QueryUuid {
    private List<QueryUuid> exids;
    private List<QueryUuid> ids;
    private String exid;
    private String uuid;
    private String longid;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<QueryUuid> getExids() {
        return exids;
    }

    public List<QueryUuid> getIds() {
        return ids;
    }

    public String getExid() {
        return exid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLongid() {
        return longid;
    }

    public void setExids(List<QueryUuid> exids) {
        this.exids = exids;
    }

    public void setIds(List<QueryUuid> ids) {
        this.ids = ids;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setLongid(String longid) {
        this.longid = longid;
    }
}
