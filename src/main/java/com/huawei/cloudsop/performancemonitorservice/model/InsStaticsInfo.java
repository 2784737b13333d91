package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The monitoring share of one resource type: resources, monitored resources and percentage.
 */
@Data
@NoArgsConstructor
public class InsStaticsInfo {
    private String resTypeId;

    private String resTypeName;

    private int invTotal;

    private int monitorInsTotal;

    private String percentage;
}
