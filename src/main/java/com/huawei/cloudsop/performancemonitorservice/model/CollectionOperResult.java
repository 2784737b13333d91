package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The result of a collection manager operation on a collection instance.
 */
@Data
@NoArgsConstructor
public class CollectionOperResult {
    private String instanceId;

    private Boolean status = Boolean.FALSE;

    private String errorCode;

    private String errorMsg;
}
