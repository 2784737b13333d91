/*
 * Checks an inventory query request and throws a ServiceException at the first failed check, so a
 * null request is rejected before any getter is called on it.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.service.model.InvQueryRequest;

import org.apache.commons.lang3.StringUtils;

public class PerfInventoryChkUtil {
    /**
     * Rejects a null request, an empty resSpecType, and any attrType other than 0 or 1.
     */
    public static void chkRequest(InvQueryRequest request) throws ServiceException {
        if (request == null) {
            throw new ServiceException("invalid param request!");
        }
        // StringUtils.isEmpty rejects null and "", but a blank value such as " " passes.
        if (StringUtils.isEmpty(request.getResSpecType())) {
            throw new ServiceException("invalid param resSpecType!");
        }
        if (request.getAttrType() != 0 && request.getAttrType() != 1) {
            throw new ServiceException("invalid param attrType");
        }
    }
}
