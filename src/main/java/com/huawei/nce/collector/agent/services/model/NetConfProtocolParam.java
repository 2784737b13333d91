package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * NETCONF login of a resource instance (NeResInstance.netConfParam). No caller reads its content,
 * so unknown properties are ignored when it is read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetConfProtocolParam {
}
