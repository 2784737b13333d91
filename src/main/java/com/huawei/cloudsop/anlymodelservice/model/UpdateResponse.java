package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * Answer of an alarm threshold change.
 */
@Data
public class UpdateResponse {
    private ResultEnum result;

    private String info;

    /**
     * Result of the change.
     */
    public enum ResultEnum {
        SUCCESS,
        FAILED
    }
}
