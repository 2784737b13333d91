package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The page of a monitored inventory query: page, page size and sort.
 */
@Data
@NoArgsConstructor
public class InstanceFilterPage {
    private Integer curPage = 1;

    private int numPerPage;

    private String sortBy;

    private String direction;
}
