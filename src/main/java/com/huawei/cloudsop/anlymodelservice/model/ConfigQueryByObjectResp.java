package com.huawei.cloudsop.anlymodelservice.model;

import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ObjectConfigItems;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * Answer of a config query by object: per config name, the rows of each object.
 */
@Data
public class ConfigQueryByObjectResp {
    private StatusEnum status;

    private String errMsg;

    private String resultType;

    private Map<String, ObjectConfigItems> items = new HashMap<>();

    /**
     * Result of the query.
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL
    }
}
