package com.huawei.puer.svc.idgenservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.util.List;

/**
 * Version 1 ID operations: uuids made for external IDs (exids), their update and the lookup of an
 * exid by uuid.
 */
public interface IDGenResourcesDelegate {
    /**
     * Returns the JSON list of uuid/exid pairs for the given exids, creating those not yet known.
     */
    String createIDs(HttpContext ctx, List<String> exids) throws ServiceException;

    /**
     * Rebinds existing uuids to the exids given as a JSON list of uuid/exid pairs.
     */
    void updateIDs(HttpContext ctx, String inputPojo) throws ServiceException;

    String getExID(HttpContext ctx, String uuid) throws ServiceException;
}
