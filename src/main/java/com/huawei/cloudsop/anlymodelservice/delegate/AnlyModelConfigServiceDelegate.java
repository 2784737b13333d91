/*
 * Contract for config calls: three reads (inventory by config filters, configs by filter and time,
 * configs by object ids and config names) and one write, each taking the HttpContext and a request
 * object and returning the raw String answer.
 */
package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.model.ConfigInvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryByObjectReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigReq;

/**
 * Config queries and config actions of the measurable objects.
 */
public interface AnlyModelConfigServiceDelegate {
    String queryInvsByConfigNames(HttpContext httpContext, ConfigInvQueryReq configQueryReq) throws ServiceException;

    String queryConfigData(HttpContext httpContext, ConfigQueryReq configQueryReq) throws ServiceException;

    /**
     * Writes changes, which ConfigReq groups per config name.
     */
    String configs(HttpContext httpContext, ConfigReq configReq) throws ServiceException;

    String queryConfigDataByObjectConfigName(HttpContext httpContext, ConfigQueryByObjectReq configQueryReq)
        throws ServiceException;
}
