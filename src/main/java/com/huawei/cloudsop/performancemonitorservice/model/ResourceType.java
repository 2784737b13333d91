package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource type of the monitored inventory: id, inventory field and (localized) name.
 */
@Data
@NoArgsConstructor
public class ResourceType {
    private String id;

    private String invField;

    private String name;
}
