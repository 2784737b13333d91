package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An automatic monitoring strategy template as shown: id, (localized) name, description, state,
 * version and update time.
 */
@Data
@NoArgsConstructor
public class AutoMonitorTemplate {
    private String id;

    private String name;

    private String description;

    private int active;

    private String version;

    private long updateTime;
}
