package com.misara.srv.monitorinstance.telemetry.indicator;

import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorBO;

import java.util.List;

/**
 * <p>
 * TelemetryIndicatorService 操作telemetry指标service
 *
 */
public interface TelemetryIndicatorService {

    /**
     * saveResourceIndicator 批量采集资源的压缩指标项入库(资源ID+元数据ID)
     *
     * @param resourceIndicatorList 资源压缩指标项列表
     * @return 入库数量
     */
    Integer saveResourceIndicator(List<ResourceCompressedIndicatorBO> resourceIndicatorList);

    /**
     * removeResourceIndicator 批量删除资源的压缩指标项(资源ID+元数据ID)
     *
     * @param resourceIndicatorList 资源压缩指标项列表
     * @return 删除数量
     */
    Integer removeResourceIndicator(List<ResourceCompressedIndicatorBO> resourceIndicatorList);
}
