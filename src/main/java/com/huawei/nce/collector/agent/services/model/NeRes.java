package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One resource of an NE in a collect request (NeInfoExt.resources). No caller reads its content,
 * so unknown properties are ignored when it is read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeRes {
}
