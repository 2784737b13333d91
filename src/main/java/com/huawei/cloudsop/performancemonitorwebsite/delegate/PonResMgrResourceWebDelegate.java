package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.NEChooserReq;
import java.util.List;
import java.util.Map;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by PonResMgrResourceWebDelegateImpl.
 */
public interface PonResMgrResourceWebDelegate {
    List<Map<String, Object>> queryPonNe(HttpContext context, NEChooserReq req) throws ServiceException;

    List<Map<String, Object>> queryPonResource(HttpContext context, NEChooserReq req) throws ServiceException;
}
