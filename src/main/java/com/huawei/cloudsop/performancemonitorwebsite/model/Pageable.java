package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page: page index (from 1), page size and sort orders.
 */
@Data
@NoArgsConstructor
public class Pageable {
    private String pageIndex;

    private String pageSize;

    private List<OrderCondition> order = new ArrayList<>();
}
