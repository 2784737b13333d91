/*
 * Progress reply that TaskProgress fills with total and finished counts and a device-result map
 * keyed by neId, resTypeId and period.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 下发实例化进度返回信息
 *
 */
@Data
public class InstanceProgressRspInfo {

    private long totalNum;

    private long finishedNum;

    private Map<String, List<DeviceRspResult>> devices = Maps.newHashMap();
}
