package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A monitored inventory query: filters and page.
 */
@Data
@NoArgsConstructor
public class InstanceFilter {
    private List<InsFilterInfo> filters = new ArrayList<>();

    private InstanceFilterPage page;
}
