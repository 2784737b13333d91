package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One NE resource instance of an agent task (AgentTaskParam.neInfos). No caller reads its
 * content, so unknown properties are ignored when it is read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeResInstance {
}
