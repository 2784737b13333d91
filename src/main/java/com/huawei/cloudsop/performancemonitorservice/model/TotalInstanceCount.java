package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The number of monitor instances of a resource type and period.
 */
@Data
@NoArgsConstructor
public class TotalInstanceCount {
    private String resourceTypeId;

    private long period;

    private int instanceCount;
}
