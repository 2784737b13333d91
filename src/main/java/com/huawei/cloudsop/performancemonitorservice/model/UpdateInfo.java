package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An update of monitor instances: resource type, NE, period, monitored flag, instances and their
 * collection instance.
 */
@Data
@NoArgsConstructor
public class UpdateInfo {
    private long resType;

    private Long neId;

    private String period;

    private String isMonitored;

    private String instanceId;

    private List<String> instanceIds = new ArrayList<>();

    private String collectionInstId;
}
