package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A column that a data query orders by.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Column {
    private String name;
    private String type;
}
