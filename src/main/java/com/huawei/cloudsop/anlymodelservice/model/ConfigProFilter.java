package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * A property condition of a config filter: the property name, the value and how they relate.
 */
@Data
public class ConfigProFilter {
    private String name;

    private String value;

    private String kvRelation;
}
