package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A plugin of a collection instance.
 */
@Data
@NoArgsConstructor
public class CollectPlugin {
    private String id;
}
