/*
 * Adapts the ID resource endpoints to IDGenResource. Updates and exid lookups pass through as
 * strings, while createIDs turns the returned IDMap list into JSON before answering. Every method
 * accepts the HttpContext argument but never reads it.
 */
package com.huawei.puer.svc.idgenservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenResourcesDelegate;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.resource.IDGenResource;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * IDGenResourcesDelegateImpl
 *
 */
@Component
public class IDGenResourcesDelegateImpl implements IDGenResourcesDelegate {

    @Autowired
    private IDGenResource iDGenResource;

    @Override
    public void updateIDs(HttpContext ctx, String inputPojo) throws ServiceException {
        iDGenResource.updateIDs(inputPojo);
    }

    @Override
    public String createIDs(HttpContext ctx, List<String> exids) throws ServiceException {
        List<IDMap> resIDPojoList = iDGenResource.createIDs(exids);
        // Serialized with JsonUtil so the caller gets a JSON array of uuid/exid pairs instead of
        // the object list.
        return JsonUtil.toJson(resIDPojoList);
    }

    @Override
    public String getExID(HttpContext ctx, String uuid) throws ServiceException {
        return iDGenResource.getExID(uuid);
    }
}
