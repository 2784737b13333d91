package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.OlapDataNewRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.OlapDataResponse;

/**
 * iFIT hop data of a flow with the iFIT thresholds.
 */
public interface OlapDataServiceDelegate {
    OlapDataResponse getOlapData(HttpContext context, OlapDataNewRequest olapDataNewRequest);
}
