package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The result of a collection operation.
 */
@Data
@NoArgsConstructor
public class OperResult {
    private Boolean status = Boolean.FALSE;

    private String errorCode;

    private String errorMsg;
}
