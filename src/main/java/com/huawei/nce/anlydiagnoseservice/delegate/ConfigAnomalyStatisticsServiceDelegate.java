package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.ConfigAnomalyStatisticsResponse;

/**
 * ConfigAnomalyStatisticsServiceDelegate
 *
 */
public interface ConfigAnomalyStatisticsServiceDelegate {
    /**
     * query Config Anomaly Statistics
     *
     * @param context HttpContext
     * @return ConfigAnomalyStatisticsResponse
     * @throws ServiceException ServiceException
     */
    ConfigAnomalyStatisticsResponse queryConfigAnomalyStatistics(HttpContext context)
        throws ServiceException;

}
