package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * The page of a query: index of the first row and the number of rows.
 */
@Data
public class LimitCondition {
    private Integer startIndex;

    private Integer count;
}
