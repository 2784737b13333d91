package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.CollectMetricParam;
import com.huawei.nce.collector.manager.service.model.MatchedNeInfo;
import com.huawei.nce.collector.manager.service.model.MetricResDetail;

import java.util.List;

/**
 * 更新任务所下发的采集任务中所匹配到的ne信息
 */
public interface MatchedNeInfosServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/collection-metric/netypes
     * 获取所有的网元或netype的详细信息
     *
     * @param restContext context
     * @return List<MetricResDetail>
     * @throws ServiceException ServiceException
     */
    List<MetricResDetail> getAllDetails(HttpContext restContext) throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/collection-metric/instances
     *
     * @param restContext      context
     * @param collectMetricParam collectMetricParam
     * @return MatchedNeInfo
     * @throws ServiceException ServiceException
     */
    MatchedNeInfo getMatchedNeInfos(HttpContext restContext, CollectMetricParam collectMetricParam)
            throws ServiceException;
}
