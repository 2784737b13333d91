/*
 * Declares sample management calls built around a Boolean switch that can be read and set. Beside
 * it, one call submits a list of CollecterInfo entries and another returns the system time as a
 * Long, and every call takes the HttpContext.
 */
package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.model.CollecterInfo;
import com.huawei.nce.unicollectopsmaintservice.model.RestResponse;

import java.util.List;

public interface SampleMgrDelegate {
    RestResponse sampleData(HttpContext reqContext, List<CollecterInfo> collecterInfoList) throws ServiceException;

    Boolean getSwitch(HttpContext reqContext) throws ServiceException;

    RestResponse setSwitch(HttpContext reqContext, Boolean on) throws ServiceException;

    Long getSystemTime(HttpContext reqContext) throws ServiceException;
}
