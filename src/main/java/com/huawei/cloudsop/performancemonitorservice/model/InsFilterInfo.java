package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One filter of a monitored inventory query: key and value.
 */
@Data
@NoArgsConstructor
public class InsFilterInfo {
    private String filterKey;

    private Object filterValue;
}
