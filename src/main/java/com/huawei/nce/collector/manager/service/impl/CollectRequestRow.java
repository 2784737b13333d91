package com.huawei.nce.collector.manager.service.impl;

import lombok.Getter;
import lombok.Setter;

/**
 * One collect request of a collection instance (a row of ucm_request): one NE, metric group and
 * (optionally) resource, the agent it was handed to, and its state as the agent last reported it.
 */
@Getter
@Setter
public class CollectRequestRow {
    private String requestId;

    private String instanceId;

    private String neUuid;

    private String metricGroupId;

    private String resUuid;

    private String agentId;

    private String protocol;

    private String status;

    private String errorCode;

    private String errorMsg;

    private int successRounds;

    private int failedRounds;

    private int missedRounds;

    private long updateTime;
}
