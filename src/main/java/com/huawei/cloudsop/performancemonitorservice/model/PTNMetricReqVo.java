package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A PTN metric monitor action: solution, app and the NE, metric and interface resources.
 */
@Data
@NoArgsConstructor
public class PTNMetricReqVo {
    private String solution;

    private String app;

    private ResourceVo nodeItem;

    private ResourceVo metricItem;

    private InterfaceResourceVo interfaceItem;
}
