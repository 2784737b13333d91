/*
 * Serves the V3 ID operations by splitting them between two injected resources. IDGenV3Resource
 * handles creating, updating and mapping IDs and the uuid/longid lookup. IDGenDataResource handles
 * exid lookup by longids and longid creation. Methods that get an IDV3Pojo back serialize it with
 * JsonUtil; the others return the resource's string as is.
 */
package com.huawei.puer.svc.idgenservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenV3ResourceDelegate;
import com.huawei.puer.svc.idgenservice.pojo.IDV3Pojo;
import com.huawei.puer.svc.idgenservice.resource.IDGenDataResource;
import com.huawei.puer.svc.idgenservice.resource.IDGenV3Resource;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * IDGenV3ResourceDelegateImpl
 *
 */
@Component
public class IDGenV3ResourceDelegateImpl implements IDGenV3ResourceDelegate {

    @Autowired
    private IDGenV3Resource iDGenV3Resource;

    @Autowired
    private IDGenDataResource iDGenDataResource;

    @Override
    public String createIDs(HttpContext ctx, String inputMapV3) throws ServiceException {
        return iDGenV3Resource.createIDs(inputMapV3);
    }

    @Override
    public String getExids(HttpContext httpContext, String longids) throws ServiceException {
        IDV3Pojo resPojo = iDGenDataResource.getExids(longids);
        return JsonUtil.toJson(resPojo);
    }

    @Override
    public String createLongids(HttpContext httpContex, String exids) throws ServiceException {
        return iDGenDataResource.createLongids(exids);
    }

    @Override
    public String getIDMap(HttpContext ctx, String exid) throws ServiceException {
        // Passes the single exid string on without the emptiness check that the list variant
        // applies.
        return iDGenV3Resource.getIDMapByExids(exid);
    }

    @Override
    public String getIDMapByExids(HttpContext ctx, List<String> exidList) throws ServiceException {
        // Rejects a null or empty list with status 400 before it reaches the resource.
        if (CollectionUtils.isEmpty(exidList)) {
            throw new ServiceException("input exid list is empty.", 400);
        }
        return iDGenV3Resource.getIDMapByExids(exidList);
    }

    @Override
    public void updateIDs(HttpContext ctx, String inputMapV3) throws ServiceException {
        iDGenV3Resource.updateIDs(inputMapV3);
    }

    @Override
    public String getExID(HttpContext ctx, String inputUUID, String longids) throws ServiceException {
        // Strips double quotes and square brackets, so a JSON array such as ["a","b"] arrives as
        // a,b; null or empty input is passed on unchanged.
        if (StringUtils.isNotEmpty(inputUUID)) {
            inputUUID = inputUUID.replace("\"", "").replace("[", "").replace("]", "");
        }

        if (StringUtils.isNotEmpty(longids)) {
            // Same cleanup for the longids string.
            longids = longids.replace("\"", "").replace("[", "").replace("]", "");
        }
        IDV3Pojo iDV3Pojo = iDGenV3Resource.getExID(inputUUID, longids);
        return JsonUtil.toJson(iDV3Pojo);
    }
}
