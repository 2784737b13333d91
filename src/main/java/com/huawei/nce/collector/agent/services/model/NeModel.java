package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The NE of a resource instance (NeResInstance.neModel). No caller reads its content, so unknown
 * properties are ignored when it is read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeModel {
}
