package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A property condition of a configuration filter: the property, its value and how they relate.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectConfigProFilter {
    private String name;

    private String value;

    private KvRelationEnum kvRelation;

    /**
     * How a property relates to the value.
     */
    public enum KvRelationEnum {
        EQUAL,
        NEQUAL,
        LIKE,
        IN,
        IS,
        GE
    }
}
