package com.huawei.cloudsop.performancemonitorwebsite.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A monitor resource by uuid.
 */
@Data
@NoArgsConstructor
public class UuidRequest {
    private String uuid;
}
