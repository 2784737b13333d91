package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Answer of a config query.
 */
@Data
public class ConfigQueryResp {
    private StatusEnum status;

    private String errMsg;

    private String resultType;

    private Long totalNum;

    private List<ConfigResMap> items = new ArrayList<>();

    /**
     * Result of the query.
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL
    }
}
