package com.huawei.nce.pm.support.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource type that can be monitored: id and name.
 */
@Data
@NoArgsConstructor
public class MonitorResourceType {
    private String id;

    private String name;
}
