package com.huawei.puer.col.nerescollectorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.col.nerescollectorservice.model.NeAsyInteractiontResult;
import com.huawei.puer.col.nerescollectorservice.model.NeInteractiontReq;

/**
 * Interactions with one device: run one at once, or start one in the background and poll it by the
 * uuid that the start returned.
 */
public interface NeInteractionResourceDelegate {
    String doSynInteraction(HttpContext context, String neIp, NeInteractiontReq neInteractiontReq)
        throws ServiceException;

    String createAsyInteraction(HttpContext context, String neIp, NeInteractiontReq neInteractiontReq)
        throws ServiceException;

    NeAsyInteractiontResult queryAsyInteraction(HttpContext context, String neIp, String interactUuid)
        throws ServiceException;
}
