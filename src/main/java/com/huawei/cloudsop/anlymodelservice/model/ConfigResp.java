package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * Answer of a config change request.
 */
@Data
public class ConfigResp {
    private StatusEnum status;

    private String errMsg;

    /**
     * Result of the change.
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL
    }
}
