/*
 * Paging parameters for an NE query. They extend the inherited NE selection with offset, limit,
 * sort direction and a flag that asks for NE connection data. Jackson binds the fields by name.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 网元分页查询参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryNeBaseInfoPageParam extends NeSelectedAllParam {
    /**
     * offset, limit and direction default to null and carry no range checks here, so paging bounds
     * are left to whatever consumes the query.
     */
    private Integer offset = null;
    private Integer limit = null;
    private String direction = null;
    /**
     * Unlike the other fields, this one defaults to true, so a request that omits it still asks
     * for connection data. An explicit JSON null replaces the default with null.
     */
    private Boolean retNeConnection = true;

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Boolean getRetNeConnection() {
        return retNeConnection;
    }

    public void setRetNeConnection(Boolean retNeConnection) {
        this.retNeConnection = retNeConnection;
    }
}
