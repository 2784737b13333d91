package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Raw metric queries. Both methods return unparsed strings, so the caller must parse the format.
 */
public interface RawMetricMonitorDelegate {

    /**
     * 查询指标采集结果
     * @param reqContext 上下文
     * @return 性能指标采集数据
     * @throws ServiceException
     */
    String getNeMetricInfo(HttpContext reqContext) throws ServiceException;

    /**
     * 查询GRPC支持的Xpath
     * @param reqContext 上下文
     * @param neId 网元id
     * @return GRPC支持的Xpath列表
     * @throws ServiceException
     */
    String getXpaths(HttpContext reqContext, String neId) throws ServiceException;
}
