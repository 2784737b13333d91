package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource of an NE for a collection instance: uuid, name and key properties.
 */
@Data
@NoArgsConstructor
public class NeResourceInfo {
    private String uuid;

    private String name;

    private Map<String, String> properties = new HashMap<>();
}
