package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One filter of a resource query: key and value.
 */
@Data
@NoArgsConstructor
public class FilterInfo {
    private String filterKey;

    private Object filterValue;
}
