package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * Whether a text config sent over the northbound interface is configured (1) or not (0).
 */
@Data
public class NbiTextConfigRsp {
    private int configed;
}
