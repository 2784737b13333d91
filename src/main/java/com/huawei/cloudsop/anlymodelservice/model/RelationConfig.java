package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * A relation condition of an inventory-by-config query: the config of a related object.
 */
@Data
public class RelationConfig {
    private String configName;

    private String relationKey;

    private String measurableType;

    private Object configured;
}
