package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One expression of a data query filter: its id in the criteria, the column, the operator and the value.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Expression {
    private String id;
    private String name;
    private String operator;
    private String value;
}
