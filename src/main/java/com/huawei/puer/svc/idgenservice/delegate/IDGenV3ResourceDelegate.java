package com.huawei.puer.svc.idgenservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.util.List;

/**
 * Version 3 ID operations, where every exid has a uuid and a numeric long id. Inputs and results
 * are JSON texts.
 */
public interface IDGenV3ResourceDelegate {
    /**
     * Creates the IDs for an input of the form {"exids":[{"exid":...}]}.
     */
    String createIDs(HttpContext ctx, String inputMapV3) throws ServiceException;

    /**
     * Looks IDs up by a query of the form {"uuids":[...],"longids":[...]}.
     */
    String getExids(HttpContext httpContext, String longids) throws ServiceException;

    /**
     * Creates long ids for an input of the form {"exids":[{"uuid":...,"exid":...}]}.
     */
    String createLongids(HttpContext httpContex, String exids) throws ServiceException;

    /**
     * The stored IDs of the exids given as a JSON list.
     */
    String getIDMap(HttpContext ctx, String exid) throws ServiceException;

    String getIDMapByExids(HttpContext ctx, List<String> exidList) throws ServiceException;

    /**
     * Updates IDs given in the form {"ids":[{"uuid":...,"longid":...,"exid":...}]}.
     */
    void updateIDs(HttpContext ctx, String inputMapV3) throws ServiceException;

    /**
     * The IDs of comma-separated uuids and/or long ids.
     */
    String getExID(HttpContext ctx, String inputUUID, String longids) throws ServiceException;
}
