package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Answer of an object query: the objects by the requested properties, the result type and the
 * total count.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectQueryResp {
    private StatusEnum status;

    private String resultType;

    private Long totalNum;

    private List<ItemResMap> items;

    /**
     * Outcome of the query.
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL
    }
}
