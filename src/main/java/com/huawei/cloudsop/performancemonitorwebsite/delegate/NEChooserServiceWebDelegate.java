package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.NEChooserReq;
import java.util.List;
import java.util.Map;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by NEChooserServiceWebDelegateImpl.
 */
public interface NEChooserServiceWebDelegate {
    List<Map<String, Object>> queryInterfaces(HttpContext context, NEChooserReq req) throws ServiceException;

    List<Map<String, Object>> queryNE(HttpContext context, NEChooserReq req) throws ServiceException;
}
