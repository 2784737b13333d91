package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A page of an object query: 1-based index and size.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageCondition {
    private int index;
    private int size;
}
