package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A metric monitor action: solution, app and the resources.
 */
@Data
@NoArgsConstructor
public class MetricReqVo {
    private String solution;

    private String app;

    private ResourceVo resItem;

    private List<Object> versionItems = new ArrayList<>();
}
