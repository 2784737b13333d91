/*
 * Progress query result in which Jackson maps the JSON field operation_id to operationId; the
 * device list starts empty rather than null.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

/**
 * 查询实例化下发进度返回的结果
 *
 */
@Data
public class InstanceProgressResult {

    @JsonProperty("operation_id")
    private String operationId;

    private List<DeviceRspResult> devices = Lists.newArrayList();

}
