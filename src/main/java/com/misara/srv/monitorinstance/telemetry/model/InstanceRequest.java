/*
 * Holds the task ID, resource type, period, action and the resource and indicator lists of an
 * instance request; with the no-argument constructor, both lists start empty.
 */
package com.misara.srv.monitorinstance.telemetry.model;

import com.google.common.collect.Lists;
import com.huawei.cloudsop.performancemonitorservice.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorservice.model.Resource;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class InstanceRequest {
    private String taskId;

    // 资源类型ID
    private String resTypeId;

    private long period;

    // 采集实例的资源类型
    private String neResType;

    // 更新任务涉及到的操作
    private String action;

    // 资源实例列表
    private List<Resource> resourceList = Lists.newArrayList();

    // 指标列表
    private List<IndicatorInfo> indicatorList = Lists.newArrayList();

    /**
     * Leaves period at 0 and neResType null, and keeps the given lists by reference, so passing
     * null replaces the empty defaults with null.
     */
    public InstanceRequest(String taskId, String resTypeId, String action, List<Resource> resourceList, List<IndicatorInfo> indicatorList) {
        this.taskId = taskId;
        this.resTypeId = resTypeId;
        this.action = action;
        this.resourceList = resourceList;
        this.indicatorList = indicatorList;
    }
}
