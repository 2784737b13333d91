package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * license value and limit info
 *
 */
@Data
public class LicenseInfo {
    private int value;

    private int limit;
}
