package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A collection instance for the collection manager: app, interval, NEs with their protocols,
 * plugin configuration and metrics.
 */
@Data
@NoArgsConstructor
public class CollectInstanceParam {
    private String appName;

    private int collectInterval;

    private List<NeInfoWithProtocol> neInfos = new ArrayList<>();

    private PluginConfig pluginConfig;

    private CollectMetric collectMetric;
}
