/*
 * Pairs a total count with the rows of one page; data starts as an empty list and total as 0.
 */
package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of monitored inventory resources.
 */
@Data
@NoArgsConstructor
public class QueryInstanceResponse {
    private int total;

    private List<BaseInstanceInfo> data = new ArrayList<>();
}
