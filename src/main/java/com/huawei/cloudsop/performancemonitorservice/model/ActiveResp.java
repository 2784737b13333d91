package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Whether switching a strategy template succeeded.
 */
@Data
@NoArgsConstructor
public class ActiveResp {
    private Boolean isActive;
}
