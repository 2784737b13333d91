package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * One error of an object: the item id, error code and reason.
 */
@Data
public class SpecificError {
    private String id;

    private String errCode;

    private String errReason;
}
