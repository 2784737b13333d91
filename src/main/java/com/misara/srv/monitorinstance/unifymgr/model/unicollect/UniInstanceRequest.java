/*
 * Adds UniCollect-specific data to the inherited instance request, and parseCreateInstanceRequest
 * fills it from a create request.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.google.common.collect.Lists;
import com.misara.srv.monitorinstance.telemetry.model.CreateInstanceRequest;
import com.misara.srv.monitorinstance.telemetry.model.InstanceRequest;
import com.misara.srv.monitorinstance.unifymgr.model.InstanceIndicator;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;
import java.util.Optional;

/**
 * callSuper makes equals and hashCode also compare InstanceRequest's fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UniInstanceRequest extends InstanceRequest {
    /**
     * Both lists start empty on a new object, so they are non-null until a setter replaces them.
     */
    private List<NeResInstance> resInstances = Lists.newArrayList();
    // 设置该资源类型需要执行的底层指标列表
    private List<CollectRawMetric> collectRawMetricList = Lists.newArrayList();
    // 是否是label分组的资源类型
    private boolean indicatorGrp;
    // UniCollect数据采集实例ID
    private String collectorInstanceId;

    // 解析创建监控实例请求时，赋值统一采集监控实例请求的属性（主要是"指标信息"）
    public void parseCreateInstanceRequest(final CreateInstanceRequest createInstanceRequest) {
        InstanceIndicator instanceIndicator = createInstanceRequest.getInstanceIndicator();
        // When the create request has no indicator, the raw metric list and grouping flag keep
        // their current values.
        Optional.ofNullable(instanceIndicator).ifPresent(indicatorValue -> {
            setCollectRawMetricList(instanceIndicator.getRawMetricList());
            setIndicatorGrp(instanceIndicator.isIndicatorGrp());
        });
        // The resource type and period are copied whether or not an indicator was present,
        // overwriting earlier values even with null.
        setNeResType(createInstanceRequest.getNeResType());
        setPeriod(createInstanceRequest.getPeriod());
    }
}
