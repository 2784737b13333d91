package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A related-object configuration filter of an object query.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelationConfigFilter {
    private String configName;
    private String relationKey;
    private String measurableType;
    private String configured;
}
