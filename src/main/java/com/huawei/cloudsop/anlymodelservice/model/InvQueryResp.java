package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Answer of an inventory query.
 */
@Data
public class InvQueryResp {
    private StatusEnum status;

    private String errMsg;

    private String resultType;

    private Long totalNum;

    private List<InvResMap> items = new ArrayList<>();

    /**
     * Result of the query.
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL
    }
}
