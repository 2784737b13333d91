package com.misara.srv.monitorinstance.unifymgr.model;

import com.google.common.collect.Lists;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.CollectRawMetric;

import java.util.List;

import lombok.Data;

/**
 * 暂停或者修改实例时的入参，指标相关信息
 */
@Data
public class InstanceIndicator {

    /**
     * 采集指标列表
     */
    private List<String> indicatorList = Lists.newArrayList();

    /**
     * 是否为指标组
     */
    private boolean indicatorGrp;

    /**
     * 开启TopN采集时使用
     */
    private List<CollectRawMetric> rawMetricList = Lists.newArrayList();

}
