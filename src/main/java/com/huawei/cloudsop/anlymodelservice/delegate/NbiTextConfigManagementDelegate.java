package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.model.NbiTextConfigRsp;

/**
 * Results of text configs sent over the northbound interface.
 */
public interface NbiTextConfigManagementDelegate {
    NbiTextConfigRsp getNbiTextConfigResultById(HttpContext httpContext, String id) throws ServiceException;
}
