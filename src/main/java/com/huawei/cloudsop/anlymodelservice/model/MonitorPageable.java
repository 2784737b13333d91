package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The page of an instance query: page index and size (as text) and the orders.
 */
@Data
public class MonitorPageable {
    private String pageIndex;

    private String pageSize;

    private List<OrderCondition> order = new ArrayList<>();
}
