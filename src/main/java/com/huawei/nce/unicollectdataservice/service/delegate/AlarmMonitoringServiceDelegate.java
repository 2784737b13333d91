/*
 * Declares the alarm-monitoring operations that callers hand off to. It offers a paged query tied
 * to a monitoring job and a job initialisation call. Both take the request's HttpContext and
 * report failure as ServiceException.
 */
package com.huawei.nce.unicollectdataservice.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectdataservice.service.model.MonitoringJobContext;
import com.huawei.nce.unicollectdataservice.service.model.MonitoringJobInitParam;
import com.huawei.nce.unicollectdataservice.service.model.PageQueryResult;

public interface AlarmMonitoringServiceDelegate {
    /**
     * The page size is a boxed Integer, so an implementation may receive null.
     */
    PageQueryResult queryPageByAlarmMonitoringJob(HttpContext httpContext, String parmId, Integer hashCode, Integer pageSize, String parmString)throws ServiceException;

    MonitoringJobContext initJob(HttpContext httpContext, MonitoringJobInitParam monitoringJobInitParam)throws ServiceException;
}
