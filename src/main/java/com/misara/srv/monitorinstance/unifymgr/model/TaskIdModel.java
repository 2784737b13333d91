/*
 * Mutable holder for a task's ID, start time, progress counts and per-device lookup maps; Lombok
 * generates its accessors, equality and string form.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import lombok.Data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Data
public class TaskIdModel {
    private String taskId;
    private long startTime;
    private long totalNum;
    private long finishedNum;
    /**
     * Collection fields start empty, not null, so callers can add to them directly unless a setter
     * replaces them with null.
     */
    private List<String> taskIds = Lists.newArrayList();
    private List<String> taskIdsFinished = Lists.newArrayList();
    private Map<String, Long> taskIdsMap = Maps.newHashMap();
    private Map<String, String> neIp2NeIdMap = Maps.newHashMap();
    private Map<String, List<DeviceRspResult>> devices = Maps.newHashMap();
    private String resTypeId;
    private String protocol;
    private String subscriptorName;
    private String devGroup;
    private Map<String, Long> neIdPeriodMap = new HashMap<>();
    private String action;
    private String message;

    /**
     * Returns a new random UUID with hyphens removed (32 hex characters) and does not store it in
     * taskId.
     */
    public String generateTaskId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
