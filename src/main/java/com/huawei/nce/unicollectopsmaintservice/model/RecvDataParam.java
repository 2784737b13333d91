package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Query of the data an NE sent (PacketDataMonitorDelegate.getRecvData). No caller reads its content
 * yet, so unknown properties are ignored when it is read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecvDataParam {
}
