package com.huawei.cloudsop.performancemonitorwebsite.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One filter of a query: key and value.
 */
@Data
@NoArgsConstructor
public class FilterInfo {
    private String filterKey;

    private Object filterValue;
}
