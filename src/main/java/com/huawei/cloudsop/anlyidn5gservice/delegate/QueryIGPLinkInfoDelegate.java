package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.GetInfoByIGPLinkResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.IGPLinkRequest;

import java.util.List;

/**
 * IGP links by their interfaces, registered with the path computation.
 */
public interface QueryIGPLinkInfoDelegate {
    List<GetInfoByIGPLinkResponse> genIGPLinkInfo(HttpContext context, List<IGPLinkRequest> linkRequest);
}
