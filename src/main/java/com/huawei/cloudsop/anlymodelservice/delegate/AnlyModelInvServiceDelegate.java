/*
 * Contract for inventory reads: both methods take the HttpContext and a request object and return
 * the answer as a raw String.
 */
package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.MetadataReqDto;

/**
 * Inventory data and metadata queries.
 */
public interface AnlyModelInvServiceDelegate {
    String queryInventoryData(HttpContext httpContext, InvQueryReq invReq) throws ServiceException;

    /**
     * Covers several solutions in one call through MetadataReqDto's resource list.
     */
    String queryMetadataDetail(HttpContext httpContext, MetadataReqDto metadataReq) throws ServiceException;
}
